package com.pririto.framework.datatypes.collections;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class CollectionUtil {

	private CollectionUtil() {
		// unused
	}

	public interface TransformationOn<T> {
		public T transform(T value);
	}

	public static <T> void addAll(final Collection<T> collection, final Iterable<? extends T> iterable) {
		addAll(collection, iterable.iterator());
	}

	public static <T> void addAll(final Collection<T> collection, final Iterable<? extends T> iterable, final TransformationOn<T> transformation) {
		addAll(collection, iterable.iterator(), transformation);
	}

	/**
	 * The iterator is used up by this call.
	 */
	public static <T> void addAll(final Collection<T> collection, final Iterator<? extends T> iterator) {
		while (iterator.hasNext()) {
			collection.add(iterator.next());
		}
	}

	public static <T> void addAll(final Collection<T> collection, final Iterator<? extends T> iterator, final TransformationOn<T> transformation) {
		while (iterator.hasNext()) {
			// The transformed value is added, not the original element.
			collection.add(transformation.transform(iterator.next()));
		}
	}

	/**
	 * Convenience method for an easy initialization of a list.
	 *
	 * @param values All the elements for the list.
	 *
	 * @return The {@link List} containing all the entered elements.
	 */
	public static <T> List<T> listFor(final T... values) {
		// Gives a new, modifiable ArrayList that does not depend on values.
		return ArrayUtil.createList(values);
	}
}
