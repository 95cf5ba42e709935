/*
 * Checks splitting a command line into arguments and a string into fixed-length pieces.
 */
package com.pririto.framework.text.parsing;

import static org.junit.Assert.assertArrayEquals;

import java.text.ParseException;

import org.junit.Test;

public class ParsingTest {

	@Test
	public void splitArgumentsHonoursQuotes() throws ParseException {
		final LineParser parser = new LineParser();
		// A quoted part becomes its own argument even when glued to unquoted text: eee"22"eee
		// gives eee, 22, eee.
		assertArrayEquals(new String[] { "sub", "aaa", "bbb", "ccc", "ddd", "eee", "22", "eee" },
				parser.splitArguments("sub \"aaa\" \"bbb\" ccc ddd eee\"22\"eee"));
		// Double spaces yield no empty argument, and an unclosed quote runs to the end of the
		// line.
		assertArrayEquals(new String[] { "copy", "my file.txt", "to", "x y" },
				parser.splitArguments("copy  \"my file.txt\" to \"x y"));
		assertArrayEquals(new String[0], parser.splitArguments(""));
	}

	@Test(expected = ParseException.class)
	public void splitArgumentsRefusesNull() throws ParseException {
		new LineParser().splitArguments(null);
	}

	@Test
	public void splitStringIntoPiecesOfLength() {
		// The last piece keeps the rest, here "e".
		assertArrayEquals(new String[] { "ab", "cd", "e" }, StringSplitter.splitString("abcde", 2));
		assertArrayEquals(new String[0], StringSplitter.splitString("", 2));
	}
}
