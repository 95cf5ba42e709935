package com.pririto.framework.io.virtual.zip;

import com.pririto.framework.io.virtual.VirtualFile;
import com.pririto.framework.io.virtual.filter.VirtualFileFilter;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

/**
 * <b>WARNING: This interface is EXPERIMENTAL and may change in the future.</b>
 *
 * Represents a virtual zip file. Of course, the implementation uses real files,
 * however, the advantage over an ordinary <code>ZipFile</code> is that here
 * operations can circumvent on other filesystems such as sftp.
 *
 */
public interface VirtualZipFile extends Closeable {
	/**
	 * Adds all files from the specified directory to the zip.
	 * @throws IOException if the zip operation fails.
	 */
	void addAllFrom(VirtualFile contentDirectory) throws IOException;

	/**
	 * In LocalVirtualZipFile this unmounts the archive at the zip's path.
	 */
	@Override
	void close() throws IOException;

	/**
	 * LocalVirtualZipFile throws IOException when no top-level entry has this exact name.
	 */
	VirtualFile getChild(String filename) throws IOException;

	boolean hasChild(String filename) throws IOException;

	/**
	 * Gets us InputStream that allows us to read from the selected zip file.
	 *
	 * @return The InputStream
	 */
	InputStream getInputStream() throws IOException;

	/**
	 * Size of the zip file itself.
	 */
	long getSize() throws IOException;

	String getName();
	/**
	 * Delivers the local (!) absolute name of the zip file, including the
	 * path.
	 * @return local file name, including the path
	 */
	String getAbsoluteName();

	/**
	 * Removes/deletes the zip file from the local filesystem.
	 * @throws IOException if the file cannot be deleted for whatever reason.
	 */
	void dispose() throws IOException;

	/**
	 * Copies every entry into dir, keeping their relative paths.
	 */
	void extractTo(VirtualFile dir) throws IOException;

	/**
	 * Lists only the top-level entries the filter accepts.
	 */
	Iterable<VirtualFile> listDirectory(VirtualFileFilter fileFilter);
}
