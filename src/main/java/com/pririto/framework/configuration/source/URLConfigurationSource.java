package com.pririto.framework.configuration.source;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Configuration source that is based on a resource located at a specific URL.
 */
public class URLConfigurationSource implements ConfigurationSource
{
    /**
     * The URL the configuration is located initially.
     */
    private final URL url;


    /**
     * Creates a new configuration source object.
     *
     * @param url The URL from which the configuration may be read from.
     */
    public URLConfigurationSource(URL url)
    {
        this.url = url;
    }


    /**
     * Returns a stream to read the configuration values into the framework.
     *
     * @return An <code>InputStream</code> of the wrapped URL.
     * @throws IOException If an error occurs while establishing the connection.
     */
    public InputStream getContentStream() throws IOException
    {
        // Each call opens a new connection and stream, and the caller must close the stream.
        // openConnection does not connect but getInputStream does, so network errors surface here
        // as IOException.
        return getURL().openConnection().getInputStream();
    }


    /**
     * Returns the source URL of the configuration.
     *
     * @return The configured URL.
     */
    public URL getURL()
    {
        return url;
    }
}
