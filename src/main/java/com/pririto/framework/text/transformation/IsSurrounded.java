package com.pririto.framework.text.transformation;

/**
 * Variant of questions about {@link String} values.
 */
public final class IsSurrounded {
	private IsSurrounded() {
	}

	/**
	 * Tests whether a fixed string startsWith and endsWith the double quote character '"'.
	 * 
	 * @param text Any not null String.
	 * @return True when the string has a minimum of 2 characters and is grouped by '"'.
	 */
	public static boolean byDoubleQuotes(String text) {
		return byText(text, "\"");
	}

	/**
	 * Tests whether the given text is surrounded by the <i>surrounding</i> parameter text.
	 * That means wether the <i>surrounding</i> is at the start <b>and</b> at the end of the <i>text</i>
	 * text.
	 * 
	 * @param text The text to check.
	 * @param surrounding The text that has to be at start and at end, without overlapping.
	 * @return True when the text <i>text</i> is embraced by text <i>surrounding</i>.
	 */
	public static boolean byText(String text, String surrounding) {
		// The length check stops one occurrence from counting as both start and end. A lone "\""
		// is false, while "\"\"" is true. An empty surrounding always yields true.
		if (text.length() < surrounding.length() * 2) {
			return false;
		}
		
		return text.startsWith(surrounding) && text.endsWith(surrounding);
	}
}
