package com.pririto.framework.datatypes.collections;

import com.pririto.framework.text.buffer.DirectChunkBuffer;

import java.io.Serializable;
import java.util.Iterator;

/**
 * {@link Iterable} which returns an {@link ArrayIterator}.
 */
public class ArrayIterable<TYPE> implements SizedIterable<TYPE>, Serializable {

	private static final long serialVersionUID = 5432906292582693004L;

	private final TYPE[] arrayValues;
	
	public ArrayIterable(final Class<TYPE> type, final TYPE... values) {
		this(ArrayUtil.createArray(type, values));
	}
	
	public ArrayIterable(final TYPE[] arrayValues) {
		// ArrayUtil.copy makes a copy, so later writes to the caller's array do not show up here.
		this.arrayValues = ArrayUtil.copy(arrayValues);
	}

	@Override
	public Iterator<TYPE> iterator() {
		return new ArrayIterator<TYPE>(this.arrayValues);
	}

	@Override
	public int getSize() {
		return this.arrayValues.length;
	}
	
	@Override
	public boolean isEmpty() {
		return 0 == getSize();
	}

	@Override
	public String toString() {
		final DirectChunkBuffer result = new DirectChunkBuffer(", ");
		for (final TYPE current: this.arrayValues) {
			// String.valueOf writes a null element as "null".
			result.append(String.valueOf(current));
		}
		return result.toString();
	}
}
