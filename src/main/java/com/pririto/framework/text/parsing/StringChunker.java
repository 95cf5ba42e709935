package com.pririto.framework.text.parsing;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Zerlegt einen Text an Trennzeichen in Stücke (chunks). Jedes Zeichen der Trennzeichen trennt;
 * leere Stücke zwischen zwei Trennzeichen bleiben erhalten.
 */
public class StringChunker implements Iterator<String> {

	private final String text;

	private final String delimiters;

	private boolean canReturnNull = true;

	private boolean ignoreLeadingDelimiters = false;

	private boolean ignoreTrailingDelimiters = false;

	/**
	 * The chunks, split on first use so that the settings made after the constructor apply.
	 */
	private List<String> chunks = null;

	private int position = 0;

	public StringChunker(final String text, final String delimiters) {
		this.text = text;
		this.delimiters = delimiters;
	}

	/**
	 * @param canReturnNull
	 *            if false, an exhausted chunker returns "" instead of null.
	 */
	public void setCanReturnNull(final boolean canReturnNull) {
		this.canReturnNull = canReturnNull;
	}

	/**
	 * Delimiters at the end of the text are dropped before splitting.
	 */
	public void setIgnoreTrailingDelimiters(final boolean ignoreTrailingDelimiters) {
		this.ignoreTrailingDelimiters = ignoreTrailingDelimiters;
		this.chunks = null;
	}

	/**
	 * Delimiters at both ends of the text are dropped before splitting.
	 */
	public void setIgnoreLeadingAndTrailingDelimiters(final boolean ignore) {
		this.ignoreLeadingDelimiters = ignore;
		this.ignoreTrailingDelimiters = ignore;
		this.chunks = null;
	}

	public boolean hasMoreChunks() {
		return this.position < getChunks().size();
	}

	/**
	 * @return the next chunk, or null (or "", see {@link #setCanReturnNull(boolean)}) if there is
	 *         none left.
	 */
	public String getNextChunk() {
		if (!hasMoreChunks()) {
			return getNone();
		}
		return getChunks().get(this.position++);
	}

	/**
	 * @return the last chunk of the text, wherever the chunker stands.
	 */
	public String getLastChunk() {
		final List<String> all = getChunks();
		return all.isEmpty() ? getNone() : all.get(all.size() - 1);
	}

	/**
	 * @return all chunks of the text, wherever the chunker stands.
	 */
	public String[] getAllChunksAsArray() {
		final List<String> all = getChunks();
		return all.toArray(new String[all.size()]);
	}

	@Override
	public boolean hasNext() {
		return hasMoreChunks();
	}

	@Override
	public String next() {
		if (!hasMoreChunks()) {
			throw new NoSuchElementException("No more chunks");
		}
		return getNextChunk();
	}

	@Override
	public void remove() {
		throw new UnsupportedOperationException();
	}

	private String getNone() {
		return this.canReturnNull ? null : "";
	}

	private boolean isDelimiter(final char character) {
		return 0 <= this.delimiters.indexOf(character);
	}

	private List<String> getChunks() {
		if (null == this.chunks) {
			int start = 0;
			int end = this.text.length();
			while (this.ignoreLeadingDelimiters && start < end && isDelimiter(this.text.charAt(start))) {
				start++;
			}
			while (this.ignoreTrailingDelimiters && start < end && isDelimiter(this.text.charAt(end - 1))) {
				end--;
			}
			final List<String> result = new ArrayList<String>();
			if (start < end) {
				int chunkStart = start;
				for (int i = start; i < end; i++) {
					if (isDelimiter(this.text.charAt(i))) {
						result.add(this.text.substring(chunkStart, i));
						chunkStart = i + 1;
					}
				}
				result.add(this.text.substring(chunkStart, end));
			}
			this.chunks = result;
		}
		return this.chunks;
	}
}
