package com.pririto.framework.text.transformation;

/**
 * Fills up text to a given length.
 */
public final class Fillup {
	private Fillup() {}
	
	/**
	 * Puts the given filling in front of the text as often as it fits into the missing length.
	 * 
	 * @param character Filling to put in front of the text.
	 * @param toLength Length the result should reach.
	 * @param text Text to fill up.
	 * @return The filled up text.
	 */
	public static String leadingWith(String character, int toLength, String text) {
		// Only whole repetitions are added, so the result can fall short of toLength. Filling "ab"
		// to 5 around "x" gives (5-1)/2 = 2 copies: "ababx". The filling must be non-empty.
		int fillTimes = Math.max(0, (toLength - text.length()) / character.length());
		StringBuilder buffer = new StringBuilder();
		
		for (int i = 0; i < fillTimes; ++i) {
			buffer.append(character);
		}
		
		buffer.append(text);
		
		return buffer.toString();
	}
}
