package com.pririto.framework.util;

/**
 * Generic interface to return a string representation of an object
 */
public interface StringProvider<E>
{
	/**
	 * @param element
	 *            the element whose string representation is requested
	 * @return the string representation of a given object
	 */
	String getAsString(E element);
}
