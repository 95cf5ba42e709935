/*
 * Holds one zip entry's source stream, file name, byte length and archive directory; FileZipper
 * pumps getLength bytes from the stream into the zip and asks getZipPath for the entry name.
 */
package com.pririto.framework.io.compression;

import com.pririto.framework.text.Text;
import com.pririto.framework.text.buffer.ChunkBuffer;
import com.pririto.framework.text.buffer.DirectChunkBuffer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Wrapper class for an entry to add to a zip file. Can be anything which is
 * represented by an {@link InputStream}.
 * 
 */
public class ZipperEntry
{
	private final InputStream data;
	private final String zipPath;
	private final long length;
	private final String name;

	/**
	 * The file stream is opened at construction, so an unreadable file fails here rather than when
	 * the zip is written.
	 */
	public ZipperEntry(File file, String path) throws IOException
	{
		this(new FileInputStream(file), file.getName(), file.length(),
				path);
	}

	public ZipperEntry(InputStream data, String name, long length, String path)
	{
		this.data = data;
		this.length = length;
		this.name = name;
		zipPath = path;
	}

	public long getLength()
	{
		return length;
	}

	public InputStream getInputStream()
	{
		return data;
	}

	public String getZipPath()
	{
		ChunkBuffer buffer = new DirectChunkBuffer("/");

		// The path is added only when Text.hasContent accepts it; otherwise the entry name starts
		// with the file name.
		if (isRelevantPath(zipPath))
		{
			buffer.add(zipPath);
		}

		buffer.add(name);

		return buffer.toString();
	}

	private static boolean isRelevantPath(String zipPath)
	{
		return Text.hasContent(zipPath);
	}
}
