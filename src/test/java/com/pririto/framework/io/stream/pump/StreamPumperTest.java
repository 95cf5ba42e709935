/*
 * Checks StreamPumper copying between streams in chunks of a given size. copyBytes reports running
 * totals to a progress listener. pumpBytes copies at most a given count, readToEnd counts the
 * bytes that remain, and charStreamToString decodes bytes to text.
 */
package com.pririto.framework.io.stream.pump;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class StreamPumperTest {

	private static InputStream source(String content) {
		return new ByteArrayInputStream(content.getBytes());
	}

	@Test
	public void bytesAreCopiedPumpedReadAndCounted() throws IOException {
		final List<Long> progress = new ArrayList<Long>();
		StreamPumper pumper = StreamPumper.with(new PumperProgressListener() {
			@Override
			public void progressMade(InputStream source, OutputStream target, long totalBytes) {
				progress.add(totalBytes);
			}
		});
		ByteArrayOutputStream copied = new ByteArrayOutputStream();
		ByteArrayOutputStream pumped = new ByteArrayOutputStream();
		InputStream rest = source("0123456789");

		// A 4-byte buffer moves the 10 bytes in chunks of 4, 4 and 2, so the listener gets the
		// totals 4, 8 and 10.
		assertEquals(10, pumper.copyBytes(source("0123456789"), copied, 4));
		assertEquals("[4, 8, 10]", progress.toString());
		// Only the first 6 bytes of rest are pumped, which leaves 4 for readToEnd to count.
		assertEquals(6, StreamPumper.just().pumpBytes(6, rest, pumped, 4));
		assertEquals(4, StreamPumper.just().readToEnd(rest));
		assertEquals("0123456789 012345", copied + " " + pumped);
		// A lone 0xe9 byte comes back as é, so each byte here decodes to one character rather than
		// starting a UTF-8 sequence.
		assertEquals("h\u00e9", StreamPumper.just().charStreamToString(new ByteArrayInputStream(new byte[] { 'h', (byte) 0xe9 })));
	}

	@Test
	public void pumpingMoreThanTheSourceHoldsCopiesWhatThereIs() throws IOException {
		ByteArrayOutputStream target = new ByteArrayOutputStream();

		// Asking for 100 bytes from a 3-byte source returns 3, the count actually copied, without
		// an error.
		assertEquals(3, StreamPumper.just().pumpBytes(100, source("abc"), target));
		assertEquals("abc", target.toString());
	}
}
