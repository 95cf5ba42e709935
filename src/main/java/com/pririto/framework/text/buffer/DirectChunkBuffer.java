package com.pririto.framework.text.buffer;

import com.pririto.framework.util.Parameter;

/**
 * This chunk buffer puts a separator inside its internal string buffer immediately when a chunk is added, whereas LazyChunkBuffer
 * separates lazily only upon the time the chunks would converted into a whole string.
 * <br>A separator is only inserted before a chunk when a chunk has been added before. An empty chunk only gets a
 * preceding separator when separating on empty chunks is enabled.
 * 
 * @see #add(Object)
 * @see LazyChunkBuffer
 */
public class DirectChunkBuffer implements ChunkBuffer {
	/**
	 * The separator is kept as the caller passed it. getSeparator converts it to a String on every
	 * call.
	 */
	private final CharSequence separator;
	private final StringBuilder buffer;
	private final boolean isSeparatingWhenChunkEmpty;
	/**
	 * Turns true on the first append, even an empty one. From then on, later chunks get a
	 * separator.
	 */
	private boolean hasChunks;
	
	public DirectChunkBuffer(char separatorChar) {
		this(separatorChar, true);
	}
	
	public DirectChunkBuffer(char separatorChar, boolean isSeparatingWhenChunkEmpty) {
		this(String.valueOf(separatorChar), isSeparatingWhenChunkEmpty);
	}

	public DirectChunkBuffer(CharSequence chunkSeparator) {
		this(chunkSeparator, true);
	}

	public DirectChunkBuffer(CharSequence chunkSeparator, boolean isSeparatingWhenChunkEmpty) {
		Parameter.isPresent(chunkSeparator);
		this.buffer = new StringBuilder();
		this.separator = chunkSeparator;
		this.isSeparatingWhenChunkEmpty = isSeparatingWhenChunkEmpty;
		this.hasChunks = false;
	}
	
	/**
	 * @see #DirectChunkBuffer(CharSequence, boolean)
	 * @return True when a chunk that is empty will get a separator.
	 */
	public boolean isSeparatingOnEmptyChunk() {
		return this.isSeparatingWhenChunkEmpty;
	}
	
	private StringBuilder getBuffer() {
		return this.buffer;
	}

	@Override
	public String getSeparator() {
		return this.separator.toString();
	}
	
	/**
	 * Adds all chunks objects in the given iterable.
	 * 
	 * @param chunks The objects inside the iterable that have {@link Object#toString()} for text extraction.
	 * @return This chunk buffer to easily append multiple iterables.
	 * 
	 * @see #add(Object)
	 */
	public DirectChunkBuffer addAll(Iterable<?> chunks) {
		// Each element goes through append(Object), so a null element is added as the chunk
		// "null".
		for (Object object: chunks) {
			append(object);
		}
		
		return this;
	}

	@Override
	public void add(CharSequence chunk) {
		append(chunk);
	}
	
	private boolean isEmptyChunk(CharSequence chunk) {
		return null != chunk && 0 == chunk.length();
	}
	
	@Override
	public void append(CharSequence chunk) {
		// A null chunk does not count as empty, so it gets a separator and StringBuilder writes
		// "null". An empty chunk gets a separator only when separating on empty chunks is enabled.
		if (this.hasChunks && (!isEmptyChunk(chunk) || isSeparatingOnEmptyChunk())) {
			getBuffer().append(getSeparator());
		}
		
		getBuffer().append(chunk);
		// Set even for an empty first chunk. With separator "," and the flag on, adding "" then
		// "a" yields ",a".
		this.hasChunks = true;
	}
	
	/**
	 * Inserts the given text directly into the internal buffer without applying chunking rules.
	 * No separator is placed before the text.
	 * 
	 * @param text Prepared text to insert as if it already has the separators placed (if needed).
	 */
	public void insertWithoutChunking(String text) {
		getBuffer().append(text);
	}
	
	@Override
	public boolean isEmpty() {
		// Checks the text length, not hasChunks. After adding only an empty chunk this still
		// reports true.
		return 0 == getBuffer().length();
	}
	
	@Override
	public String toString() {
		return getBuffer().toString();
	}

	@Override
	public void add(Object chunkObject) {
		append(chunkObject);
	}
	
	@Override
	public void append(Object chunkObject) {
		append(String.valueOf(chunkObject));
	}
	
	@Override
	public void add(int value) {
		append(value);
	}
	
	@Override
	public void append(int value) {
		append(String.valueOf(value));
	}
	
	public void add(long value) {
		append(value);
	}
	
	public void append(long value) {
		append(String.valueOf(value));
	}

	@Override
	public void addSeparator() {
		appendSeparator();
	}
	
	@Override
	public void appendSeparator() {
		// Writes the separator text directly. hasChunks is left unchanged.
		insertWithoutChunking(getSeparator());
	}
}
