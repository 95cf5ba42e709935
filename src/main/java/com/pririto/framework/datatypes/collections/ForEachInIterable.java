package com.pririto.framework.datatypes.collections;

import java.util.ArrayList;
import java.util.List;

/**
 * Decorator for executing a function on each element within an {@link Iterable}.<br/>
 * <br/>
 * @see IterableUtil#forEach(Iterable)
 */
public class ForEachInIterable<T> {

	private final Iterable<? extends T> iterable;

	public ForEachInIterable(final Iterable<? extends T> iterable) {
		this.iterable = iterable;
	}

	public <U> Iterable<U> perform(final Operation<T, U> operation) {
		// Runs eagerly: the operation is applied once per element now. The result is a new list in
		// source order.
		final List<U> result = new ArrayList<>();

		for (final T element: this.iterable) {
			result.add(operation.applyFor(element));
		}

		return result;
	}
}
