package com.pririto.framework.text.transformation;

/**
 * Does a certain transformation with substrings of the input string.
 *
 */
public interface StringTransformation {
	/**
	 * Takes one string and returns the transformed one. Implementations differ on null input.
	 */
	public String transform(String string);
}
