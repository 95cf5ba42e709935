/*
 * Repeatedly strips a fixed prefix from the start of a string, as a StringTransformation that
 * StringTransformer can chain with others.
 */
package com.pririto.framework.text.transformation;

/**
 * Removes all occurrences of a prefix pattern from the input string.
 *
 */
public class PrefixTrim implements StringTransformation {
	private final String prefixPattern;

	public PrefixTrim(String prefixPattern) {
		this.prefixPattern = prefixPattern;
	}

	@Override
	public String transform(String string) {
		String result = string;

		// A null or empty pattern leaves the input unchanged; an empty one would loop forever,
		// since every string starts with it.
		if (prefixPattern != null && prefixPattern.length() > 0) {
			while (result.length() >= prefixPattern.length() && result.startsWith(prefixPattern)) {
				// Each pass drops one copy, so pattern ab turns ababx into x.
				result = result.substring(prefixPattern.length(), result.length());
			}
		}

		return result;
	}

	public String getPrefixPattern() {
		return prefixPattern;
	}
}
