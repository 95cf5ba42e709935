package com.pririto.framework.io.virtual;

import com.pririto.commons.io.StreamProvider;
import com.pririto.framework.io.virtual.filter.VirtualFileFilter;
import com.pririto.framework.io.virtual.readonly.ReadOnlyVirtualFile;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * VirtualFiles are independent from the actual file system.
 * You can use them to read or write in memory or on disk.
 *
 */
public interface VirtualFile extends ReadOnlyVirtualFile,
StreamProvider {
	/**
	 * Creates a child with the given name beneath this file.
	 */
	VirtualFile createFile(String name) throws IOException;

	VirtualFile createAsFile() throws IOException;

	VirtualFile createAsDirectory() throws IOException;

	@Override
	String getName();

	@Override
	String getAbsoluteName();

	/**
	 * Narrows the read-only return type, so navigating from a writable file stays writable.
	 */
	VirtualFile getParent();

	VirtualFile getChild(String name);

	/**
	 * Listings are narrowed to VirtualFile, so listed entries can be written to directly.
	 */
	@Override
	Iterable<? extends VirtualFile> listDirectory();

	@Override
	Iterable<? extends VirtualFile> listDirectory(VirtualFileFilter filter);

	@Override
	boolean isDirectory();

	@Override
	boolean isFile();

	/**
	 * If local you can call <code>getLocalFile</code>.
	 * Non local files will create local files from their content.
	 * They should be deleted using <code>dispose</code>.
	 */
	@Override
	boolean isLocal();

	@Override
	InputStream getInputStream() throws IOException;

	OutputStream getOutputStream() throws IOException;

	OutputStream getAppendingOutputStream() throws IOException;

	@Override
	File getLocalFile() throws IOException;

	@Override
	void disposeLocalFile(File localFile) throws IOException;

	@Override
	boolean exists();

	@Override
	void copyContentTo(VirtualFile copy) throws IOException;

	/**
	 * Replaces old content with the given content.
	 * @param content <code>InputStream</code> with the new content.
	 * @throws IOException
	 */
	long saveContent(InputStream content) throws IOException;

	/**
	 * Sets the time of last modification.
	 */
	void setLastModified(long time);

	@Override
	long getLastModified();

	@Override
	long getSize() throws IOException;

	/**
	 * If the file is non local, its local representation managed
	 * by this instance will be deleted.
	 * @throws IOException
	 */
	void dispose() throws IOException;

	@Override
	boolean isEmpty();

	@Override
	boolean canRead();

	@Override
	boolean canWrite();

	void renameTo(String newName) throws IOException;

	void move(VirtualFile target) throws IOException;

	/**
	 * VirtualFileBase moves this file to the target directory's child of the same name.
	 */
	void moveInto(VirtualFile targetDirectory) throws IOException;

	/**
	 * Covers only the entries listDirectory(filter) returns, not the whole tree.
	 */
	VirtualFileCollection forEach(VirtualFileFilter filter);
}
