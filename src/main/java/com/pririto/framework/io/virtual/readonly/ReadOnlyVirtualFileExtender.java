/*
 * Adapts a ReadOnlyVirtualFile to the full VirtualFile type. Each read operation is passed through
 * to the wrapped file. The write operations shown (move, createFile, the output streams,
 * saveContent, renameTo and dispose) throw IOException with a fixed message, and setLastModified
 * throws UnsupportedOperationException. Parents, children and directory listings are wrapped in
 * the same way, so walking the tree stays inside read-only views. The two create methods act only
 * as checks: they return this when the wrapped file already has the requested form.
 */
package com.pririto.framework.io.virtual.readonly;

import com.pririto.framework.io.virtual.VirtualFile;
import com.pririto.framework.io.virtual.VirtualFileBase;
import com.pririto.framework.io.virtual.filter.VirtualFileFilter;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Makes a read-only file more appropriate to the usual usage of <code>VirtualFile</code>s,
 * separating read-only files from writable ones by an exception
 */
public class ReadOnlyVirtualFileExtender extends VirtualFileBase {
	/**
	 * Shared message for every refused write and for failed create checks.
	 */
	private static final String READ_ONLY = "Read only!";
	private final ReadOnlyVirtualFile file;

	public ReadOnlyVirtualFileExtender(final ReadOnlyVirtualFile file) {
		this.file = file;
	}

	/**
	 * Nothing is created here. This returns this only if the wrapped file already exists as a
	 * regular file and throws otherwise, so callers can use it as an assertion.
	 */
	public ReadOnlyVirtualFileExtender createAsFile() throws IOException {
		if (!file.exists() || !file.isFile()) {
			throw new IOException(READ_ONLY);
		}
		return this;
	}

	public void move(VirtualFile newFile) throws IOException {
		throw new IOException(READ_ONLY);
	}

	public boolean canRead() {
		return file.canRead();
	}

	/**
	 * Always false, since the write methods here always throw.
	 */
	public boolean canWrite() {
		return false;
	}

	public void copyContentTo(VirtualFile copy) throws IOException {
		file.copyContentTo(copy);
	}

	public void disposeLocalFile(File localFile) throws IOException {
		file.disposeLocalFile(localFile);
	}

	public boolean exists() {
		return file.exists();
	}

	public String getAbsoluteName() {
		return file.getAbsoluteName();
	}

	public VirtualFile getChild(String name) {
		// Whatever the wrapped file returns for the name is wrapped, and a null result passes
		// through as null.
		return wrapReadOnlyVirtualFile(file.getChild(name));
	}

	public boolean hasChild(String name) {
		return file.hasChild(name);
	}

	public InputStream getInputStream() throws IOException {
		return file.getInputStream();
	}

	public long getLastModified() {
		return file.getLastModified();
	}

	public File getLocalFile() throws IOException {
		return file.getLocalFile();
	}

	public String getName() {
		return file.getName();
	}

	public VirtualFile getParent() {
		// A wrapped file whose parent is null yields null here as well.
		return wrapReadOnlyVirtualFile(file.getParent());
	}

	public long getSize() throws IOException {
		return file.getSize();
	}

	public boolean isDirectory() {
		return file.isDirectory();
	}

	public boolean isEmpty() {
		return file.isEmpty();
	}

	public boolean isFile() {
		return file.isFile();
	}

	public boolean isLocal() {
		return file.isLocal();
	}

	private VirtualFile wrapReadOnlyVirtualFile(ReadOnlyVirtualFile file) {
		// A file that already implements VirtualFile is returned as it is, without wrapping, so
		// its own write methods still apply; null is cast and returned unchanged.
		if (file == null || file instanceof VirtualFile) {
			return (VirtualFile) file;
		}
		return new ReadOnlyVirtualFileExtender(file);
	}
	
	private Iterable<VirtualFile> wrapReadOnlyVirtualFiles(Iterable<? extends ReadOnlyVirtualFile> files){
		// The list is filled eagerly, so which files it contains is fixed when listDirectory is
		// called.
		List<VirtualFile> result = new ArrayList<VirtualFile>();
		for(ReadOnlyVirtualFile file : files){
			result.add(wrapReadOnlyVirtualFile(file));
		}
		return result;
	}

	public Iterable<? extends VirtualFile> listDirectory() {
		return wrapReadOnlyVirtualFiles(file.listDirectory());
	}

	public Iterable<? extends VirtualFile> listDirectory(VirtualFileFilter filter) {
		return wrapReadOnlyVirtualFiles(file.listDirectory(filter));
	}

	public ReadOnlyVirtualFileExtender createAsDirectory() throws IOException {
		// This only checks: an existing directory passes, and anything else, including a missing
		// path, throws.
		if (!isDirectory()) {
			throw new IOException(READ_ONLY);
		}
		return this;
	}

	public VirtualFile createFile(String name) throws IOException {
		throw new IOException(READ_ONLY);
	}

	public OutputStream getOutputStream() throws IOException {
		throw new IOException(READ_ONLY);
	}

	public OutputStream getAppendingOutputStream() throws IOException {
		throw new IOException(READ_ONLY);
	}

	public long saveContent(InputStream is) throws IOException {
		throw new IOException(READ_ONLY);
	}

	public void renameTo(String newName) throws IOException {
		throw new IOException(READ_ONLY);
	}

	/**
	 * Disposing is refused as well, so the wrapped file cannot be deleted through this view.
	 */
	public void dispose() throws IOException {
		throw new IOException(READ_ONLY);
	}

	public void setLastModified(long millis) {
		throw new UnsupportedOperationException();
	}

	public String getCanonicalName() throws IOException {
		return file.getCanonicalName();
	}

	public URL getUrl() {
		return file.getUrl();
	}

}
