package com.pririto.framework.http;

import java.io.IOException;
import java.io.InputStream;

/**
 * A resource fetched over HTTP: its content and its length.
 */
public interface HttpResource {

	/**
	 * @return the open stream of the content.
	 */
	InputStream getContent() throws IOException;

	/**
	 * @return the length the server gave, or -1 if it gave none.
	 */
	long getContentLength();
}
