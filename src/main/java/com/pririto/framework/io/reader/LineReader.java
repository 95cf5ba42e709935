/*
 * Reads text line by line and serves the lines through Enumeration, Iterator and Iterable views
 * that share one read-ahead slot. A has-next check reads the next line into that slot and marks it
 * fetched. Taking a line reads one first if needed, clears the mark and returns it, so repeated
 * checks never skip a line. Both steps hold the same lock. Optional filters pass over empty or
 * blank lines while reading ahead.
 */
package com.pririto.framework.io.reader;

import com.pririto.framework.logging.LoggedObject;
import com.pririto.framework.threading.ThreadLock;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.util.Enumeration;
import java.util.Iterator;

public class LineReader extends LoggedObject implements Enumeration<String>, Iterable<String>, Iterator<String>, Closeable {
	private final BufferedReader buffer;
	private final ThreadLock readLock;

	/**
	 * True while nextLine holds a read-ahead line not yet handed out.
	 */
	private boolean wasFetched;
	private String nextLine;
	private boolean omitEmptyLines;
	private boolean omitWhitespaceLines;

	public LineReader(final Reader reader) {
		buffer = new BufferedReader(reader);
		readLock = new ThreadLock();
		wasFetched = false;
		omitEmptyLines = false;
		omitWhitespaceLines = false;
	}

	@Override
	public void close() throws IOException {
		buffer.close();
	}

	@Override
	public boolean hasMoreElements() {
		return hasNextLine();
	}

	@Override
	public boolean hasNext() {
		return hasNextLine();
	}

	@Override
	public Iterator<String> iterator() {
		// Returns itself, so the lines can be walked only once; a second loop starts where the
		// first one stopped.
		return this;
	}

	@Override
	public String next() {
		return getNextLine();
	}

	@Override
	public String nextElement() {
		return getNextLine();
	}

	@Override
	public void remove() {
		throw new UnsupportedOperationException("remove is not supported by LineReader.");
	}

	public void setOmitEmptyLines(boolean isOmittingEmptyLines) {
		omitEmptyLines = isOmittingEmptyLines;
	}

	public boolean hasNextLine() {
		synchronized (readLock) {
			if (!wasFetched) {
				fetchNextLine();
			}
			return null != nextLine;
		}
	}

	/**
	 * Skipped lines are passed over in a loop. Setting a filter does not re-check a line already read
	 * ahead.
	 */
	private void fetchNextLine() {
		try {
			do {
				nextLine = buffer.readLine();
				wasFetched = true;
				if (null == nextLine) {
					// End of stream reached
					return;
				}
			} while ((omitEmptyLines && nextLine.isEmpty())
					|| (omitWhitespaceLines && nextLine.trim().isEmpty()));
		} catch (IOException e) {
			getLogger().error("Could not read from data source", e);
			nextLine = null;
			throw new UncheckedIOException("Could not read from data source", e);
		}
	}

	public String getNextLine() {
		synchronized (readLock) {
			if (!wasFetched) {
				fetchNextLine();
			}
			wasFetched = false;
			// At end of stream this returns null rather than throwing NoSuchElementException.
			return nextLine;
		}
	}

	public void setOmitWhitespaceLines(boolean isOmittingWhitespaceLines) {
		omitWhitespaceLines = isOmittingWhitespaceLines;
	}
}
