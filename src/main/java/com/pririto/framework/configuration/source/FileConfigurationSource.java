package com.pririto.framework.configuration.source;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Configuration source that is represented by a file.
 */
public class FileConfigurationSource implements ConfigurationSource
{
    /**
     * The <code>File</code> object that is used as the configuration source.
     */
    private final File file;


    /**
     * Creates a new configuration source from the file.
     *
     * @param file The <code>File</code> that is used as the configuration source.
     */
    public FileConfigurationSource(File file)
    {
        // The file is not checked here. Problems appear only when the stream is opened.
        this.file = file;
    }


    /**
     * Returns a <code>FileInputStream</code> with the file as the input.
     *
     * @return A <code>FileInputStream</code> of the wrapped file.
     * @throws IOException If the file for the stream cannot be found.
     */
    public InputStream getContentStream() throws IOException
    {
        // Each call opens a new stream, which the caller must close. A missing file, or a
        // directory, gives a FileNotFoundException, which is an IOException.
        return new FileInputStream(getFile());
    }


    /**
     * Returns the file that represents the configuration.
     *
     * @return The <code>File</code> which is used as the source for
     *         configuring the state of an application.
     */
    public File getFile()
    {
        return file;
    }
}
