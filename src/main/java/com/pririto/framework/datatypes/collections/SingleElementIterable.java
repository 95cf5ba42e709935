/*
 * Sized iterable holding one value, which may be null. It always reports size 1, and each iterator
 * call wraps the value in a new one-element list.
 */
package com.pririto.framework.datatypes.collections;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Iterable which contains exactly one element.
 */
public class SingleElementIterable<TYPE> implements SizedIterable<TYPE>, Serializable {

	private static final long serialVersionUID = 5432906292582693004L;

	private final TYPE value;
	
	public SingleElementIterable(TYPE value)	{
		this.value = value;
	}
	
	@Override
	public Iterator<TYPE> iterator() {
		// A new list per call lets several iterators run independently of each other.
		final List<TYPE> list = new ArrayList<TYPE>();
		list.add(this.value);
		return list.iterator();
	}

	@Override
	public int getSize() {
		return 1;
	}
	
	@Override
	public boolean isEmpty() {
		return false;
	}

}
