package com.pririto.framework.io.compression;

import com.pririto.framework.io.stream.pump.StreamPumper;
import com.pririto.framework.io.tools.IOCloser;
import com.pririto.framework.logging.LoggedObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Creates zip files from a mixed collection of local files and other input
 * streams.
 * 
 */
public class FileZipper extends LoggedObject
{

	/**
	 * Collection of {@link ZipperEntry} elements for the zip file.
	 */
	private final List<ZipperEntry> entryList;
	private final OutputStream target;
	private String comment;

	/**
	 * Preset compression levels to avoid problems with unsure reading of
	 * compression numbers.
	 */
	public enum CompressionLevel
	{
		/**
		 * Values 9 down to 0 are the levels ZipOutputStream.setLevel accepts; NONE still deflates
		 * but without compression.
		 */
		HIGHEST(9),

		HIGHER(8),

		HIGH(7),

		ABOVE_AVERAGE(6),

		MEDIUM(5),

		BELOW_AVERAGE(4),

		LOW(3),

		LOWER(2),

		LOWEST(1),

		NONE(0);

		private int internalCompressionLevel;

		private CompressionLevel(int compressionLevel)
		{
			internalCompressionLevel = compressionLevel;
		}

		public int getCompressionLevelAsInt()
		{
			return internalCompressionLevel;
		}
	}

	/**
	 * Wraps around the Java API for creating zip files.
	 * 
	 * @param targetFile
	 *            The file to be created.
	 * @param comment
	 *            The comment added to the zip archive.
	 * @throws IOException
	 *             Thrown if the creation of the outputstream throws an
	 *             exception.
	 */
	public FileZipper(File targetFile, String comment) throws IOException
	{
		this(new FileOutputStream(targetFile), comment);
	}

	/**
	 * Wraps around the Java API for creating zip files.
	 * 
	 * <b>Important:</b> The target stream is closed after {@link #writeZip}.
	 * 
	 * @param target
	 *            The {@link OutputStream} into which the zip data will be
	 *            written.
	 * @param comment
	 *            The comment added to the zip archive.
	 */
	public FileZipper(OutputStream target, String comment)
	{
		entryList = new ArrayList<ZipperEntry>();
		this.target = target;
		setComment(comment);
	}

	/**
	 * Adds a file to the zip file.
	 * 
	 * @param file
	 *            The file to add.
	 * @throws IOException
	 *             Thrown if the {@link ZipperEntry} cound not be created for the
	 *             file (i.e., the file could not be read).
	 */
	public synchronized void addFile(File file) throws IOException
	{
		addFileUnder(file, "");
	}

	/**
	 * Adds a file to the zip file.
	 * <p>
	 * If the file is a directory, all it's children will be added to the zip.
	 * 
	 * 
	 * @param file
	 *            The file to add.
	 * @param newPath
	 *            The new path where the file will be put. (i.e.
	 *            /folder1/folder2/newfile.txt)
	 * @throws IOException
	 *             Thrown if the {@link ZipperEntry} cound not be created for the
	 *             file (i.e., the file could not be read).
	 */
	public synchronized void addFileUnder(File file, String newPath) throws IOException
	{
		// A path that does not exist is skipped silently, with no entry and no exception.
		if (file.exists())
		{
			if (file.isDirectory())
			{
				File[] subFiles = file.listFiles();
				if (subFiles == null)
					throw new IOException("Could not list directory " + file);
				for (File element : subFiles)
				{
					// Each directory level appends the directory name, after a separator only when a
					// path is given, so the archive keeps the directory tree beneath that path.
					addFileUnder(element, (newPath.isEmpty() ? "" : newPath + "/") + file.getName());
				}

			}
			else
			{
				// The entry opens its input stream here, so every added file stays open until
				// writeZip has written it.
				entryList.add(new ZipperEntry(file, newPath));
			}
		}
	}

	/**
	 * Add a new entry explicitly defined as {@link ZipperEntry}
	 * 
	 * @param entry
	 *            The entry to add to the zip data.
	 */
	public synchronized void addZipperEntry(ZipperEntry entry)
	{
		entryList.add(entry);
	}

	/**
	 * Write the contained data into the given {@link OutputStream}.
	 * 
	 * @param compressionLevel
	 *            The wanted compression level of the zip.
	 * @throws IOException
	 *             Thrown if an I/O error occurs while reading or writing data.
	 */
	public synchronized void writeZip(CompressionLevel compressionLevel) throws IOException
	{

		ZipOutputStream zipStream = null;
		int written = 0;
		try
		{
			// Closing zipStream in the finally block also closes the target, so each FileZipper
			// can write only once.
			zipStream = new ZipOutputStream(target);
			zipStream.setComment(getComment());
			zipStream.setLevel(compressionLevel.getCompressionLevelAsInt());
			// Entries are written in the order they were added; adding the same entry twice adds
			// it twice.
			for (ZipperEntry zipperEntry : entryList)
			{
				written++;
				writeEntry(zipStream, zipperEntry);
			}
			zipStream.finish();
		}
		finally
		{

			for (int i = written; i < entryList.size(); i++)
				IOCloser.close(entryList.get(i).getInputStream());
			IOCloser.close(zipStream);
		}

	}

	/**
	 * Internal logic for writing a given entry to the Zip.
	 * 
	 * 
	 * @param zipStream
	 *            The {@link ZipOutputStream} being used to write the zip.
	 * @param toZip
	 *            The wrapped entry containing all data.
	 * @throws IOException
	 *             Thrown if an I/O error occurs while reading or writing data.
	 */
	private void writeEntry(ZipOutputStream zipStream, ZipperEntry toZip) throws IOException
	{
		InputStream zipSource = toZip.getInputStream();
		try
		{
			ZipEntry zipEntry = new ZipEntry(toZip.getZipPath());
			zipStream.putNextEntry(zipEntry);
			// Exactly getLength() bytes are copied, which for files is the length read when the entry
			// was created.
			StreamPumper.just().pumpBytes(toZip.getLength(), zipSource, zipStream);
			zipStream.closeEntry();
		}
		finally
		{
			// The source stream is closed once its entry has been written or writing it has failed.
			IOCloser.close(zipSource);
		}

	}

	/**
	 * @return The comment that will be stored to the zip file.
	 */
	public String getComment()
	{
		return comment;
	}

	/**
	 * Set the comment for the zip file. The comment will be added immediately
	 * before compression starts.
	 * 
	 * @param comment
	 *            the comment for the zip file
	 */
	public void setComment(String comment)
	{
		this.comment = comment;
	}
}
