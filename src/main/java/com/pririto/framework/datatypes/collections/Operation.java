package com.pririto.framework.datatypes.collections;

/**
 * Interface for applying a function on a given type.<br/>
 * <br/>
 * @see IterableUtil#forEach(Iterable)
 */
public interface Operation<T,U> {

	/**
	 * Executes the desired function on the element and returns the result.
	 */
	public U applyFor(T element);
}
