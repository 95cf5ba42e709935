package com.pririto.framework.text.transformation;

/**
 * Replaces all parts of the input string that match a given RegEx pattern with replacement.
 *
 */
public class Replacement implements StringTransformation {
	private String pattern, replacementPattern;

	public Replacement(String pattern, String replacement) {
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
		// The pattern is a regex, and $ or \ in the replacement are group references or escapes.
		return target.replaceAll(getPattern(), getReplacementPattern());
	}
}
