/*
 * Chains the iterators added through with or and into one, returning every element of the first,
 * then of the second, and so on. The meta iterator over the list is made on the first hasNext or
 * next, so every iterator should be added before then.
 */
package com.pririto.framework.datatypes.collections;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Joins multiple iterators to one long iterator, i.e. in a series.
 */
public class JoinedIterators<TYPE> implements Iterator<TYPE> {

	private final List<Iterator<TYPE>> iterators;
	private Iterator<Iterator<TYPE>> metaIterator;
	private Iterator<TYPE> currentIterator;

	public JoinedIterators() {
		this.iterators = new ArrayList<Iterator<TYPE>>();
		this.metaIterator = null;
		this.currentIterator = null;
	}

	public JoinedIterators<TYPE> with(final Iterator<TYPE> iterator) {
		this.iterators.add(iterator);
		return this;
	}

	public JoinedIterators<TYPE> and(final Iterator<TYPE> iterator) {
		return with(iterator);
	}

	protected Iterator<Iterator<TYPE>> metaIterator() {
		if (null == this.metaIterator) {
			this.metaIterator = this.iterators.iterator();
		}
		return this.metaIterator;
	}

	protected Iterator<TYPE> getCurrentIterator() {
		// Moves on only when the current iterator is used up, past any empty iterators, until one
		// has elements or all are used.
		while (null == this.currentIterator || !this.currentIterator.hasNext()) {
			// Example: with an empty A added before B holding two elements, A is fetched, found
			// empty, and B is taken next.
			this.currentIterator = getNextIterator();
			// Ends once none are left, returning the last one fetched even if it is empty.
			if (!metaIterator().hasNext()) {
				break;
			}
		}
		return this.currentIterator;
	}

	protected Iterator<TYPE> getNextIterator() {
		if (metaIterator().hasNext()) {
			return metaIterator().next();
		}

		return emptyIterator();
	}

	protected Iterator<TYPE> emptyIterator() {
		return new ArrayList<TYPE>().iterator();
	}

	@Override
	public boolean hasNext() {
		return getCurrentIterator().hasNext();
	}

	@Override
	public TYPE next() {
		return getCurrentIterator().next();
	}

	@Override
	public void remove() {
		throw new UnsupportedOperationException("Cannot remove() from " + getClass().getSimpleName());
	}
}
