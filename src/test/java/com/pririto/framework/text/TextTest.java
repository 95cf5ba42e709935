/*
 * Checks the static text helpers and builders by example: null and blank handling, padding,
 * trimming, ellipsis, HTML label text and a buffer that writes through to a given StringBuffer.
 */
package com.pririto.framework.text;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.util.Arrays;

import org.junit.Test;

public class TextTest {

	@Test
	public void nullSafeChecks() {
		assertTrue(StringUtil.isEmptyOrNull(null));
		// Blanks count as empty here, whereas Text.hasContent(" ") below is true and only
		// hasVisibleContent ignores whitespace.
		assertTrue(StringUtil.isEmptyOrNull("  "));
		assertFalse(StringUtil.isEmptyOrNull(" x "));
		assertTrue(StringUtil.containsIgnoreCase(new String[] { "Alpha", "Beta" }, "BETA"));
		assertFalse(StringUtil.containsIgnoreCase(Arrays.asList("Alpha", null), "gamma"));
		assertFalse(StringUtil.containsIgnoreCase((String[]) null, "x"));
		assertTrue(StringUtil.endsWithOneOf("report.txt", ".doc", ".txt"));
		assertFalse(StringUtil.endsWithOneOf("report.pdf", ".doc", ".txt"));
		assertTrue(StringUtil.isOnlyDigits("0815"));
		assertFalse(StringUtil.isOnlyDigits("-1"));
		assertFalse(StringUtil.isOnlyDigits(""));

		assertTrue(Text.hasContent(" "));
		assertFalse(Text.hasContent((String) null));
		assertFalse(Text.hasContent(new Text(null)));
		assertFalse(Text.hasVisibleContent(" \t"));
		assertTrue(Text.hasVisibleContent(new Text(" a ")));
		assertFalse(Text.hasVisibleContent((Text) null));

		assertEquals("", EmptyString.ifNull(null));
		assertEquals(" ", EmptyString.ifNull(" "));
		// The first letter is upper-cased and the rest lower-cased.
		assertEquals("Hello", Capitalize.initialCharacterOf("hELLO"));
		assertNull(Capitalize.initialCharacterOf(null));
	}

	@Test
	public void buildersAndTextWrapper() {
		assertEquals("   ", Text.blanks(3));
		assertEquals(" - ", Text.dash(1));
		assertEquals("abab", Text.of(2, "ab"));
		assertEquals(Text.BULLET + " item", Text.itemize("item"));
		// Every trailing repetition goes: "a.b..." loses all three dots.
		assertEquals("a.b", Text.trimTrailing("a.b...", "."));
		assertEquals("cba", new Text("abc").reverse().toString());
		assertNull(Text.reverse((Text) null));
		// With room 10 the cut falls at the last separator that leaves space for "...": "hello "
		// plus "..." is 9 characters. When the separator is absent the cut is hard, and "hello
		// w..." fills all 10.
		assertEquals("hello ...", new Text("hello world foo").elipse("...", 10, " "));
		assertEquals("hello w...", new Text("hello wonderful").elipse("...", 10, "#"));
		assertEquals("short", new Text("short").elipse("...", 10, " "));
		// The slash is added only when the text does not already end with it, or for prepend start
		// with it.
		assertEquals("path/", Text.modify("path").ifMissing().append("/"));
		assertEquals("path/", Text.modify("path/").ifMissing().append("/"));
		assertEquals("/path", Text.modify("path").ifMissing().prepend("/"));
		assertEquals("path", Text.modify("/path").removeLeading("/"));
	}

	@Test(expected = IllegalArgumentException.class)
	public void trimTrailingRefusesNull() {
		Text.trimTrailing("abc", null);
	}

	@Test
	public void splitTextKeepsWordsWhole() {
		assertArrayEquals(new String[] { "aaa bbb", "ccc ddd" }, StringUtil.splitText("aaa bbb ccc ddd", 7));
		// a line is closed only once it reaches the length, so it may run past it
		assertArrayEquals(new String[] { "a bbbbbbbbb", "c" }, StringUtil.splitText("a bbbbbbbbb c", 3));
	}

	@Test
	public void htmlLabelText() {
		final HTMLText text = HTMLText.text("Name: ").andBold("Anna").color(new Color(255, 8, 0));
		// Each colour part becomes two hex digits, so 8 turns into 08; buildHTML adds the html
		// wrapper that build leaves out.
		assertEquals("<html><font color=\"#ff0800\">Name: <b>Anna</b></font></html>", text.buildHTML());
		assertEquals("<font color=\"#ff0800\">Name: <b>Anna</b></font>", text.build());
		assertEquals("<i>a</i><u>b</u>", HTMLText.italic("a").andUnderline("b").build());
	}

	@Test
	public void textBufferAppendsLines() {
		final StringBuffer shared = new StringBuffer("x");
		// The buffer writes into the StringBuffer it is given, so both show the same text.
		final TextBuffer buffer = new TextBuffer(shared);
		buffer.addln(":");
		buffer.add(42).append('!');
		buffer.appendln(7L);
		buffer.addMultipleTimes("-", 3);
		assertEquals("x:\n42!7\n---", buffer.toString());
		assertEquals(buffer.toString(), shared.toString());
		// Blanks are no visible content but still make the buffer non-empty.
		assertFalse(new TextBuffer("  ").hasVisibleContent());
		assertFalse(new TextBuffer("  ").isEmpty());
		assertTrue(new TextBuffer().isEmpty());
	}
}
