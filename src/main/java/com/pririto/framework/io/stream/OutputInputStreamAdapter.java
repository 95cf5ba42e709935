/*
 * Buffers written bytes in memory and offers them as an input stream over a copy of the bytes so
 * far.
 */
package com.pririto.framework.io.stream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class OutputInputStreamAdapter extends ByteArrayOutputStream {

	public OutputInputStreamAdapter() {
		super();
	}

	public OutputInputStreamAdapter(final int size) {
		super(size);
	}

	public InputStream asInputStream() {
		return new ByteArrayInputStream(toByteArray());
	}
}
