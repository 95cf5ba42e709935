/*
 * Builds File objects for directory paths and can create the whole directory tree for a path,
 * either throwing or logging on failure.
 */
package com.pririto.framework.io.file;

import com.pririto.framework.logging.LoggedObject;

import java.io.File;
import java.io.IOException;

public final class Directory extends LoggedObject
{
	private Directory()
	{
		// nothing to do
	}
	
	public static File forPath(File base,String relativePath)
	{
		return new File(base, relativePath);
	}

	public static File forPath(String path)
	{
		return new File(path);
	}

	public static File ensureForPath(String path) throws IOException
	{
		File result = forPath(path);
		// An existing path is returned as is, even when it names a file rather than a directory.
		if (!result.exists())
		{
			boolean success = result.mkdirs();
			if(!success)
			{
				throw new IOException("Could not create directory structure for " + path);
			}
		}
		return result;
	}
	
	/**
	 * Logs a fatal error and returns null if the directory cannot be created.
	 */
	public static File ensureForPathOrFailFast(String path)
	{
		try
		{
			return ensureForPath(path);
		}
		catch (IOException e)
		{
			getStaticLogger().fatal("Could not ensure directory for " + path, e);
			// Callers get null instead of an exception, so they must check the result.
			return null;
		}
	}
}
