package com.pririto.framework.io.net;

/**
 * A SocketTarget combines a host address and an IP port.
 */
public interface SocketTarget {
    /**
     * @return the host address
     */
    String getHostName();
    /**
     * @return the IP port
     */
    int getPort();
}
