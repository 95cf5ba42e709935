/*
 * Checks line reading. LineReader yields the lines of a Reader and can skip empty or
 * whitespace-only lines. LinesOf reads lines from a file, a virtual file or a string. LineBuilder
 * joins lines, ending each with a chosen marker.
 */
package com.pririto.framework.io.reader;

import static com.pririto.framework.io.TestFiles.write;
import static org.junit.Assert.assertEquals;

import com.pririto.framework.io.virtual.string.StringVirtualFile;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LinesTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void readerOmitsEmptyAndWhitespaceLinesOnRequest() {
		String text = "a\n\n  \nb\n";
		LineReader omittingEmpty = new LineReader(new StringReader(text));
		// Omitting empty lines alone keeps the whitespace line "  ". Both flags are needed to drop
		// it as well.
		omittingEmpty.setOmitEmptyLines(true);
		LineReader omittingWhitespace = new LineReader(new StringReader(text));
		omittingWhitespace.setOmitEmptyLines(true);
		omittingWhitespace.setOmitWhitespaceLines(true);

		assertEquals(Arrays.asList("a", "  ", "b"), collect(omittingEmpty));
		assertEquals(Arrays.asList("a", "b"), collect(omittingWhitespace));
		// Without flags the blank line comes back as "", and the trailing newline adds no final
		// empty line.
		assertEquals(Arrays.asList("a", "", "  ", "b"), collect(new LineReader(new StringReader(text))));

		// A run of 100000 empty lines between two lines checks that skipping all of them still
		// yields just "a" and "b".
		LineReader manyBlank = new LineReader(new StringReader("a" + String.join("", Collections.nCopies(100000, "\n")) + "b"));
		manyBlank.setOmitEmptyLines(true);
		assertEquals(Arrays.asList("a", "b"), collect(manyBlank));
	}

	/**
	 * Gathers a whole reading into a list so it can be compared in one assertion.
	 */
	private static List<String> collect(Iterable<String> lines) {
		List<String> result = new ArrayList<String>();
		for (String line : lines) {
			result.add(line);
		}
		return result;
	}

	@Test
	public void linesAreReadFromStringFileAndVirtualFile() throws IOException {
		File file = write(new File(folder.getRoot(), "lines.txt"), "one\ntwo\n");
		// "\r\n" also ends a line, as the expected "three", "four" shows.
		StringVirtualFile virtual = StringVirtualFile.createFileFromContent("v.txt", "three\r\nfour");
		LineBuilder builder = new LineBuilder("|");
		builder.addLine("x");
		// An empty addLine adds only the marker. Since every line, the last included, ends with
		// "|", the result is "x||y|".
		builder.addLine();
		builder.addLine("y");

		assertEquals(Arrays.asList("one", "two"), LinesOf.textFile(file));
		assertEquals(Arrays.asList("three", "four"), LinesOf.virtualFile(virtual));
		assertEquals(Arrays.asList("five", "", "six"), LinesOf.string("five\n\nsix\n"));
		assertEquals("x||y|", builder.toString());
		// A builder with no lines yields the empty string.
		assertEquals("", new LineBuilder().toString());
	}
}
