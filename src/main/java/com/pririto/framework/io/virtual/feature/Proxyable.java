/*
 * Declares a way to get an HTTP virtual file set up with the given proxy configuration.
 */
package com.pririto.framework.io.virtual.feature;

import com.pririto.framework.http.HttpProxyConfiguration;
import com.pririto.framework.io.virtual.http.HttpVirtualFile;

public interface Proxyable {
	HttpVirtualFile withProxy(HttpProxyConfiguration proxyConfiguration);
}
