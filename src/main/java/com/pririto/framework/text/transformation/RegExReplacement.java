package com.pririto.framework.text.transformation;

import com.pririto.framework.util.Parameter;

/**
 * Replaces all parts of the input string that match a given RegEx pattern with a replacement.
 *
 */
public class RegExReplacement implements StringTransformation {
	private final String pattern;
	private final String replacementPattern;

	/**
	 * @param pattern
	 *            Search pattern for substrings, may be an RegEx
	 * @param replacement
	 *            Replacement string
	 */
	public RegExReplacement(String pattern, String replacement) {
		// Both strings are required when the object is built, not when transform is called.
		Parameter.isPresent("Replacement string", replacement);
		Parameter.isPresent("Pattern string", pattern);

		this.pattern = pattern;
		this.replacementPattern = replacement;
	}

	public String getPattern() {
		return pattern;
	}

	public String getReplacementPattern() {
		return replacementPattern;
	}

	@Override
	public String transform(String target) {
		// A null target passes through as null.
		if (target == null) {
			return null;
		}

		// The pattern is a regex. In the replacement, $ and \ act as group references and escapes,
		// not as literal characters.
		return target.replaceAll(getPattern(), getReplacementPattern());
	}
}
