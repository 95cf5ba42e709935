/*
 * Adapts any Collection to SizedIterable by passing iteration, size and emptiness straight to it;
 * only the reference is kept, so later changes to the collection show through.
 */
package com.pririto.framework.datatypes.collections;

import java.util.Collection;
import java.util.Iterator;

/**
 * {@link SizedIterable} over a {@link Collection}; the size is the collection's.
 */
public class CollectionIterable<TYPE> implements SizedIterable<TYPE> {

	private final Collection<TYPE> collection;

	public CollectionIterable(final Collection<TYPE> collection) {
		this.collection = collection;
	}

	@Override
	public Iterator<TYPE> iterator() {
		return this.collection.iterator();
	}

	@Override
	public int getSize() {
		return this.collection.size();
	}

	@Override
	public boolean isEmpty() {
		return this.collection.isEmpty();
	}
}
