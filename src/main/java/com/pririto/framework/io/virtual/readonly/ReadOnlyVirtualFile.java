package com.pririto.framework.io.virtual.readonly;

import com.pririto.framework.io.virtual.VirtualFile;
import com.pririto.framework.io.virtual.filter.VirtualFileFilter;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * A read-only virtual file representation is intended for read-only access on
 * files. This interface allows a more convenient read-only access.
 * A NonExistingReadOnlyVirtualFile denotes a non-existent file.
 */
public interface ReadOnlyVirtualFile {

	String getName();

	String getAbsoluteName();

	ReadOnlyVirtualFile getParent();

	/**
	 * A result may stand for a missing file, so check exists or hasChild before reading it.
	 */
	ReadOnlyVirtualFile getChild(String name);

	boolean hasChild(String name);

	Iterable<? extends ReadOnlyVirtualFile> listDirectory();

	Iterable<? extends ReadOnlyVirtualFile> listDirectory(VirtualFileFilter filter);

	boolean isDirectory();

	boolean isFile();

	boolean isLocal();

	InputStream getInputStream() throws IOException;

	File getLocalFile() throws IOException;

	void disposeLocalFile(File localFile) throws IOException;

	/**
	 * Per the type comment, a missing file is an object whose exists returns false.
	 */
	boolean exists();

	void copyContentTo(VirtualFile copy) throws IOException;

	long getLastModified();

	long getSize() throws IOException;

	boolean isEmpty();

	boolean canRead();

	boolean canWrite();

    String getCanonicalName() throws IOException;

    URL getUrl();
}
