package com.pririto.framework.io.virtual.util;

import com.pririto.framework.io.virtual.VirtualFile;
import com.pririto.framework.system.Base;

import java.io.File;
import java.io.IOException;

/**
 * Utility class providing helpful methods to deal with local files and virtual
 * files that might be backed by a local file.
 */
public final class LocalFileUtil {

	private LocalFileUtil() {
		// no instantiation allowed
	}

	/**
	 * @param virtualFile a virtual file
	 * @return the virtual file's local file, if one is available, or
	 *         null if an exception was thrown
	 */
	public static File getSafeLocalFile(final VirtualFile virtualFile) {
		// An IOException is logged as fatal and swallowed, so callers get null instead and must
		// check for it.
		try {
			return virtualFile.getLocalFile();
		} catch (final IOException e) {
			Base.getLogger(LocalFileUtil.class).fatal("Error while retrieving local file out of " + virtualFile, e);
		}
		return null;
	}
}
