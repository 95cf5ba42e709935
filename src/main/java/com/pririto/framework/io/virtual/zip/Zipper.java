package com.pririto.framework.io.virtual.zip;

import com.pririto.framework.io.virtual.VirtualFile;

import java.io.IOException;

/**
 * Creational API for zip files
 *
 * @todo Move into VirtualZipFile (Was: @see VirtualZipFile(VirtualFile,Iterable))
 */
public interface Zipper {
	/**
	 * Creates a new {@link VirtualZipFile} using the specified VirtualFile.
	 * This method fills the file with the specified contents.
	 *
	 * @param zipFile The name of the zip file to create.
	 * @throws IOException If there one of the filles cannot be written.
	 */
	VirtualZipFile createAndFillZipFileFrom(VirtualFile zipFile, Iterable<VirtualFile> contentFiles) throws IOException;

	/**
	 * Opens given zip file
	 */
	VirtualZipFile getZipFileFrom(VirtualFile zipFile) throws IOException;
}
