package com.pririto.framework.datatypes.collections;

/**
 * An special {@link Iterable} which can be queried for it's size.
 */
public interface SizedIterable<TYPE> extends Iterable<TYPE> {

	/**
	 * The number of elements an iterator over this yields.
	 */
	public int getSize();
	
	public boolean isEmpty();
}
