/*
 * Repeatedly strips a fixed suffix from the end of a string, mirroring PrefixTrim as a chainable
 * StringTransformation.
 */
package com.pririto.framework.text.transformation;

/**
 * Removes all occurrences of a suffix pattern from the input string.
 *
 */
public class SuffixTrim implements StringTransformation {
	private final String suffixPattern;

	public SuffixTrim(String suffixPattern) {
		this.suffixPattern = suffixPattern;
	}

	@Override
	public String transform(String string) {
		String result = string;

		// A null or empty pattern leaves the input unchanged; an empty one would loop forever.
		if (suffixPattern != null && suffixPattern.length() > 0) {
			while (result.length() >= suffixPattern.length() && result.endsWith(suffixPattern)) {
				// Each pass cuts one copy off the end, so pattern / turns a// into a.
				result = result.substring(0, result.length() - suffixPattern.length());
			}
		}

		return result;
	}

	public String getSuffixPattern() {
		return suffixPattern;
	}
}
