package com.pririto.framework.io.file;

import com.pririto.framework.datatypes.collections.CollectionIterable;
import com.pririto.framework.datatypes.collections.CollectionUtil;
import com.pririto.framework.datatypes.collections.SizedIterable;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

/**
 * This class features some useful methods for listing files.
 * 
 */
public final class FileLister
{

	/**
	 * A {@link FileFilter} which only returns on all given elements which are
	 * files.
	 * 
	 */
	public static final FileFilter FILES_ONLY_FILTER = new FileFilter()
	{

		/**
		 * {@inheritDoc}
		 */
		@Override
		public boolean accept(File pathname)
		{
			return pathname.isFile();
		}

	};

	/**
	 * A {@link FileFilter} which only returns on all given elements which are
	 * directories.
	 */
	public static final FileFilter DIRS_ONLY_FILTER = new FileFilter()
	{

		/**
		 * {@inheritDoc}
		 */
		@Override
		public boolean accept(File pathname)
		{
			return pathname.isDirectory();
		}
	};

	/**
	 * Should not be instantiated as it only provides convenience methods.
	 */
	private FileLister()
	{
	}

	/**
	 * Lists the files of a given directory.
	 * <p>
	 * If you want to filter them, please use
	 * {@link #listFiles(File, FileFilter)} or
	 * {@link #listFilesRecursively(File, FileFilter)}.
	 * 
	 * @param directory
	 *            .
	 * @return the list of files, never null
	 */
	public static File[] listFiles(File directory)
	{
		// File.listFiles returns null when the path is not a directory or cannot be read; this
		// turns that into an empty array.
		return ensureFileArrayInstance(directory.listFiles());
	}

	/**
	 * Lists the files of a given directory.
	 * 
	 * @param directory
	 *            .
	 * @param filter
	 *            the filter to apply for the files in this directory
	 * @return the list of files, never null
	 */
	public static File[] listFiles(File directory, FileFilter filter)
	{
		return ensureFileArrayInstance(directory.listFiles(filter));
	}

	/**
	 * Lists the files of a given directory.
	 * 
	 * @param directory
	 *            .
	 * @param filter
	 *            the filter to apply for the files in this directory
	 * @param isRecursiveEnabled
	 *            indicates, if files are listed in a recursive manner
	 * @return the list of files, never null
	 */
	public static File[] listFiles(File directory, FileFilter filter, boolean isRecursiveEnabled)
	{
		if (isRecursiveEnabled)
		{
			return listFilesRecursively(directory, filter);
		}
		return listFiles(directory, filter);
	}

	/**
	 * Lists the files for a given directory in a recursive manner.
	 * 
	 * @param directory
	 *            .
	 * @param filter
	 *            the filter to apply for the files in this directory
	 * @return the list of files, never null
	 */
	public static File[] listFilesRecursively(File directory, FileFilter filter)
	{
		// The start directory itself is never tested against the filter, only what lies beneath
		// it.
		List<File> directoriesList = new ArrayList<File>();
		List<File> resultList = new ArrayList<File>();
		directoriesList.add(directory);

		while (!directoriesList.isEmpty())
		{
			// Removing from the front makes the walk breadth-first: all entries of one level come
			// before those of deeper levels.
			DirectoryContent content = workOnDirectory(directoriesList.remove(0), filter);
			CollectionUtil.addAll(directoriesList, content.getDirectories());
			CollectionUtil.addAll(resultList, content.getFiles());
		}

		return resultList.toArray(new File[resultList.size()]);
	}

	/**
	 * This class features a list of directories and a list of accepted files by
	 * a specific {@link FileFilter}. Useful for returning directory listings.
	 * 
	 */
	private static class DirectoryContent
	{

		private final List<File> files;
		private final List<File> directories;

		/**
		 * Creates a new {@link DirectoryContent} object for internal use.
		 */
		public DirectoryContent()
		{
			files = new ArrayList<File>();
			directories = new ArrayList<File>();
		}

		/**
		 * Adds a file to this {@link DirectoryContent}.
		 * 
		 * @param file .
		 */
		public void addFile(File file)
		{
			files.add(file);
		}

		/**
		 * Adds a directory to this {@link DirectoryContent}.
		 * 
		 * @param directory .
		 */
		public void addDirectory(File directory)
		{
			directories.add(directory);
		}

		/**
		 * Returns an {@link Iterable} with all added directories.
		 * 
		 * @return all directories contained in this {@link DirectoryContent},
		 *         never null
		 */
		public SizedIterable<File> getDirectories()
		{
			return new CollectionIterable<File>(directories);
		}

		/**
		 * Returns an {@link Iterable} with all added files.
		 * 
		 * @return all files contained in this {@link DirectoryContent}, never
		 *         null
		 */
		public SizedIterable<File> getFiles()
		{
			return new CollectionIterable<File>(files);
		}

	}

	/**
	 * Scans the given directory for files and filters them.
	 * 
	 * @param directory .
	 * @param filter .
	 * @return a DirectoryContent object containing accepted files and
	 *         directories
	 */
	protected static DirectoryContent workOnDirectory(File directory, FileFilter filter)
	{
		DirectoryContent result = new DirectoryContent();

		File[] files = listFiles(directory);

		for (File file : files)
		{

			// Every subdirectory is descended into regardless of the filter, so the filter only
			// decides what goes into the result.
			if (file.isDirectory())
			{
				result.addDirectory(file);
			}

			// This is a separate if, so a directory the filter accepts is both descended into and
			// returned.
			if (filter.accept(file))
			{
				result.addFile(file);
			}

		}

		return result;
	}

	/**
	 * Lists the files of a given directory which names e.g., end with ".java".
	 * 
	 * @param directory
	 *            .
	 * @param nameEndings
	 *            .
	 * @return the list of files, never null
	 */
	public static File[] listFilesWithEnding(File directory, String... nameEndings)
	{
		// Only the directory itself is listed, not its subdirectories.
		return listFiles(directory, getFilterForFilesWithEnding(nameEndings));
	}

	/**
	 * Returns a {@link FileFilter} which only returns files which names end
	 * with one of the given endings.
	 * 
	 * @param nameEndings
	 *            .
	 * @return the filter, never null
	 */
	public static FileFilter getFilterForFilesWithEnding(final String... nameEndings)
	{
		return new FileFilter()
		{
			@Override
			public boolean accept(File pathname)
			{
				// Endings compare case-sensitively; with no endings nothing matches, and an empty
				// ending matches every file.
				return pathname.exists() && pathname.isFile() && isNameMatching(pathname.getName());
			}

			private boolean isNameMatching(String filename)
			{
				for (String ending : nameEndings)
				{
					if (filename.endsWith(ending))
					{
						return true;
					}
				}

				return false;
			}
		};
	}

	private static File[] ensureFileArrayInstance(File[] current)
	{
		File[] result = current;
		if (null == result)
		{
			result = new File[0];
		}
		return result;
	}
}
