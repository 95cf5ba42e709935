/*
 * Holds one string and returns copies with a given prefix or suffix stripped once if present;
 * ifMissing passes the same text to ConditionalModification.
 */
package com.pririto.framework.text.transformation;

public class TextModification {

	private final String text;

	public TextModification(String text) {
		this.text = text;
	}

	protected String text() {
		return text;
	}

	public String removeLeading(String dontBeginWith) {
		if (text().startsWith(dontBeginWith)) {
			return text().substring(dontBeginWith.length(), text().length());
		}
		else {
			return text();
		}
	}

	public String removeTrailing(String dontEndWith) {
		if (text().endsWith(dontEndWith)) {
			// Strips only one occurrence: "a.txt.txt" minus ".txt" gives "a.txt".
			return text().substring(0, text().length() - dontEndWith.length());
		}
		else {
			return text();
		}
	}

	public ConditionalModification ifMissing() {
		return new ConditionalModification(text());
	}
}
