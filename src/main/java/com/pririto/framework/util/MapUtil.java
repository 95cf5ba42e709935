package com.pririto.framework.util;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class MapUtil
{
	private MapUtil()
	{
	}

	/**
	 * Turns the given Map around by reversing its key-value-pairs.
	 * 
	 * @param <X>
	 *            the type of the keys in the original map
	 * @param <Y>
	 *            the type of the values in the original map
	 * @param original
	 *            the original map which shall be reversed.
	 * @return a new map with the turned around key-value-pairs of the original map.
	 */
	public static <X, Y> Map<Y, X> reverseMap(final Map<X, Y> original)
	{
		Map<Y, X> result = new HashMap<Y, X>();
		Set<Map.Entry<X, Y>> elementsToReverse = original.entrySet();
		for (Map.Entry<X, Y> singleElementToReverse : elementsToReverse)
		{
			// When several keys share a value, the key iterated last wins, so duplicate values
			// lose entries. A null original throws NullPointerException.
			result.put(singleElementToReverse.getValue(), singleElementToReverse.getKey());
		}
		return result;
	}
}
