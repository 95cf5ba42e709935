/*
 * Opens each URL through an HTTP proxy built from the stored configuration and wraps the
 * connection's stream and reported length in a GenericHttpResource. forLargeContent returns a new
 * loader with the same configuration and the large-content flag set.
 */
package com.pririto.framework.http;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;

/**
 * Fetches resources through the configured HTTP proxy.
 */
public class ProxyHttpResourceLoader extends PrepareableHttpResourceLoader {

	private final HttpProxyConfiguration proxyConfiguration;

	public ProxyHttpResourceLoader(HttpProxyConfiguration proxyConfiguration, boolean largeContent) {
		super(largeContent);
		this.proxyConfiguration = proxyConfiguration;
	}

	@Override
	public HttpResourceLoader forLargeContent() {
		return new ProxyHttpResourceLoader(proxyConfiguration, true);
	}

	@Override
	public HttpResource getResourceAt(URL url) throws IOException {
		Proxy proxy = new Proxy(Proxy.Type.HTTP,
				new InetSocketAddress(proxyConfiguration.getHostName(), proxyConfiguration.getPort()));
		URLConnection connection = url.openConnection(proxy);
		try {
			// An IllegalArgumentException raised while reading the connection reaches callers as
			// IOException, the one failure the method declares.
			return new GenericHttpResource(connection.getInputStream(), connection.getContentLengthLong());
		} catch (IllegalArgumentException e) {
			throw new IOException(e);
		}
	}
}
