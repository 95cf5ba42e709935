/*
 * Creates each directory named by a slash-separated path beneath a fixed root, one level at a
 * time: beneath wraps the root and forPath walks the path's segments.
 */
package com.pririto.framework.io.file;

import com.pririto.framework.io.virtual.VirtualFile;
import com.pririto.framework.io.virtual.local.LocalVirtualFile;
import com.pririto.framework.text.parsing.StringChunker;

import java.io.File;
import java.io.IOException;

/**
 * This class creates all directories for a given filepath
 * 
 */
public final class CreateDirectories
{
	private final VirtualFile root;

	private CreateDirectories(VirtualFile root)
	{
		this.root = root;
	}

	public static CreateDirectories beneath(File directory)
	{
		return beneath(new LocalVirtualFile(directory));
	}

	public static CreateDirectories beneath(VirtualFile directory)
	{
		return new CreateDirectories(directory);
	}

	public void forPath(String path) throws IOException
	{
		StringChunker chunker = new StringChunker(path, "/");

		VirtualFile currentDirectory = root;

		while(chunker.hasNext())
		{
			String directoryName = chunker.next();
			// Each step continues from the directory just created, so "a/b" yields root/a and then
			// root/a/b.
			currentDirectory = currentDirectory.getChild(directoryName).createAsDirectory();
		}

	}
}
