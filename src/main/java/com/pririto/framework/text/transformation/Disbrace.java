package com.pririto.framework.text.transformation;

/**
 * Removes leading and trailing quotes respectively brackets and other often
 * used formatting constructs.
 *
 * @see Embrace
 */
public final class Disbrace {
	private Disbrace() {
	}

	/**
	 * Strips the character sequence from leading '[' and trailing ']' by removing the first and last character.
	 *
	 * @param text Any not {@code null} character sequence in a enclosed form.
	 * @return The text without the first and the last character or the same if
	 *         these aren't characters of the - element.
	 * @see #fromParentheses(CharSequence) The related version for enclosing in round brackets.
	 */
	public static String fromSquareBrackets(CharSequence text) {
		// Each side is removed only if it is the expected bracket. "[a" gives "a" and "[[a]]"
		// gives "[a]".
		return stripFrom("[", "]", text);
	}

	/**
	 * Alternative name for {@link #fromRoundBrackets(CharSequence)}.
	 *
	 * @param text Character sequence to transform.
	 * @return Transformed version with leading and trailing parentheses
	 *         removed.
	 * @see #fromRoundBrackets(CharSequence)
	 */
	public static String fromParentheses(CharSequence text) {
		return fromRoundBrackets(text);
	}

	/**
	 * Strips the character sequence from leading '(' and trailing ')' by
	 * removing the first and last character.
	 *
	 * @param text Any not {@code null} character sequence in a enclosed form.
	 * @return The text without the first and the last character or the same if
	 *         these aren't characters of the - element.
	 * @see #fromSquareBrackets(CharSequence) The related version for enclosing in square brackets.
	 */
	public static String fromRoundBrackets(CharSequence text) {
		return stripFrom("(", ")", text);
	}

	/**
	 * Removes leading and trailing slashes by removing the first and last
	 * character.
	 *
	 * @param text Any not {@code null} character sequence in a enclosed form.
	 * @return The text without the first and the last character or the same if
	 *         these aren't characters of the - element.
	 */
	public static String fromSlashes(CharSequence text) {
		// The same character is tested at both ends independently, so "/a" gives "a".
		return stripFrom("/", "/", text);
	}

	/**
	 * Removes leading and trailing double quotes by removing the first and last
	 * character.
	 *
	 * @param text Any not {@code null} character sequence in a enclosed form.
	 * @return The text without the first and the last character or the same if
	 *         these aren't characters of the - element.
	 */
	public static String fromDoubleQuotes(CharSequence text) {
		// A lone quote matches as both leading and trailing; see stripFrom for the result.
		return stripFrom("\"", "\"", text);
	}

	/**
	 * Strips the string from leading and trailing fixed strings.
	 *
	 * @param leading The leading string to cut from the input string.
	 * @param trailing The trailing string to cut from the input string.
	 * @param text Any character sequence in a enclosed form.
	 * @return The text without the leading and trailing string where present,
	 *         {@code null} when the text is {@code null}.
	 */
	protected static String stripFrom(String leading, String trailing, CharSequence text) {
		// A null text passes through as null instead of throwing.
		if (null == text) {
			return null;
		}

		String result = text.toString();
		int start = 0;
		int end = text.length();

		// Leading and trailing are tested independently, and at most one occurrence is removed
		// from each end.
		if (result.startsWith(leading)) {
			start += leading.length();
		}

		// For the single-character text "\"", start becomes 1 and end 0. Math.max then yields the
		// empty string instead of an exception.
		if (result.endsWith(trailing)) {
			end -= trailing.length();
		}

		// leading and trailing may overlap on short texts
		return result.substring(start, Math.max(start, end));
	}
}
