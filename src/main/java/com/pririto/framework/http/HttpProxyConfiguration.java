/*
 * Fixed host name and port pair that ProxyHttpResourceLoader turns into the socket address of its
 * HTTP proxy.
 */
package com.pririto.framework.http;

import com.pririto.framework.io.net.SocketTarget;

/**
 * Host and port of an HTTP proxy.
 */
public class HttpProxyConfiguration implements SocketTarget {

	private final String hostName;

	private final int port;

	public HttpProxyConfiguration(String hostName, int port) {
		this.hostName = hostName;
		this.port = port;
	}

	@Override
	public String getHostName() {
		return hostName;
	}

	@Override
	public int getPort() {
		return port;
	}
}
