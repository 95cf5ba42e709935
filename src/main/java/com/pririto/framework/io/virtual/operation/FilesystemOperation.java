/*
 * Callback contract with one hook for files and one for directories, each allowed to throw
 * IOException.
 */
package com.pririto.framework.io.virtual.operation;

import com.pririto.framework.io.virtual.VirtualFile;

import java.io.IOException;

public interface FilesystemOperation{

	public void onFile(VirtualFile virtualFile) throws IOException;
	public void onDirectory(VirtualFile virtualFile) throws IOException;
	
}
