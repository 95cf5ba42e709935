package com.pririto.framework.loader;

import com.pririto.framework.io.file.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File wrapper to wrap a file as a {@link ModelSource}.
 * 
 */
public class FileWrapper implements ModelSource {

	private final File file;

	/**
	 * Creates a new wrapper wrapping the given file. After creation:
	 * <ul>
	 * <li>reading the file will be possible for input with
	 * {@link #getInputStream()}.</li>
	 * <li>writing to the file will be possible for output with
	 * {@link #getOutputStream()}.</li>
	 * </ul>
	 * Note: Changes to the wrapped file after creation of the wrapping object
	 * do not longer have effect on the wrapping object which may result in an
	 * unexpected or incorrect behavior.
	 * <p>
	 * Any changes to the underlying file should be done by the wrapper only,
	 * e.g. writing something to the file.
	 * </p>
	 * 
	 * @param file The file to wrap.
	 * @throws IllegalArgumentException When the argument <code>null</code> was
	 *         given.
	 */
	public FileWrapper(File file) {
		checkForValidity(file);
		this.file = file;
	}

	/**
	 * Rejects null only; a non-existent file is accepted.
	 */
	private void checkForValidity(Object toCheck) {
		if (toCheck == null) {
			throw new IllegalArgumentException("Argument sollte nicht null sein.");
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.pririto.framework.loader.ModelSource#getInputStream()
	 */
	@Override
	public InputStream getInputStream() throws IOException {
		// The caller owns the returned stream and must close it.
		return new FileInputStream(file);
	}

	/**
	 * Missing parent directories are created first, because FileOutputStream does not create them.
	 * A target without a parent directory skips this step.
	 */
	private OutputStream getOutputStream(File target) throws FileNotFoundException {
		File targetDir = target.getParentFile();
		if (targetDir != null && !targetDir.exists()) {
			boolean success = targetDir.mkdirs();
			// A failed mkdirs is passed on to FileUtil and is not thrown here; opening the stream
			// comes next either way.
			FileUtil.ensureSuccessWithWarning("Error while creating dir", success);
		}
		return new FileOutputStream(target);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.pririto.framework.loader.ModelSource#getOutputStream()
	 */
	@Override
	public OutputStream getOutputStream() throws IOException {
		return getOutputStream(file);
	}

	/**
	 * @return <code>True</code> if a file is wrapped.
	 */
	public boolean isFile() {
		// The constructor rejects null and the field is final, so this is always true.
		return file != null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.pririto.framework.loader.ModelSource#getLastModificationStamp()
	 */
	@Override
	public long getLastModificationStamp() {
		// File.lastModified returns 0 for a missing file or on an I/O error, which
		// GenericTopicalityHandler then compares like any other stamp.
		return file.lastModified();
	}

	/**
	 * @return The wrapped file.
	 */
	public File getFile() {
		return file;
	}
}
