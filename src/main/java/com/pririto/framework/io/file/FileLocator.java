package com.pririto.framework.io.file;

import com.pririto.framework.logging.Logger;
import com.pririto.framework.system.Base;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;

/**
 * This class should be used to locate resources from the classpath.
 * <p>
 * Just pass the relative path to get the File which contains its absolute path.
 * 
 */
public final class FileLocator
{
	private FileLocator()
	{
		// nothing to do
	}

	/**
	 * Returns a File object to a resource if the provided relative path is
	 * located in the classpath.
	 * 
	 * @param relativePath The classpath relative path/
	 * @return The file identifing the location of the given resource or a File
	 *         object to the relative path if there occurs problems when when
	 *         using URIs.
	 */
	public static File getFile(String relativePath)
	{
		return getFile(relativePath, false);
	}

	/**
	 * Returns a File object to a resource if the provided relative path is
	 * located in the classpath.
	 * 
	 * @param relativePath
	 *            The classpath relative path
	 * @param failSilently
	 *            true, if there are failings with the resolving of a broken URI
	 *            to be discarded or false to be logged as warning
	 * @return The file identifying the location of the given resource or a File
	 *         object to the relative path if there occurs problems when when
	 *         using URIs.
	 */
	public static File getFile(String relativePath, boolean failSilently)
	{
		try
		{
			return getFileFromPath(relativePath);
		}
		catch (URISyntaxException | IllegalArgumentException e)
		{
			// A resource inside a jar has no file URI either. failSilently only covers such URIs;
			// a resource missing from the classpath is always logged at info level.
			if (!failSilently)
			{
				getLogger().warn(
						"URI for " + relativePath + " is broken, using relative path.",
						e);
			}
		}
		catch (FileNotFoundException e)
		{
			getLogger().info("File " + relativePath + " not found in classpath, using relative path.");
		}
		// The fallback is resolved against the working directory, so it may point to a file that
		// does not exist.
		return new File(relativePath);
	}

	/**
	 * Retrieve the concrete resource from classpath path.
	 * 
	 * @param path The classpath relative URL to the resource.
	 * @return The file located by the classpath URL of the given location.
	 * @throws URISyntaxException
	 *             Thrown on broken URIs.
	 * @throws FileNotFoundException
	 *             Thrown if file couldn't be found
	 */
	private static File getFileFromPath(String path) throws URISyntaxException,
			FileNotFoundException
	{
		// Only the system class loader is searched, not the loader of the calling class.
		URL url = ClassLoader.getSystemResource(path);
		return getFileFromURL(url, path);
	}

	/**
	 * Transforms a given URL to a File.
	 * 
	 * @param url .
	 * @param path .
	 * @return the File to the URL, never null
	 * @throws FileNotFoundException .
	 * @throws URISyntaxException .
	 */
	private static File getFileFromURL(URL url, String path) throws FileNotFoundException,
			URISyntaxException
	{
		if (null == url)
		{
			throw new FileNotFoundException("URL is null for resource path " + path);
		}

		// Only resources with file: URLs can be turned into a File this way.
		return new File(url.toURI());
	}

	/**
	 * @return the logger, never null
	 */
	private static Logger getLogger()
	{
		return Base.getLogger(FileLocator.class);
	}

	/**
	 * Loads a list of {@link File} objects for a set of provided relative paths
	 * by using {@link #getAllOccurrencesOf(String)}.
	 * 
	 * @param relativePathes
	 *            the list of classpath relative paths
	 * @return A list of all {@link File} instances for all given relative paths
	 *         in the list of given classpath relative paths.
	 */
	public static File[] getAllOccurrencesOf(String[] relativePathes)
	{
		List<File> result = new ArrayList<File>();
		// Results are concatenated in the order of the given paths; a file found for two paths
		// appears twice.
		for (String string : relativePathes)
		{
			result.addAll(Arrays.asList(getAllOccurrencesOf(string)));
		}
		return result.toArray(new File[result.size()]);
	}

	/**
	 * Loads a list of {@link File} objects representing the occurrences of a
	 * given relative path.
	 * 
	 * @param relativePath
	 *            The classpath relative path.
	 * @return A list of all {@link File} instances for all contained relative paths
	 *         inside the classpath.
	 */
	public static File[] getAllOccurrencesOf(String relativePath)
	{
		try
		{
			Enumeration<URL> foundURLs = ClassLoader.getSystemResources(relativePath);
			List<File> result = new ArrayList<File>();
			while (foundURLs.hasMoreElements())
			{
				try
				{
					// A URL that cannot be converted is logged and skipped, so the result can hold
					// fewer files than were found.
					result.add(getFileFromURL(foundURLs.nextElement(), relativePath));
				}
				catch (URISyntaxException | IllegalArgumentException e)
				{
					getLogger().error("Fehlerhafte URL ermittelt.", e);
				}
			}
			return result.toArray(new File[result.size()]);
		}
		catch (IOException e)
		{
			getLogger().error("Pfad nicht gefunden.", e);
			// A failure to search the classpath yields an empty array, the same as finding
			// nothing.
			return new File[0];
		}
	}

	/**
	 * Loads all {@code Files} directly inside the given relative path. This
	 * method is useful when it comes to loading files from resource folders.
	 * 
	 * @param relativeFolderPath
	 *            the classpath relative path to a folder inside the classpath.
	 * 
	 * @return A list of all {@link File} instances for all contained files inside
	 *         the found relative paths in the classpath.
	 */
	public static File[] getAllContentOf(String relativeFolderPath)
	{
		File[] folders = getAllOccurrencesOf(relativeFolderPath);
		List<File> result = new ArrayList<File>();
		for (File folder : folders)
		{
			// Only the direct children of each found folder are listed; an occurrence that is a
			// plain file contributes nothing.
			result.addAll(Arrays.asList(FileLister.listFiles(folder)));
		}
		return result.toArray(new File[result.size()]);
	}

	/**
	 * Returns the relative path of the given file related to a given relative
	 * path.
	 * <p>
	 * For instance, if file is /opt/my/awesome/docroot/somefolder/somefile.txt
	 * and relativePath is /opt/my/awesome/docroot, the result will be
	 * "somefolder/somefile.txt".
	 * 
	 * @param fileToResolve
	 *            The file to resolve
	 * @param relativePath
	 *            The directory to start the resolving.
	 * @return The relativePath relative path of the file.
	 */
	public static String getRelativePathOfFile(File fileToResolve, File relativePath)
	{
		// If the file is not beneath relativePath, relativize returns the file's whole URI, e.g.
		// "file:/other/x.txt", instead of a relative path.
		return relativePath.toURI().relativize(fileToResolve.toURI()).toASCIIString();
	}
}
