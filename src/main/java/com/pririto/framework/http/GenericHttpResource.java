package com.pririto.framework.http;

import java.io.InputStream;

/**
 * A resource with the given content stream and size.
 */
public class GenericHttpResource implements HttpResource {

	private final InputStream content;

	private final long size;

	public GenericHttpResource(InputStream content, long size) {
		this.content = content;
		this.size = size;
	}

	@Override
	public InputStream getContent() {
		return content;
	}

	@Override
	public long getContentLength() {
		return size;
	}
}
