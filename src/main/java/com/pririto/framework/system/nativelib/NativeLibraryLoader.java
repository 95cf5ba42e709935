package com.pririto.framework.system.nativelib;

import com.pririto.framework.system.Base;

import java.io.File;
import java.net.URISyntaxException;
import java.net.URL;

/**
 * Helper class which loads the library with a given name located in the
 * classpath by its resource name.
 * 
 */
public final class NativeLibraryLoader {

	private NativeLibraryLoader() {
		
		super();
	}
	
	/**
	 * Loads the library resource with the name <code>libraryName</code>.
	 * 
	 * @param libraryName
	 *            the resource name of the library without prefix and suffix.
	 * @throws LoaderException
	 *             if something is wrong with the native library.
	 */
	public static void loadLibrary(final String libraryName)
			throws LoaderException {

		try {
			// Adds the platform prefix and suffix, e.g. "foo" becomes "libfoo.so" on Linux or
			// "foo.dll" on Windows.
			final String libraryFilename = System.mapLibraryName(libraryName);

			// Looks the file up through the system class loader, not the loader of the calling
			// class.
			final URL libraryURL = ClassLoader.getSystemClassLoader()
					.getResource(libraryFilename);
			if (null == libraryURL) {
				throw new LoaderException("Cannot find " + libraryFilename
						+ " in classpath.");
			}

			// Only a file: URL converts to a File. A library packed inside a jar throws
			// IllegalArgumentException here.
			final File libraryFile = new File(libraryURL.toURI());

			Base.getLogger(NativeLibraryLoader.class).debug(
					"Loading native library " + libraryName + " from path "
							+ libraryFile.getAbsolutePath());
			
			// Link failures surface as UnsatisfiedLinkError, not as LoaderException.
			System.load(libraryFile.getAbsolutePath());

		} catch (URISyntaxException e) {
			throw new LoaderException(e.getMessage());
		}
	}
}
