/*
 * Replaces every occurrence of a token literally, not as a regex, after checking the token and the
 * replacement.
 */
package com.pririto.framework.text.transformation;

/**
 * Handles roughly text transformations and
 * default replace behavior.
 *
 *
 */
public final class Substitution {
	private Substitution() {
		super();
	}

	/**
	 * @see String#replace(CharSequence, CharSequence)
	 */
	public static String replaceAllWithoutRegex(String original, String toReplace, String replacement) {
		// A null original returns null before any argument check, so null tokens are not rejected
		// in that case.
		if (null == original) {
			return null;
		}
		handleArgumentSanity(toReplace, replacement);
		// Matching is literal, so a.b matches only that exact text.
		return original.replace(toReplace, replacement);
	}

	private static void handleArgumentSanity(String toReplace, String replacement) {
		if (null == toReplace) {
			throw new NullPointerException("Cannot search for null token inside a string.");
		}
		if (null == replacement) {
			throw new NullPointerException("Cannot replace token with null inside a string.");
		}
		// An empty token is rejected with IllegalArgumentException.
		if (0 == toReplace.length()) {
			throw new IllegalArgumentException("Cannot search for empty string inside a string, would be found infinite times.");
		}

	}

}
