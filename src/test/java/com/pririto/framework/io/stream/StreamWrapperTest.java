/*
 * Checks that StreamWrapper builds an output stream of a given class around another stream through
 * that class's constructor. It also checks that OutputInputStreamAdapter reads back the bytes
 * written to it up to the moment a snapshot is taken.
 */
package com.pririto.framework.io.stream;

import static com.pririto.framework.io.TestFiles.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.junit.Test;

public class StreamWrapperTest {

	@Test
	public void writtenBytesAreWrappedAndReadBack() throws IOException {
		OutputInputStreamAdapter adapter = new OutputInputStreamAdapter();
		GZIPOutputStream zipped = StreamWrapper.createWrappedStream(adapter, GZIPOutputStream.class);
		zipped.write("packed".getBytes("UTF-8"));
		// Closing the gzip stream writes its trailer into the adapter before the snapshot is
		// taken.
		zipped.close();
		// The 'x' written after the snapshot is expected not to appear in it, so the snapshot
		// decodes to just "packed".
		InputStream snapshot = adapter.asInputStream();
		adapter.write('x');

		assertEquals("packed", read(new GZIPInputStream(snapshot)));
	}

	@Test
	public void wrapperWithoutFittingConstructorIsRefused() {
		try {
			StreamWrapper.createWrappedStream(new ByteArrayOutputStream(), NullOutputStream.class);
			fail();
		} catch (IOException e) {
			// A class with no fitting constructor is reported as an IOException whose cause is
			// NoSuchMethodException.
			assertTrue(e.getCause() instanceof NoSuchMethodException);
		}
	}
}
