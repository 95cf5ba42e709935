/*
 * Checks small string transformations by example: bracketing, filling, filtering, common prefixes,
 * literal replacement, chained transformers, conditional edits, joining and line wrapping.
 */
package com.pririto.framework.text.transformation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class TransformationTest {

	@Test
	public void embraceAndDisbrace() {
		assertEquals("(x)", Embrace.withParentheses("x"));
		assertEquals("[null]", Embrace.withSquareBrackets(null));
		assertEquals("{1}", Embrace.withBraces(1));
		assertEquals("\"a b\"", Embrace.withQuotationMarks("a b"));
		assertEquals("<b>bold</b>", Embrace.withHTMLTag("bold", "b"));
		// The string goes before the text and its reverse after it, so "<[" closes as "[<".
		assertEquals("<[x[<", Embrace.withReversableString("<[", "x"));

		assertEquals("a", Disbrace.fromParentheses("(a)"));
		// Only one pair of brackets is removed.
		assertEquals("[a]", Disbrace.fromSquareBrackets("[[a]]"));
		assertEquals("a", Disbrace.fromSlashes("/a"));
		assertEquals("", Disbrace.fromDoubleQuotes("\""));
		assertNull(Disbrace.fromRoundBrackets(null));

		assertTrue(IsSurrounded.byDoubleQuotes("\"a\""));
		assertTrue(IsSurrounded.byDoubleQuotes("\"\""));
		// A single quote cannot serve as both ends.
		assertFalse(IsSurrounded.byDoubleQuotes("\""));
		assertFalse(IsSurrounded.byText("*a", "*"));
	}

	@Test
	public void fillConvertKeepAndCompare() {
		assertEquals("0007", Fillup.leadingWith("0", 4, "7"));
		// The pattern repeats and is cut to the room left: width 5 minus "x" leaves 4, filled by
		// "abab".
		assertEquals("ababx", Fillup.leadingWith("ab", 5, "x"));
		assertEquals("toolong", Fillup.leadingWith("0", 4, "toolong"));
		assertEquals("-DAF", ConvertNumber.toCharacters(-305));
		assertEquals("a1b2", KeepOnly.letters().andDigits().from("a1 b2!"));
		assertEquals(" \t", KeepOnly.whitespaces().from("a \tb"));
		assertEquals("ab", LeadingSimilarity.between("abcd").and("abxy"));
		assertEquals("", LeadingSimilarity.between("").and("abc"));
		assertNull(LeadingSimilarity.between("abc").and(null));
	}

	@Test
	public void substituteWithoutRegex() {
		// Search and replacement are literal, so "." matches only dots and "$" goes in as is; a
		// null text gives null, while real text with an empty search is refused.
		assertEquals("a$b$c", Substitution.replaceAllWithoutRegex("a.b.c", ".", "$"));
		assertNull(Substitution.replaceAllWithoutRegex(null, "", null));
	}

	@Test(expected = IllegalArgumentException.class)
	public void substitutionRefusesEmptySearch() {
		Substitution.replaceAllWithoutRegex("abc", "", "x");
	}

	@Test
	public void transformerChainsTransformationsInOrder() {
		final StringTransformer pathCleaner = new StringTransformer(new RegExReplacement("\\\\", "/"),
				new RegExReplacement("/+", "/"), new SuffixTrim("/"), new PrefixTrim("./"));
		assertEquals("dir/sub/file", pathCleaner.transform("././dir\\\\sub//file//"));
		assertEquals("c[a]t", new RegExReplacement("(a)", "[$1]").transform("cat"));
		assertNull(new RegExReplacement("a", "b").transform(null));
		// Here the pattern is a regular expression, so each run of digits becomes one "#".
		assertEquals("a#b#", new Replacement("\\d+", "#").transform("a12b3"));
		assertEquals("a-", new PrefixTrim("--").transform("----a-"));
		assertEquals("x", new StringTransformer(new SuffixTrim("ab"), new PrefixTrim(null)).transform("xabab"));
		assertEquals("same", new StringTransformer().transform("same"));
	}

	@Test
	public void conditionalModification() {
		// Text is added only when the string does not already end or start with it: "ab" lacks the
		// ending "bc" but already starts with "a".
		assertEquals("abbc", new ConditionalModification("ab").append("bc"));
		assertEquals("ab", new ConditionalModification("ab").prepend("a"));
		assertEquals("ab", new TextModification("abc").removeTrailing("c"));
		assertEquals("abc", new TextModification("abc").removeTrailing("x"));
	}

	@Test
	public void joinItems() {
		assertEquals("1, 2, 3", StringJoin.commaSeparated(Arrays.asList(1, 2, 3)));
		// Empty and null items keep their separators.
		assertEquals("a, , null", StringJoin.commaSeparated(Arrays.asList("a", "", null)));
		assertEquals("A+B", StringJoin.separatedBy(Arrays.asList("a", "b"), "+",
				new StringJoin.StringJoinFormatter<String>() {
					@Override
					public String format(final String item) {
						return item.toUpperCase();
					}
				}));
		assertEquals("", StringJoin.separatedBy(Collections.<String> emptyList(), "+"));
	}

	@Test
	public void lineBreakerWrapsAtSpacesOrHard() {
		// The break follows the last space within the width and keeps the space at the line's end;
		// without a space the break is hard, and an existing newline restarts the count.
		assertEquals("hello \nworld foo", new LineBreaker(10).getWrapped("hello world foo"));
		assertEquals("abcd\nefgh\nij", new LineBreaker(4).getWrapped("abcdefghij"));
		assertEquals("ab\ncdef\ngh", new LineBreaker(4).getWrapped("ab\ncdefgh"));
	}

	@Test
	public void lineBreakerKeepsNewlineAtWindowEdgeWithoutEmptyLine() {
		// A newline at the window edge adds no extra empty line.
		assertEquals("abc\ndefg\nh", new LineBreaker(4).getWrapped("abc\ndefgh"));
	}

	@Test
	public void lineBreakerKeepsALineThatFitsExactly() {
		assertEquals("hello world", new LineBreaker(11).getWrapped("hello world"));
		assertEquals("abcd\nefgh", new LineBreaker(4).getWrapped("abcd\nefgh"));
	}
}
