package com.pririto.framework.text.buffer;

import com.pririto.framework.util.Parameter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Collects string tokens and puts the separator in when the list of tokens is transformed into a string.
 * This can be useful for handling dynamic separators that cannot easily be collected into a set of rules
 * without depending on all encountered tokens.
 * <br>This buffer is *not* thread safe.
 * 
 * @see DirectChunkBuffer
 */
public class LazyChunkBuffer implements ChunkBuffer {
	/**
	 * One entry of the buffer: either a chunk or a separator marker. toString adds no automatic
	 * separator after a marker.
	 */
	protected static class Token {
		private final CharSequence text;
		private final boolean isSeparator;
		
		public Token(CharSequence text) {
			this(text, false);
		}

		public Token(CharSequence text, boolean isSeparator) {
			this.text = text;
			this.isSeparator = isSeparator;
		}

		public CharSequence getText() {
			return this.text;
		}

		public boolean isSeparator() {
			return this.isSeparator;
		}
		
		@Override
		public String toString() {
			// String.valueOf renders a null text as "null".
			return String.valueOf(getText());
		}
	}
	
	private final List<Token> tokenList;
	private final CharSequence separator;

	/**
	 * @param separator The token string to separate single chunks from another.
	 */
	public LazyChunkBuffer(char separator) {
		this(String.valueOf(separator));
	}

	/**
	 * @param separator The token character sequence to separate single chunks from another.
	 */
	public LazyChunkBuffer(CharSequence separator) {
		this(separator, new ArrayList<Token>());
	}
	
	/**
	 * Subclasses pick the list type. The list itself is the monitor locked by appendToken,
	 * toString, getChunks and prepend.
	 */
	protected LazyChunkBuffer(CharSequence separator, List<Token> tokenList) {
		Parameter.arePresent(separator, tokenList);
		
		this.tokenList = tokenList;
		this.separator = separator;
	}

	/**
	 * @return The inner list of tokens internally used to manage tokens added.
	 */
	protected final List<Token> getTokenList() {
		return this.tokenList;
	}
	
	@Override
	public void add(int value) {
		append(value);
	}
	
	@Override
	public void add(Object chunkObject) {
		append(chunkObject);
	}

	/**
	 * {@inheritDoc}.
	 * <br>Since there is no zero length string chunk, this behaves the same as the DirectChunkBuffer.
	 * 
	 * @see DirectChunkBuffer#add(CharSequence)
	 */
	@Override
	public void add(CharSequence chunk) {
		append(chunk);
	}
	
	@Override
	public void append(int value) {
		append(String.valueOf(value));
	}
	
	@Override
	public void append(Object chunkObject) {
		append(String.valueOf(chunkObject));
	}

	@Override
	public boolean isEmpty() {
		// Separator tokens count too. After only appendSeparator, this returns false.
		return getTokenList().isEmpty();
	}
	
	@Override
	public String getSeparator() {
		return this.separator.toString();
	}
	
	@Override
	public void append(CharSequence token) {
		// A null chunk is kept as a token whose text prints as "null".
		appendToken(new Token(token));
	}
	
	/**
	 * Appends the given token to the internal list of tokens.
	 * 
	 * @param token The token to add.
	 */
	protected void appendToken(Token token) {
		synchronized (getTokenList()) {
			getTokenList().add(token);
		}
	}
	
	@Override
	public String toString() {
		StringBuilder result = new StringBuilder();
		
		synchronized (getTokenList()) {
			// The first token is written bare. Each later token is preceded by the separator
			// unless the token before it was a separator token.
			Iterator<Token> iterator = getTokenList().iterator();
			
			if (iterator.hasNext()) {			
				Token nextToken = iterator.next();
				Token lastToken = nextToken;
				result.append(lastToken);
				
				while (iterator.hasNext()) {
					nextToken = iterator.next();
					
					if (!lastToken.isSeparator()) {
						result.append(getSeparator()); // Don't append when the previous token is already a separator.
					}
					
					result.append(nextToken);
					lastToken = nextToken;
				}
			}
		}

		return result.toString();		
	}
	
	/**
	 * Returns all chunks that would be in any former toString representation as string array.
	 * Keep in mind that the chunks may change when the buffer is modified. This method may be used
	 * when the buffer would be detached from all references and the used separator is special enough
	 * not to appear multiple times otherwise.
	 * 
	 * @return Array of substrings between separators.
	 */
	public String[] getChunks() {
		synchronized (getTokenList()) {
			// Separator tokens appear as entries of their own. No automatic separators are
			// included.
			String[] result = new String[getTokenList().size()];
			
			for (int i = 0; i < result.length; i++) {
				result[i] = String.valueOf(getTokenList().get(i));
			}
			
			return result;
		}
	}
	
	@Override
	public void addSeparator() {
		appendSeparator();
	}
	
	@Override
	public void appendSeparator() {
		// Stores the separator text as it is now, flagged so that toString skips the separator
		// after it.
		synchronized (getTokenList()) {
			getTokenList().add(new Token(getSeparator(), true));
		}
	}
}
