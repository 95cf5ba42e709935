/*
 * Wraps a path string and hands it out with backslashes turned into slashes, or converted to
 * either platform's separator; with joins another path so that a slash separates the two parts.
 */
package com.pririto.framework.io.file;

import com.pririto.framework.text.Text;

/**
 * Represents a simple file path in terms of a textual representation of a relative path string.
 * 
 */
public class FilePath
{
	private static final String SLASH = "/";
	private static final String BACKSLASH = "\\";
	
	
	private final String path;
	
	public FilePath(String path)
	{
		this.path = path;
	}
	
	public FilePath with(String append)
	{
		return with(new FilePath(append));
	}
	
	public FilePath with(FilePath append)
	{
		// The appended part gets a leading slash unless it has one; when this path already ends in
		// a slash, the leading slash is removed instead, so "a/" with "/b" gives "a/b".
		String toAppend = Text.modify(append.normalized()).ifMissing().prepend(SLASH);
		if(endsWithSlash()) toAppend = Text.modify(append.normalized()).removeLeading(SLASH); 
		// The raw path is kept, so backslashes in it stay until normalized() or asText() is
		// called.
		return new FilePath(path + toAppend);
	}
	
	public boolean endsWithSlash()
	{
		return normalized().endsWith(SLASH);
	}
	
	public String asText()
	{
		return normalized();
	}
	
	public String forWindowsPlatform()
	{
		return asWindowsPlatformString(path);
	}
	
	public String forUnixPlatform()
	{
		return asUnixPlatformString(path);
	}
	
	public String normalized()
	{
		return asNormalizedPath(path);
	}
	
	public static String asWindowsPlatformString(String filepath)
	{
		return filepath.replace(SLASH, BACKSLASH);
	}
	
	public static String asUnixPlatformString(String filepath)
	{
		return filepath.replace(BACKSLASH, SLASH);
	}
	
	public static String asNormalizedPath(String filepath)
	{
		return asUnixPlatformString(filepath);
	}
	
	@Override
	public String toString()
	{
		return asText();
	}
}
