package com.pririto.framework.util.filter;

import com.pririto.framework.datatypes.collections.ArrayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Tool class to filter arrays.
 */
public final class FilterArray
{
	/**
	 * Tool class has no public constructor.
	 */
	private FilterArray()
	{
	}

	/**
	 * Filters an array with the given visitor and returns a new array.
	 * 
	 * @param <T>
	 *            The element type of the array.
	 * @param visitor
	 *            The array filter visitor with which the elements of the array should be filtered.
	 * @param array
	 *            The array to filter.
	 * @param componentType
	 *            The component type of the array.
	 * @return The filtered array (not <code>null</code>).
	 */
	public static <T> T[] with(ArrayFilter<T> visitor, T[] array, Class<T> componentType)
	{
		// A null or empty input returns an empty array from ArrayUtil.createArray instead of null.
		if (ArrayUtil.isEmptyOrNull(array))
		{
			return ArrayUtil.createArray(componentType, 0);
		}

		List<T> filteredElements = new ArrayList<T>();
		// Accepted elements keep their original order.
		for (T element : array)
		{
			if (visitor.accept(element))
			{
				filteredElements.add(element);
			}
		}
		// Sizing the target exactly lets toArray fill and return it, so the result has the runtime
		// component type componentType.
		return filteredElements.toArray(ArrayUtil
				.createArray(componentType, filteredElements.size()));
	}

	/**
	 * Filters an array to remove <code>null</code> values.
	 * 
	 * @param <T>
	 *            The used type.
	 * @param array
	 *            The array.
	 * @param componentType
	 *            The concrete component type.
	 * @return The new array without <code>null</code> values and possibly shorter than before.
	 */
	public static <T> T[] fromNullValues(T[] array, Class<T> componentType)
	{
		return FilterArray.with(new FilterArray.ArrayFilter<T>()
		{
			@Override
			public boolean accept(T argument)
			{
				// Drops null elements and keeps everything else.
				return null != argument;
			}
		}, array, componentType);
	}

	/**
	 * A visitor interface to filter the elements of an array.
	 * 
	 * @param <E>
	 *            the type of the elements in this filter.
	 */
	public interface ArrayFilter<E>
	{
		/**
		 * Evaluates whether or not the given element shall be taken for further processing.
		 * 
		 * @param argument
		 *            the element on which a decision is made whether or not it shall be taken for further processing.
		 * @return <code>true</code> if the given element shall be taken for further processing, <code>false</code> else.
		 */
		boolean accept(E argument);
	}
}
