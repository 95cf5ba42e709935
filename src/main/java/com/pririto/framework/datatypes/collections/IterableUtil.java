package com.pririto.framework.datatypes.collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Provides helper methods for handling {@link Iterable} objects.<br/>
 * <br/>
 * Has an easy way to perform functions for each element within an {@link Iterable}:<br/>
 * <br/>
 * <pre>
 *     Operation<Label, String> operation = new Operation<Label, String>() {
 *          {@literal}@Override
 *         public String applyFor(Label element) {
 *             return element.getText();// transform Label to String
 *         }
 *     };
 *     Iterable<String> texts = IterableUtil.forEach(labels).perform(operation);
 * </pre>
 */
public final class IterableUtil {

	private IterableUtil() {
		super();
	}
	
	public static boolean isEmpty(final Iterable<?> iterable) {
		return 0 == getSizeFor(iterable);
	}

	public static <T> ForEachInIterable<T> forEach(final Iterable<? extends T> iterable) {
		return new ForEachInIterable<>(iterable);
	}

	/**
	 * @return The element at {@code position} of the {@link Iterable}.
	 * @throws NoSuchElementException if there is no element at {@code position}
	 *         (a {@link List} throws {@link IndexOutOfBoundsException} instead)
	 */
	public static <T> T getElementAt(final int position, final Iterable<T> iterable) {
		// Lists go through get, so a position out of range throws IndexOutOfBoundsException, not
		// NoSuchElementException.
		if (iterable instanceof List) return ((List<T>)iterable).get(position);

		int index = 0;
		for (final T current: iterable) {
			if (index == position) return current;
			index += 1;
		}

		throw new NoSuchElementException("There is no position " + position + " in the Iterable " + iterable + " (it's too short, only " + index + " elements).");
	}

	/**
	 * Loops over the given {@link Iterable} to check if the desired instance can be found,
	 * using equals() of the instance. If that is not suitable, use
	 * {@link IterableUtil#contains(Iterable, Object, Matcher)}.
	 *
	 * @return <code>true</code> if instance could be found.
	 */
	public static <T> boolean contains(final Iterable<T> iterable, final T instance) {
		for (final T current : iterable) {
			// A null instance throws NullPointerException unless the iterable is empty.
			if (instance.equals(current)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Loops over the given {@link Iterable} to check if the desired instance can be found.
	 * Uses a {@link Matcher} to check equality ourselves.
	 *
	 * @return <code>true</code> if instance could be found.
	 */
	public static <T, I> boolean contains(final Iterable<? extends T> iterable, final I instance, final Matcher<T, I> matcher) {
		// For non-collections, isEmpty walks the iterable once before matching starts.
		if (null == instance || isEmpty(iterable)) {
			return false;
		}

		for (final T element : iterable) {
			if (matcher.matches(element, instance)) {
				return true;
			}
		}

		return false;
	}
	
	public static <T> boolean containsAllInOrder(final Iterable<T> iterable, final T... instances) {
		// Sizes must match exactly. A null in instances throws NullPointerException.
		if (instances.length != getSizeFor(iterable)) {
			return false;
		}

		int index = 0;
		for (final T current : iterable) {
			if (!instances[index].equals(current)) {
				return false;
			}

			index += 1;
		}

		return true;
	}

	/**
	 * @return The number of elements in the {@link Iterable}.
	 */
	public static int getSizeFor(final Iterable<?> iterable) {
		// Collections report their size directly. Other iterables are walked, so they must hand
		// out a fresh iterator on each call.
		if (iterable instanceof Collection) {
			return ((Collection<?>) iterable).size();
		}

		int result = 0;
		final Iterator<?> it = iterable.iterator();
		while (it.hasNext()) {
			it.next();
			result += 1;
		}
		return result;
	}
	
	public static <TYPE> SizedIterable<TYPE> getSizedIterableFor(final Iterable<TYPE> iterable) {
		return new SizedIterable<TYPE>() {
			@Override
			public int getSize() {
				// Recounts on every call; nothing is cached.
				return getSizeFor(iterable);
			}
			@Override
			public boolean isEmpty() {
				return 0 == getSize();
			}
			@Override
			public Iterator<TYPE> iterator() {
				return iterable.iterator();
			}
		};
	}

	public static <TYPE> SizedIterable<TYPE> getSizedIterableFor(Collection<TYPE> collection) {
		return new CollectionIterable<TYPE>(collection);
	}
	
	public static <TYPE> TYPE[] toArray(final Class<TYPE> clazz, final Iterable<TYPE> iterable) {
		// Non-collections are walked twice: once to count, once to fill.
		return toArray(clazz, getSizedIterableFor(iterable));
	}

	public static <TYPE> TYPE[] toArray(final Class<TYPE> clazz, final SizedIterable<TYPE> iterable) {
		final TYPE[] result = ArrayUtil.createArray(clazz, iterable.getSize());
		final Iterator<TYPE> iterator = iterable.iterator();
		for (int i = 0; i < result.length; i++) {
			// If fewer elements come than getSize reported, next throws NoSuchElementException.
			// Extra elements are ignored.
			result[i] = iterator.next();
		}
		return result;
	}

	/**
	 * @return The last element in the iteration or null if empty.
	 */
	public static <TYPE> TYPE lastOf(Iterable<TYPE> iterable) {
		final Iterator<TYPE> iterator = iterable.iterator();
		// A null return can mean either an empty iterable or a null last element.
		TYPE result = null;
		while (iterator.hasNext()) {
			result = iterator.next();
		}
		return result;
	}

	/**
	 * @return The first element in the iteration.
	 * @see IterableUtil#getElementAt(int, Iterable)
	 */
	public static <TYPE> TYPE firstOf(Iterable<TYPE> iterable) {
		// An empty iterable throws NoSuchElementException, or IndexOutOfBoundsException for a
		// List.
		return IterableUtil.getElementAt(0, iterable);
	}

	public static <TYPE> Iterable<TYPE> allExceptLast(Iterable<TYPE> iterable) {
		if (iterable instanceof List) {
			final List<TYPE> list = ((List<TYPE>)iterable);
			// subList is a view backed by the list. Math.max turns an empty list into subList(0,
			// 0) instead of an exception.
			return list.subList(0, Math.max(0, list.size() -1));
		}

		final Iterator<TYPE> iterator = iterable.iterator();
		final List<TYPE> result = new ArrayList<>();
		while (iterator.hasNext()) {
			final TYPE current = iterator.next();
			// An element is kept only if another follows, which drops the last one.
			if (iterator.hasNext()) {
				result.add(current);
			}
		}
		return result;
	}

	/**
	 * Reverses the given {@link Iterable} from top to bottom.
	 */
	public static <TYPE> Iterable<TYPE> reverse(final Iterable<TYPE> iterable) {
		final List<TYPE> result = new ArrayList<>();
		// Copies into a new list, so the input is left unchanged.
		CollectionUtil.addAll(result, iterable);
		Collections.reverse(result);
		return result;
	}

}
