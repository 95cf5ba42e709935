package com.pririto.framework.configuration.source;

import java.io.IOException;
import java.io.InputStream;

/**
 * Common interface for all configuration sources that can be used in grouping and
 * bundling of configuration source objects.
 */
public interface ConfigurationSource
{
    /**
     * Returns an input stream of the configuration source that can be used
     * to read the configuration values.
     *
     * @return An <code>InputStream</code> of the source resource.
     * @throws IOException If an error occurs while establishing the stream.
     */
    public InputStream getContentStream() throws IOException;
}
