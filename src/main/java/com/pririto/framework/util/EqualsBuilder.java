package com.pririto.framework.util;

import java.util.Arrays;

/**
 * A tool to make it easier to implement equals and hashCode methods
 */
public final class EqualsBuilder
{
	private EqualsBuilder()
	{
	}

	/**
	 * Calculates the hash code for the instances of the given object by applying all its content to comparable values
	 * using its {@link EqualComparable#getValuesToCompare()} method. If an entry in that values and its partner-entry
	 * in the other object are both arrays, their content will be compared with each other instead rather than the array
	 * objects themselves.
	 * 
	 * @param one
	 *            the object to get the hash code for.
	 * @return the hash code for the instances of the given object by applying all its content to comparable values.
	 */
	@SuppressWarnings("boxing")
	public static int getHashCodeFor(final EqualComparable one)
	{
		// A null object hashes to 0. An empty value array gives 1, and a null one throws
		// NullPointerException.
		if (null == one)
		{
			return 0;
		}
		final int prime = 31;
		int result = 1;

		for (Object element : one.getValuesToCompare())
		{
			// Position matters: {a, b} and {b, a} usually hash differently, which matches the
			// position-wise comparison in isEqual.
			result = prime * result + calculateHashCode(element);
		}
		return result;
	}

	private static int calculateHashCode(Object element)
	{
		if (null == element)
		{
			return 0;
		}
		// Arrays hash by content, so arrays that are equal under areEqual also hash alike.
		if (element.getClass().isArray())
		{
			return Arrays.deepHashCode(new Object[] { element });
		}
		return element.hashCode();
	}

	/**
	 * Compares all representing values of all compared instances of the given object.
	 * 
	 * @param one
	 *            the object to compare to
	 * @param two
	 *            the object to compare with the given one
	 * @return <code>true</code> if all representing values of all compared instances of the given object are the same,
	 *         <code>false</code> else
	 * @throws IllegalArgumentException
	 *             in case that the given one {@link EqualComparable} does not return any values to compare.
	 */
	public static boolean isEqual(final EqualComparable one, final Object two) throws IllegalArgumentException
	{
		if (null == one || null == two)
		{
			return false;
		}

		// two must be an instance of one's runtime class. Filters of different classes with the
		// same values, such as AND and OR over the same operands, are therefore not equal.
		if (!one.getClass().isInstance(two))
		{
			return false;
		}

		final Object[] valuesToCompareOfOne = one.getValuesToCompare();
		final Object[] valuesToCompareOfTwo = ((EqualComparable) two).getValuesToCompare();
		// Only null value arrays throw. Two empty arrays make the objects equal.
		if (null == valuesToCompareOfOne || null == valuesToCompareOfTwo)
		{
			throw new IllegalArgumentException("List of comparable values must not be null");
		}
		// Values are compared position by position over the length of one's array.
		for (int i = 0; i < valuesToCompareOfOne.length; i++)
		{
			if (!areEqual(valuesToCompareOfOne[i], valuesToCompareOfTwo[i]))
			{
				return false;
			}
		}
		return true;
	}

	/**
	 * If both given objects are arrays, they are compared content-wise, otherwise, the objects use their standard way to
	 * compare using {@link Object#equals(Object)}/
	 * 
	 * @param objectOne
	 *            the object to compare with the other one.
	 * @param objectTwo
	 *            the object to compare with the other one.
	 * @return If both objects are arrays, they are compared content-wise, otherwise, the objects compare using
	 *         {@link Object#equals(Object)}.
	 */
	protected static boolean areEqual(Object objectOne, Object objectTwo)
	{
		// Two nulls are equal.
		if (null == objectOne)
		{
			return null == objectTwo;
		}
		if (null == objectTwo)
		{
			return false;
		}
		if (objectOne.getClass().isArray() && objectTwo.getClass().isArray())
		{
			return Arrays.deepEquals(new Object[] { objectOne }, new Object[] { objectTwo });
		}
		return objectOne.equals(objectTwo);
	}

	/**
	 * Implementations must return values in a fixed order, because equality and hash code pair
	 * them by position.
	 */
	public interface EqualComparable
	{
		/**
		 * @return a list of criteria values whose combination is unique for the object instances which shall be
		 *         considered equal.
		 */
		Object[] getValuesToCompare();
	}
}
