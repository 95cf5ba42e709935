package com.pririto.framework.io.stream;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Discards every byte written. Used as a sink when a stream only needs to be read to its end.
 */
public final class NullOutputStream extends OutputStream {

	@Override
	public void write(final int b) throws IOException {
		// do nothing, suppress all output
	}

}
