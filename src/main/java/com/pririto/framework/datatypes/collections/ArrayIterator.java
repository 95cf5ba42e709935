package com.pririto.framework.datatypes.collections;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterator which iterates over an array.
 */
public class ArrayIterator<TYPE> implements Iterator<TYPE> {

	private final TYPE[] arrayValues;

	private int currentIndex;

	public ArrayIterator(final TYPE[] arrayValues) {
		// Iterates over a copy, so later writes to the caller's array do not show up here.
		this.arrayValues = ArrayUtil.copy(arrayValues);
		// Starts before the first element. With an empty array, length - 1 is -1, so hasNext is
		// false at once.
		this.currentIndex = -1;
	}

	@Override
	public boolean hasNext() {
		return (this.currentIndex < this.arrayValues.length - 1);
	}

	@Override
	public TYPE next() throws NoSuchElementException {
		if (!hasNext()) {
			throw new NoSuchElementException();
		}
		this.currentIndex++;
		return this.arrayValues[this.currentIndex];
	}

	@Override
	public void remove() {
		throw new UnsupportedOperationException("remove() is not supported by " + getClass().getName());
	}
}
