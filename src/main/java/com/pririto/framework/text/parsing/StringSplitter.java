package com.pririto.framework.text.parsing;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds small helping methods for faster string parsing.
 */
public final class StringSplitter {
	private StringSplitter() {
	}

	/**
	 * Splits the given string into substrings with the given length.
	 * 
	 * @param string String to split into substrings.
	 * @param tokenLength Maximal length of an substring token.
	 * @return Array of substrings each with maximal the given length.
	 */
	public static String[] splitString(String string, int tokenLength) {
		List<String> result = new ArrayList<String>();

		// tokenLength must be positive. The last piece may be shorter: "abcde" with 2 gives ab,
		// cd, e. An empty string gives an empty array.
		for (int index = 0; index < string.length(); index += tokenLength) {
			result.add(string.substring(index, Math.min(index + tokenLength,
					string.length())));
		}

		return result.toArray(new String[result.size()]);
	}
}
