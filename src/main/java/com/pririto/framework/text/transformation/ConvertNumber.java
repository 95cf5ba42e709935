/*
 * Turns an int into letters by writing it in decimal and replacing each digit 0 to 9 with A to J,
 * so 305 becomes DAF.
 */
package com.pririto.framework.text.transformation;

/**
 * Converts numbers using custom systems based on digits and letters.
 *
 */
public final class ConvertNumber {
	private ConvertNumber() {
	}

	public static String toCharacters(int number) {
		String text = String.valueOf(number);

		// A minus sign is no digit and stays, so -12 gives -BC.
		text = text.replace('0', 'A');
		text = text.replace('1', 'B');
		text = text.replace('2', 'C');
		text = text.replace('3', 'D');
		text = text.replace('4', 'E');
		text = text.replace('5', 'F');
		text = text.replace('6', 'G');
		text = text.replace('7', 'H');
		text = text.replace('8', 'I');
		text = text.replace('9', 'J');

		return text;
	}
}
