package com.pririto.framework.io.file;

import com.pririto.framework.io.virtual.VirtualFile;

import java.io.IOException;

/**
 * An operation on a {@link VirtualFile} object.
 * 
 */
public interface FileOperation
{
	/**
	 * Operate on file.
	 * 
	 * @param file The file to work on.
	 * @throws IOException if the operation fails
	 */
	void operateOn(VirtualFile file) throws IOException;
}
