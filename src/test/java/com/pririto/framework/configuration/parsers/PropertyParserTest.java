/*
 * Checks the shared parsers in ParsedProperties on single entries: what they parse, what they
 * accept, what their editors return, and the message for a bad value. It then checks how
 * PropertyParserManager guesses a parser from an entry's value, and that guessing leaves the file
 * system unchanged.
 */
package com.pririto.framework.configuration.parsers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.pririto.framework.configuration.MalformedConfigurationEntryException;
import com.pririto.framework.configuration.ParsedProperties;
import com.pririto.framework.configuration.PropertyParserManager;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PropertyParserTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void parsersParseAndCheckEntriesOfTheirType() {
		// Boolean words other than "true" and "false" are accepted: "ja" reads as true and "Off"
		// as false.
		assertTrue(ParsedProperties.PARSER_BOOLEAN.parse("autoDownload", "ja"));
		assertFalse(ParsedProperties.PARSER_BOOLEAN.parse("autoDownload", "Off"));
		assertEquals(23, ParsedProperties.PARSER_INTEGER.parse("count", "23"));
		assertTrue(ParsedProperties.PARSER_DOUBLE.isParsable("ratio", "2.34"));
		assertFalse(ParsedProperties.PARSER_INTEGER.isParsable("count", "2.0"));
		assertFalse(ParsedProperties.PARSER_FILE.isParsable("log", "Makefile"));
		// An editor made from a valid entry returns that entry unchanged.
		assertEquals("23", ParsedProperties.PARSER_INTEGER.getEditor("count", "23").getValue());
		try {
			ParsedProperties.PARSER_INTEGER.parse("count", "2.0");
			fail();
		} catch (MalformedConfigurationEntryException e) {
			// The message names the type, the key and the bad value.
			assertEquals("Der Integer-Eintrag 'count' hat einen ungültigen Wert: 2.0", e.getMessage());
		}
	}

	@Test
	public void theManagerGuessesTheNarrowestType() {
		PropertyParserManager manager = new PropertyParserManager();

		// "30" fits an int, so the integer parser is chosen over the long and double parsers.
		assertSame(ParsedProperties.PARSER_INTEGER, manager.getMatchingParser("timeout", "30"));
		// 12345678901 is larger than 2147483647, so the guess moves on to long.
		assertSame(ParsedProperties.PARSER_LONG, manager.getMatchingParser("big", "12345678901"));
		assertSame(ParsedProperties.PARSER_DOUBLE, manager.getMatchingParser("ratio", "2.5"));
		assertSame(ParsedProperties.PARSER_BOOLEAN, manager.getMatchingParser("on", "ja"));
		// The path of the not-yet-existing app.log guesses as a file, and the existing root folder
		// guesses as a directory.
		assertSame(ParsedProperties.PARSER_FILE, manager.getMatchingParser("log", new File(folder.getRoot(), "app.log").getPath()));
		assertSame(ParsedProperties.PARSER_DIRECTORY, manager.getMatchingParser("home", folder.getRoot().getPath()));
	}

	@Test
	public void guessingCreatesNoDirectory() {
		File hello = new File(folder.getRoot(), "hello");

		// A path to nothing, named "hello", is guessed as a plain string.
		assertSame(ParsedProperties.PARSER_STRING, new PropertyParserManager().getMatchingParser("t", hello.getPath()));
		// Guessing must not create the path it was asked about.
		assertFalse(hello.exists());
	}
}
