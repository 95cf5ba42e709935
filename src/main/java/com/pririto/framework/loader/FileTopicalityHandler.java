package com.pririto.framework.loader;

import java.io.File;

/**
 * This topicality handler uses a file for its underlying data source. Reload is
 * based on the given filesystems
 * {@link File#lastModified() modification time stamp}.
 * 
 */
public class FileTopicalityHandler extends GenericTopicalityHandler {

	/**
	 * Creates a new topicality handler using the file given as underlying data
	 * source.
	 * 
	 * @param file The underlying data source for this topicality handler.
	 */
	public FileTopicalityHandler(File file) {
		// A null file is rejected by FileWrapper with IllegalArgumentException.
		this(new FileWrapper(file));
	}

	/**
	 * Creates a new topicality handler using the given file wrapper as its
	 * underlying data source.
	 * 
	 * @param wrapper The wrapper to use as the underlying data source for this
	 *        topicality handler.
	 */
	protected FileTopicalityHandler(FileWrapper wrapper) {
		super(wrapper);
	}

	/**
	 * Wrapper for {@link FileWrapper#isFile()}.
	 * 
	 * @return <code>True</code> if the wrapper holds a file.
	 */
	public final boolean isFile() {
		// FileWrapper rejects null, so this is true for every instance built through these
		// constructors.
		return getFileWrapper().isFile();
	}

	/**
	 * Returns the handled file.
	 * 
	 * @return The handled file.
	 */
	public final File getFile() {
		return getFileWrapper().getFile();
	}

	/**
	 * Returns the file wrapper that was given to the constructor of this
	 * object.
	 * 
	 * @return The file wrapper that was given to the constructor of this
	 *         object.
	 */
	public final FileWrapper getFileWrapper() {
		// The cast holds because every constructor passes a FileWrapper to the superclass.
		return (FileWrapper) getModelSource();
	}
}
