package com.pririto.framework.util;

import com.pririto.framework.text.buffer.ChunkBuffer;
import com.pririto.framework.text.buffer.DirectChunkBuffer;
import com.pririto.framework.text.transformation.Embrace;

/**
 * Helper class for generating element name for logging and exception messages etc.<br>
 * <b>Attention</b>: The more levels of this method you look back from the calling method, the
 * greater the performance loss. This applies especially to {@code myCallingMethods}.
 */
public final class GetNameOf
{

	private GetNameOf()
	{
		// Private constructor
	}

	/**
	 * The public entry methods must call this directly, because the fixed offset of 2 counts
	 * exactly this frame and one entry frame. A level beyond the stack depth throws
	 * ArrayIndexOutOfBoundsException.
	 */
	protected static String getTraceLineFrom(final StackTraceElement[] resultTrace, int level)
	{
		final ChunkBuffer result = new DirectChunkBuffer(", ");

		for (int i = 0; i < level; i++)
		{
			// skip this helper and the public entry method
			final int currentDepth = i + 2;

			result.add(Embrace.withParentheses(resultTrace[currentDepth].getFileName()
					+ ":" + resultTrace[currentDepth].getLineNumber()));
		}
		return result.toString();
	}

	public static String myCallingMethod()
	{
		// Creating the Throwable captures the whole stack; this is the cost the class comment
		// warns about.
		final StackTraceElement[] resultTrace = new Throwable().getStackTrace();
		return getTraceLineFrom(resultTrace, 1);
	}

	public static String myCallingMethods(int level)
	{
		final StackTraceElement[] resultTrace = new Throwable().getStackTrace();
		return getTraceLineFrom(resultTrace, level);
	}
}
