package com.pririto.framework.io.stream.pump;

import com.pririto.framework.io.stream.NullOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * After every chunk, the listener receives the cumulative byte count for the current call.
 */
public final class StreamPumper {
	private static final int DEFAULT_BUFFER_SIZE = 4096;

	private final PumperProgressListener listener;
	
	private StreamPumper(final PumperProgressListener listener) {
		this.listener = listener;
	}

	public static StreamPumper with(final PumperProgressListener listener) {
		return new StreamPumper(listener);
	}

	public static StreamPumper just() {
		return new StreamPumper(new NullPumperProgressListener());
	}

	/**
	 * Pump bytes.
	 * 
	 * @param byteCount
	 *            The number of bytes to transfer to the target stream.
	 * @param source
	 *            The source stream to read from.
	 * @param target
	 *            The target stream to write to.
	 * @return The number of bytes transferred.
	 * @throws IOException
	 */
	public long pumpBytes(long byteCount, InputStream source, OutputStream target) throws IOException {
		return pumpBytes(byteCount, source, target, DEFAULT_BUFFER_SIZE);
	}
	
	/**
	 * Pump bytes, using a given buffer size.
	 * 
	 * @param byteCount
	 *            The number of bytes to transfer to the target stream.
	 * @param source
	 *            The source stream to read from.
	 * @param target
	 *            The target stream to write to.
	 * @return The number of bytes transferred.
	 * @throws IOException
	 */
	public long pumpBytes(final long byteCount, final InputStream source, final OutputStream target, int bufferSize) throws IOException {
		final byte[] buffer = new byte[bufferSize];
		long stillToRead = byteCount;
		long totalRead = 0;
		while (stillToRead > 0) {
			// Each read is capped at the remaining count. For example, 10000 bytes with a 4096
			// buffer reads at most 4096, 4096, then 1808.
			int desiredRead = (int) Math.min(stillToRead, buffer.length);
			// The stream may return fewer bytes than asked; the loop keeps reading until the count
			// is met or the stream ends.
			int actuallyRead = source.read(buffer, 0, desiredRead);
			if (-1 == actuallyRead) {
				break;
			}
			stillToRead -= actuallyRead;
			totalRead += actuallyRead;
			target.write(buffer, 0, actuallyRead);
			listener.progressMade(source, target, totalRead);
		}
		return totalRead;
	}

	/**
	 * Reads the source until its end, taking each byte as one char.
	 */
	public String charStreamToString(final InputStream source) throws IOException {
		StringBuilder result = new StringBuilder();
		long totalRead = 0;
		// Each byte becomes the char of the same value (0 to 255). Multi-byte encodings are not
		// decoded. No target exists, so the listener gets null.
		for (int current = -1; -1 != (current = source.read());) {
			result.append((char) current);
			totalRead++;
			listener.progressMade(source, null, totalRead);
		}
		return result.toString();
	}

	/**
	 * Copy as much as possible of any source bytes into the target using {@link #DEFAULT_BUFFER_SIZE}.
	 * @see #copyBytes(InputStream, OutputStream, int)
	 */
	public long copyBytes(final InputStream source, final OutputStream target) throws IOException {
		return copyBytes(source, target, DEFAULT_BUFFER_SIZE);
	}

	/**
	 * Copy as much as possible of any source bytes into the target, using the given buffer size.
	 * 
	 * @param source
	 *            To be read from until EOF is reached.
	 * @param target
	 *            Is used to pass the data on to.
	 * @return The total number of bytes transferred.
	 * @throws IOException
	 */
	public long copyBytes(final InputStream source, final OutputStream target, int bufferSize) throws IOException {
		final byte[] buffer = new byte[bufferSize];
		return copyBytes(source, target, buffer);
	}

	public long copyBytes(final InputStream source, final OutputStream target, final byte[] buffer) throws IOException {
		long totalRead = 0;
		int read = -1;
		// Stops at end of stream. With a zero-length buffer, read returns 0 and nothing is copied.
		while ((read = source.read(buffer)) > 0) {
			target.write(buffer, 0, read);
			totalRead += read;
			listener.progressMade(source, target, totalRead);
		}
		return totalRead;
	}

	/**
	 * Read and discard all remaining bytes until the end of the stream.
	 * 
	 * @param stream
	 *            The stream to be read until its end.
	 * @return The total number of bytes discarded, i.e. the number of bytes
	 *         between the current position and the end of the stream.
	 * @throws IOException
	 */
	public long readToEnd(InputStream stream) throws IOException {
		// The count comes from copyBytes; the bytes themselves are dropped.
		return this.copyBytes(stream, new NullOutputStream());
	}
}
