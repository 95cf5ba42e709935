/*
 * Makes sure a file exists at a path, creating its missing parent directories first and then an
 * empty file.
 */
package com.pririto.framework.io.file;

import java.io.File;
import java.io.IOException;

public final class CreateFile
{
	private CreateFile()
	{
		// nothing to do
	}

	public static File forPath(String filepath) throws IOException
	{
		File result = new File(filepath);
		File parent = result.getParentFile();
		if (parent != null)
		{
			parent.mkdirs();
		}
		if (!result.exists())
		{
			result.createNewFile();
		}
		return result;
	}
}
