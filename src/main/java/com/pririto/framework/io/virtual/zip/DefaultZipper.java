/*
 * Implements Zipper by wrapping the given file's local File in a LocalVirtualZipFile, either newly
 * filled with content or opened as it is.
 */
package com.pririto.framework.io.virtual.zip;

import com.pririto.framework.io.virtual.VirtualFile;

import java.io.IOException;

/**
 * Extend this to change the zipper implementation
 *
 */
public class DefaultZipper implements Zipper {
	@Override
	public VirtualZipFile createAndFillZipFileFrom(VirtualFile zipFile, Iterable<VirtualFile> contentFiles)
			throws IOException {
		// The zip is fully written inside this constructor, so it is complete when returned.
		return new LocalVirtualZipFile(zipFile, contentFiles);
	}

	@Override
	public VirtualZipFile getZipFileFrom(VirtualFile zipFile) throws IOException {
		return new LocalVirtualZipFile(zipFile);
	}
}
