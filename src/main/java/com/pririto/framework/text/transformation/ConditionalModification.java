package com.pririto.framework.text.transformation;

/**
 * Means to append and prepend text to a given string, only when the text
 * doesn't already end respectively start with it.
 */
public class ConditionalModification {
	
	private final String text;
	
	/**
	 * Initialize with the text to modify.
	 * @param text The text to modify.
	 */
	public ConditionalModification(final String text) {
		this.text = text;
	}
	
	public String text() {
		return this.text;
	}
	
	/**
	 * @param suffix Text to append when it isn't already at the end.
	 * @return The text ending with the suffix.
	 */
	public String append(String suffix) {	
		// Only the whole suffix is tested, with no partial overlap: "ab" with "bc" gives "abbc".
		// An empty suffix always matches.
		if (this.text().endsWith(suffix)) {
			return this.text();
		} else {
			return this.text().concat(suffix);
		}
	}
	
	/**
	 * @param prefix Text to prepend when it isn't already at the start.
	 * @return The text starting with the prefix.
	 */
	public String prepend(String prefix) {
		// An empty prefix always matches, so the text comes back unchanged.
		if (this.text().startsWith(prefix)) {
			return this.text();
		} else {
			return prefix.concat(this.text());
		}
	}
}
