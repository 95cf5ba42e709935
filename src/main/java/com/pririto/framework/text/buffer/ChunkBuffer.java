package com.pririto.framework.text.buffer;

/**
 * Defines an interface to collect chunks of text that should be separate from each other.
 */
public interface ChunkBuffer {
	/**
	 * @return The text that separates each chunk added.
	 */
	public String getSeparator();
	
	/**
	 * Adds a new chunk of text to the end of this buffer. The separator is between the new and the
	 * previous chunk. When there has been no chunk added yet no separator will be.
	 * 
	 * @param chunk The new chunk to add.
	 */
	public void add(CharSequence chunk);

	/**
	 * Alternative name for {@link #add(CharSequence)}.
	 * 
	 * @param chunk New chunk to add to buffer.
	 * @see #add(CharSequence)
	 */
	public void append(CharSequence chunk);

	/**
	 * Transforms the given object into a string and surrounds it with this buffer's chunk separator before
	 * adding the chunk at the end. Never adds separator at leading or trailing position at the same time.
	 * 
	 * @param chunkObject The arbitrary Object to transform and add as a new chunk.
	 */
	public void add(Object chunkObject);

	/**
	 * Alternative name for {@link #add(Object)}.
	 * 
	 * @param chunkObject New chunk to add to buffer.
	 * @see #add(Object)
	 */
	public void append(Object chunkObject);

	/** @see #add(CharSequence) */
	public void add(int value);
	/** @see #append(CharSequence) */
	public void append(int value);

	/**
	 * @return True if there hasn't been any text chunk added yet.
	 */
	public boolean isEmpty();
	
	/**
	 * Adds a separator token into the buffer that appears not as a sequence in the buffers' output.
	 * 
	 * @see #add(CharSequence)
	 */
	public void addSeparator();
	
	/**
	 * Alternative name for {@link #addSeparator()}.
	 * 
	 * @see #addSeparator()
	 */
	public void appendSeparator();
}
