/*
 * Checks that WriteTo sends the text a Writing prints to a File, to a local virtual file, to the
 * end of an in-memory file, and to a stream.
 */
package com.pririto.framework.io.writer;

import static com.pririto.framework.io.TestFiles.read;
import static org.junit.Assert.assertEquals;

import com.pririto.framework.io.virtual.local.LocalVirtualFile;
import com.pririto.framework.io.virtual.string.StringVirtualFile;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class WriteToTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * A Writing that prints the given text, unchanged, to the writer it receives.
	 */
	private static WriteTo.Writing text(final String text) {
		return new WriteTo.Writing() {
			@Override
			public void writeTo(PrintWriter writer) {
				writer.print(text);
			}
		};
	}

	@Test
	public void textIsWrittenToFilesVirtualFilesAndStreams() throws IOException {
		File file = new File(folder.getRoot(), "out.txt");
		LocalVirtualFile local = new LocalVirtualFile(new File(folder.getRoot(), "local.txt"));
		StringVirtualFile virtual = StringVirtualFile.createFileFromContent("v.txt", "old ");
		ByteArrayOutputStream stream = new ByteArrayOutputStream();

		WriteTo.file(file).using(text("to file"));
		// Writing to the same virtual file twice keeps only the second text, so virtualFile
		// replaces the content.
		WriteTo.virtualFile(local).using(text("replaced"));
		WriteTo.virtualFile(local).using(text("to local"));
		// endOfVirtualFile appends, so "old " stays in front of the new text.
		WriteTo.endOfVirtualFile(virtual).using(text("appended"));
		WriteTo.stream(stream).using(text("to stream"));

		assertEquals("to file", read(file));
		assertEquals("to local", read(local.getInputStream()));
		assertEquals("old appended", virtual.getContent());
		assertEquals("to stream", stream.toString());
	}
}
