package com.pririto.framework.text.buffer;

import java.util.LinkedList;

/**
 * A LazyChunkBuffer that introduces means to add chunks either at first or last position.
 */
public class DualSidedLazyChunkBuffer extends LazyChunkBuffer implements DualSidedChunkBuffer {
	public DualSidedLazyChunkBuffer(String separator) {
		// A LinkedList, because prepend inserts at index 0 and this avoids shifting every element
		// the way an ArrayList would.
		super(separator, new LinkedList<Token>());
	}
	
	@Override
	public void prepend(Object chunkObject) {
		prepend(String.valueOf(chunkObject));
	}

	@Override
	public void prepend(CharSequence token) {
		synchronized (getTokenList()) {
			// A prepended token is always a plain chunk, never a separator token.
			getTokenList().add(0, new Token(token));
		}
	}
	
	public void prepend(int token) {
		prepend(String.valueOf(token));
	}
}
