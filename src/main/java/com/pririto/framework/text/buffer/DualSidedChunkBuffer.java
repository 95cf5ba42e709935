package com.pririto.framework.text.buffer;

/**
 * Provides means to append and prepend a character array sequence to the buffer.
 *
 */
public interface DualSidedChunkBuffer extends ChunkBuffer {
	/**
	 * Adds a new sequence of characters to the start of the buffer.
	 * <br>To convert the object to an CharSequence its {@link String#valueOf(Object)} is used.
	 * 
	 * @param token The item that will be represented by its text representation.
	 */
	public void prepend(Object token);

	/**
	 * Adds a new sequence of characters to the start of the buffer.
	 * 
	 * @param token The character sequence to be added.
	 */
	public void prepend(CharSequence token);

}
