package com.pririto.framework.datatypes.collections;

import com.pririto.framework.util.Parameter;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;

/**
 * Provides helper methods for handling array objects.
 */
public final class ArrayUtil {

	/**
	 * Helper interface for {@link ArrayUtil#toArray(Class, Collection, ElementOperation)}.
	 *
	 * @param <SUBTYPE> Source type.
	 */
	public interface ElementOperation<SUBTYPE> {
		public SUBTYPE performOn(final SUBTYPE element);
	}

	private ArrayUtil() {
		super();
	}

	/**
	 * Returns a shallow copy of the given array.
	 */
	public static <TYPE> TYPE[] copy(final TYPE[] array) {
		// Writes through the result are not seen by the caller's array.
		return isNull(array) ? null : array.clone();
	}
	
	public static <TYPE, SUBTYPE extends TYPE> TYPE[] toArray(final Class<TYPE> clazz, final Collection<SUBTYPE> collection) {
		// The target array has exactly the collection's size, so toArray fills it and returns it.
		// Its runtime component type is clazz.
		return collection.toArray(createArray(clazz, collection.size()));
	}

	/**
	 * Convenience method for applying an operation to every element of a given collection.
	 *
	 * @see ElementOperation
	 * @return Array containing the modified elements.
	 */
	public static <TYPE, SUBTYPE extends TYPE> TYPE[] toArray(final Class<TYPE> clazz, final Collection<SUBTYPE> collection, final ElementOperation<SUBTYPE> operation) {
		final TYPE[] result = createArray(clazz, collection.size());
		int index = 0;
		for (final SUBTYPE element: collection) {
			// Results are stored in the collection's iteration order.
			result[index] = operation.performOn(element);
			index += 1;
		}
		return result;
	}

	public static <T> List<T> createList(final T... array) {
		final List<T> list = new ArrayList<T>();
		Collections.addAll(list, array);
		return list;
	}

	/**
	 * Use it if you need to add multiple different types to a {@link List} which can not handled
	 * by generics, i.e. by polymorphism.
	 */
	public static <T, U extends T> List<T> createTypedList(final Class<T> clazz, final U... array) {
		// clazz is only checked here. It fixes T so that mixed subtypes fit one list.
		Parameter.isPresent(clazz);
		final List<T> list = new ArrayList<T>();
		Collections.addAll(list, array);
		return list;
	}

	public static <T> T[] createArray(Class<T> type, final Iterable<T> iterable) {
		final List<T> list = new ArrayList<T>();
		for (final T t: iterable) {
			list.add(t);
		}
		// The iterable is collected into a list first, because its size is not known up front.
		return toArray(type, list);
	}

	@SuppressWarnings("unchecked")
	public static <T> T[] createArray(final Class<T> type, final int size) {
		// A null type throws NullPointerException, and a negative size throws
		// NegativeArraySizeException.
		return (T[]) Array.newInstance(type, size);
	}

	public static <T> T[] reverse(final T[] array) {
		T temporaryCache = null;
		// Swaps pairs from both ends in place and returns the same array. For length 5 it swaps 0
		// with 4 and 1 with 3; index 2 stays put.
		for (int i = 0; i < (array.length / 2); i++) {
			temporaryCache = array[i];
			array[i] = array[(array.length - i - 1)];
			array[(array.length - i - 1)] = temporaryCache;
		}
		return array;
	}

	public static <T> T getLastElementOf(final T[] array) {
		// An empty array throws ArrayIndexOutOfBoundsException.
		return array[array.length - 1];
	}

	public static <T> boolean isEmptyOrNull(final T[] array) {
		return isNull(array) || isEmpty(array);
	}

	public static <T> boolean isNull(final T[] array) {
		return (null == array);
	}

	/**
	 * Checks whether array has no elements.
	 *
	 * @param array the array <code>!= null</code>.
	 * @return <code>true</code> if no element are contained, else <code>false</code>.
	 * @throws NullPointerException if array is <code>null</code>.
	 */
	public static <T> boolean isEmpty(final T[] array) throws NullPointerException {
		return (array.length == 0);
	}

	/**
	 * Checks whether array has content.
	 *
	 * @return <code>true</code> if contains elements, <code>false</code> if empty or <code>null</code>
	 */
	public static <T> boolean hasContent(final T[] array) {
		return !isEmptyOrNull(array);
	}

	public static <T> boolean contains(final T[] array, final T instance) {
		// A null instance never counts as found, even if the array holds nulls.
		if (null == instance || isEmptyOrNull(array)) {
			return false;
		}

		for (final T element : array) {
			if (instance.equals(element)) {
				return true;
			}
		}
		return false;
	}

	@SuppressWarnings("unchecked")
	public static <T, I> boolean contains(final T[] array, final I instance, final Matcher<T, I> matcher) {
		if (null == instance || isEmptyOrNull(array)) {
			return false;
		}

		for (final T element : array) {
			// The matcher gets the array element first and the searched instance second.
			if (matcher.matches(element, instance)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns the first element of the array which the {@link Matcher} accepts for the given instance.
	 *
	 * @throws NoSuchElementException If the instance is null, the array is null or empty, or no element matches.
	 * @return The matching element.
	 */
	public static <T, I> T getInstance(final T[] array, final I instance, final Matcher<T, I> matcher) throws NoSuchElementException  {
		if (null == instance) {
			throw new NoSuchElementException("Cannot search for null instance");
		}

		if (isEmptyOrNull(array)) {
			throw new NoSuchElementException("Array must not be null or empty");
		}

		for (final T element : array) {
			if (matcher.matches(element, instance)) {
				return element;
			}
		}

		throw new NoSuchElementException("No element found matching instance");
	}

	/**
	 * Searches for the given instance in the given array.
	 *
	 * @return Index if the instance is found, -1 if not.
	 */
	public static <T> int indexOf(final T[] array, final T instance) {
		if (null == instance || isEmptyOrNull(array)) {
			return -1;
		}

		for (int i = 0; i < array.length; i++) {
			if (instance.equals(array[i])) {
				return i;
			}
		}
		return -1;
	}

	public static <T, U> boolean isSameSize(final T[] array1, final U[] array2) {
		return (getSizeOf(array1) == getSizeOf(array2));
	}

	/**
	 * @return Length of the array or -1 if null.
	 */
	private static <T> int getSizeOf(final T[] array) {
		// Because null gives -1, two null arrays count as the same size, and a null array never
		// matches an empty one.
		return isNull(array) ? -1 : array.length;
	}

	public static <T> boolean isEqualWithOrder(final T[] array1, final T[] array2) {
		if (isNull(array1) || isNull(array2)) return false;

		if (array1.length != array2.length) {
			return false;
		}

		for (int i = 0; i < array1.length; i++) {
			// A null element in array1 throws NullPointerException.
			if (!array1[i].equals(array2[i])) {
				return false;
			}
		}

		return true;
	}

	public static <T> T[] remove(final T[] array, final T instance) {
		final List<T> list = new ArrayList<T>(array.length);
		Collections.addAll(list, array);
		// Removes only the first element equal to instance.
		list.remove(instance);
		// The new array keeps the component type of the given one.
		return createArray(((Class<T>)array.getClass().getComponentType()), list);
	}

	public static <T> T[] add(final T[] array, final T instance) {
		final List<T> list = new ArrayList<T>(array.length + 1);
		Collections.addAll(list, array);
		list.add(instance);
		// The new array keeps the component type of the given one, so elements of other classes fit.
		return createArray(((Class<T>) array.getClass().getComponentType()), list);
	}

	public static <T> T[] createArray(final Class<T> type, final T... elements) {
		final List<T> list = new ArrayList<T>(elements.length);
		Collections.addAll(list, elements);
		return list.toArray(createArray(type, list.size()));
	}

	public static <T> T[] insertIntoArray(final T[] array, final Class<T> type, final int index, final T... elements) {
		final List<T> list = new ArrayList<T>();
		Collections.addAll(list, array);

		for (final T element: elements) {
			// Every element goes in at the same index, so they end up reversed. Inserting a, b at
			// 1 into [x, y] gives [x, b, a, y]. The index must be within 0..size.
			list.add(index, element);
		}

		return list.toArray(createArray(type, list.size()));
	}

	public static <T> boolean isIntersectionEmptyOrNull(final T[] array, final Collection<T> collection) {
		if (isEmptyOrNull(array) || null == collection || collection.isEmpty()) {
			return true;
		}

		for (final T element : array) {
			// Membership follows the collection's own contains rules.
			if (collection.contains(element)) {
				return false;
			}
		}

		return true;
	}

	public static <T> boolean isIntersectionEmptyOrNull(final T[] array1, final T[] array2) {
		if (isEmptyOrNull(array1) || isEmptyOrNull(array2) ) {
			return true;
		}

		for (final T element : array1) {
			// contains ignores null, so nulls present in both arrays do not count as shared.
			if (contains(array2, element)) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Array counterpart of {@link List#subList(int, int)}, taking a start index and a length.
	 */
	@SuppressWarnings("unchecked")
	public static <T> T[] subArray(final T[] array, final int startIndex, final int length) {
		// The component type comes from the array's runtime class. startIndex 2 with length 3
		// copies elements 2, 3 and 4. A range past the end throws IndexOutOfBoundsException.
		final T[] result = (T[]) Array.newInstance(array.getClass().getComponentType(), length);
		System.arraycopy(array, startIndex, result, 0, length);
		return result;
	}

	public static <T> Iterator<T> createIterator(final T[] array) {
		// The iterator runs over a new list, so remove() leaves the array unchanged.
		return createList(array).iterator();
	}

	public static <T> Set<T> createSet(final T... array) {
		final Set<T> result = new HashSet<T>();
		// Duplicates collapse and order is not kept.
		Collections.addAll(result, array);
		return result;
	}

	public static <T> T[] concat(Class<T> clazz, final T[]... arrays) {
		final List<T> result = new ArrayList<T>();
		
		for (final T[] array : arrays) {
			// Elements keep the order of the arguments.
			Collections.addAll(result, array);
		}

		return toArray(clazz, result);
	}

	public static <T> boolean isValidIndex(final int index, final T[] array) {
		// A null array throws NullPointerException.
		return index >= 0 && index < array.length;
	}
}
