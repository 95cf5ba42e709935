package com.pririto.framework.text.transformation;

import com.pririto.framework.text.Text;

/**
 * Surrounds text with the given characters.
 *
 * @see Disbrace
 */
public final class Embrace {
	private Embrace() {
	}

	/**
	 * Embraces the given object in standard parentheses '(' and ')'. {@code null} as
	 * object will return "null".
	 *
	 * @param text Text
	 * @return Embraced text.
	 * @see #withParentheses(Object) An alternative name with the common standard form of round brackets called parenthese.
	 */
	public static String withRoundBrackets(Object text) {
		// Null text gives "(null)", because withBrackets uses String.valueOf.
		return withBrackets("(", ")", text);
	}

	/**
	 * Alternative method name for {@link #withRoundBrackets(Object)}.
	 *
	 * @param text Text to transform.
	 * @return Transformed version with leading and trailing parentheses
	 *         added.
	 * @see #withRoundBrackets(Object)
	 */
	public static String withParentheses(Object text) {
		// Same result as withRoundBrackets.
		return withRoundBrackets(text);
	}


	/**
	 * Embraces the given object in '[' and ']'. {@code null} as object will
	 * return "null".
	 *
	 * @param text Text
	 * @return Embraced text.
	 */
	public static String withSquareBrackets(Object text) {
		return withBrackets("[", "]", text);
	}

	/**
	 * Alternative name for {@link #withCurlyBrackets(Object)} enforcing braces
	 * to be recognized.
	 *
	 * @param text Text to place inside braces.
	 * @return Text made into a braced term.
	 */
	public static String withBraces(Object text) {
		// Same result as withCurlyBrackets.
		return withCurlyBrackets(text);
	}

	/**
	 * Embraces the given object in '{' and '}'. {@code null} as object will
	 * return "null".
	 *
	 * @param text Text
	 * @return Embraced text.
	 */
	public static String withCurlyBrackets(Object text) {
		return withBrackets("{", "}", text);
	}

	/**
	 * Embraces the given object in '&lt;' and '&gt;'. {@code null} as object
	 * will return "null".
	 *
	 * @param text Text
	 * @return Embraced text.
	 */
	public static String withAngleBrackets(Object text) {
		return withBrackets("<", ">", text);
	}

	/**
	 * Alternative name for {@link #withDoubleQuotes(Object)} enforcing the
	 * often used, widely known character sequence, to be recognized.
	 *
	 * @param text Text to place inside quotation marks.
	 * @return Text made into a quoted term.
	 */
	public static String withQuotationMarks(Object text) {
		// Same result as withDoubleQuotes.
		return withDoubleQuotes(text);
	}

	/**
	 * Embraces the given object in '"' and '"'. {@code null} as object will
	 * return "null".
	 *
	 * @param text Text
	 * @return Embraced text.
	 * @see #withQuotationMarks(Object)
	 */
	public static String withDoubleQuotes(Object text) {
		return withCharacter("\"", text);
	}

	/**
	 * Embraces the given object in '''. {@code null} as object will return
	 * "null".
	 *
	 * @param text Text
	 * @return Embraced text.
	 */
	public static String withSingleQuotes(Object text) {
		return withCharacter("'", text);
	}

	/**
	 * Embraces the given object in the given character. {@code null} as
	 * object will return "null".
	 *
	 * @param character To put around the text.
	 * @param text Text to enclose.
	 * @return Embraced text.
	 */
	public static String withCharacter(String character, Object text) {
		// The string may be longer than one character. It is written unchanged on both sides, so
		// withCharacter("ab", "x") gives "abxab".
		return withBrackets(character, character, text);
	}

	/**
	 * Calls {@link #withBrackets(String, String, Object)} with the same string
	 * as opening and closing <i>bracket</i>.
	 *
	 * @param string Used to place before and after encolsed text.
	 * @param text Text to enclose in string.
	 * @return Output of {@code withBrackets(string, string, text)}.
	 */
	public static String withString(String string, Object text) {
		// Same result as withCharacter. Both pass the string unchanged as the opening and closing.
		return withBrackets(string, string, text);
	}

	/**
	 * Calls {@link #withBrackets(String, String, Object)} with the string
	 * as opening and the reversed string as closing <i>bracket</i>.
	 *
	 * @param string Used to place before and reversed after encolsed text.
	 * @param text Text to enclose in string.
	 * @return Output of {@code withBrackets(string, Text.reverse(string), text)}.
	 */
	public static String withReversableString(String string, Object text) {
		// The closing side is whatever Text.reverse returns for the opening string.
		return withBrackets(string, Text.reverse(string), text);
	}

	/**
	 * Tries to encolose the given object in the first and the second string.
	 *
	 * @param openingBracket
	 *            Left bracket, start.
	 * @param closingBracket
	 *            Right bracket, end.
	 * @param text
	 *            Any object to be converted into a string before.
	 * @return The given text enclosed.
	 */
	public static String withBrackets(String openingBracket, String closingBracket, Object text) {
		// The brackets are appended unchanged. StringBuilder writes a null bracket as "null".
		StringBuilder result = new StringBuilder();
		result.append(openingBracket);
		// String.valueOf turns a null text into "null" rather than throwing.
		result.append(String.valueOf(text));
		result.append(closingBracket);

		return result.toString();
	}

	/**
	 * Encloses the text with the given tag name by.
	 *
	 * @param text Text to enclose.
	 * @param tagName Name of the XML tag.
	 * @return Enclosed text into XML tagName pair tags.
	 */
	public static String withXMLTag(String text, String tagName) {
		// Builds "<b>x</b>" for text "x" and tag "b". The text and tag name are inserted
		// unchanged, with no escaping.
		return withBrackets(withAngleBrackets(tagName), withAngleBrackets("/" + tagName), text);
	}

	/**
	 * Same as {@link #withXMLTag(String, String)}.
	 */
	public static String withHTMLTag(final String text, final String tagName) {
		// Identical to withXMLTag; no HTML-specific handling.
		return withXMLTag(text, tagName);
	}
}
