/*
 * Checks IOCloser, which closes a stream and reports success as a boolean instead of throwing.
 * Also checks FindUniqueFilename, which picks a name not yet taken in a virtual directory.
 */
package com.pririto.framework.io.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pririto.framework.io.virtual.string.StringVirtualFile;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

import org.junit.Test;

public class ToolsTest {

	@Test
	public void closingReportsFailureInsteadOfThrowing() {
		// A one-element array lets the anonymous stream count its close calls.
		final int[] closed = new int[1];
		InputStream stream = new InputStream() {
			@Override
			public int read() {
				return -1;
			}

			@Override
			public void close() {
				closed[0]++;
			}
		};
		Closeable failing = new Closeable() {
			@Override
			public void close() throws IOException {
				throw new IOException("broken");
			}
		};

		assertTrue(IOCloser.close(stream));
		assertEquals(1, closed[0]);
		// Closing null counts as success.
		assertTrue(IOCloser.close((InputStream) null));
		// An IOException from close is caught and turned into false.
		assertFalse(IOCloser.close(failing));
	}

	@Test
	public void uniqueFilenameSkipsTakenNames() throws IOException {
		StringVirtualFile directory = new StringVirtualFile("unique-names").createAsDirectory();
		directory.createFile("report.txt");
		directory.createFile("report_2.txt");

		// Taken names get "_2" appended. Since report_2.txt also exists, the next candidate is
		// report_2_2.txt, not report_3.txt.
		assertEquals("report_2_2.txt", FindUniqueFilename.in(directory).forName("report", ".txt").getName());
		// A free name is returned unchanged.
		assertEquals("other.txt", FindUniqueFilename.in(directory).forName("other", ".txt").getName());
	}
}
