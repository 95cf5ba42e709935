/*
 * Sized iterable with no elements. Each iterator call returns a new iterator over a new empty
 * list, so hasNext is false from the start.
 */
package com.pririto.framework.datatypes.collections;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Simple {@link Iterable} which doesn't contain anything.
 */
public class EmptyIterable<T> implements SizedIterable<T> {

	@Override
	public Iterator<T> iterator() {
		return new ArrayList<T>().iterator();
	}

	@Override
	public int getSize() {
		return 0;
	}
	
	@Override
	public boolean isEmpty() {
		return true;
	}

}
