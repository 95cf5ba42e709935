package com.pririto.framework.loader;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Provides functionalities to get in- or output streams for a model source.
 * 
 */
public interface ModelSource {

	/**
	 * Should return the last modification stamp of this model source.
	 * 
	 * @return The last modification stamp of this model source.
	 */
	public abstract long getLastModificationStamp();

	/**
	 * Returns an input stream to read the source of the model.
	 * 
	 * @return The file as file input stream.
	 * @throws IOException If the file could not be found.
	 */
	public abstract InputStream getInputStream() throws IOException;

	/**
	 * Returns an output stream to write the source of the model.
	 * 
	 * @return The file as file output stream.
	 * @throws IOException If the file could not be found.
	 */
	public abstract OutputStream getOutputStream() throws IOException;

}
