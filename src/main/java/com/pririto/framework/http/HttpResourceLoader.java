package com.pririto.framework.http;

import java.io.IOException;
import java.net.URL;

/**
 * Fetches resources over HTTP.
 */
public interface HttpResourceLoader {

	/**
	 * Sends the request for the URL.
	 * 
	 * @return the resource, its content stream open.
	 */
	HttpResource getResourceAt(URL url) throws IOException;

	/**
	 * @return a loader like this one, prepared for large content.
	 */
	HttpResourceLoader forLargeContent();

	boolean handlesLargeContent();
}
