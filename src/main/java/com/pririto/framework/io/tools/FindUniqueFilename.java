/*
 * Finds an unused child name in a directory.
 */
package com.pririto.framework.io.tools;

import com.pririto.framework.io.virtual.VirtualFile;

public final class FindUniqueFilename {

	private final VirtualFile directory;

	private FindUniqueFilename(final VirtualFile directory) {
		this.directory = directory;
	}

	public static FindUniqueFilename in(final VirtualFile directory) {
		return new FindUniqueFilename(directory);
	}

	public VirtualFile forName(final String originalName,
			final String suffix) {
		String fileName = originalName + suffix;
		if (directory.hasChild(fileName)) {
			// Each clash appends "_2" to the base name before the suffix, so "a" with ".txt" tries
			// "a.txt", then "a_2.txt", then "a_2_2.txt".
			return forName(originalName + "_2", suffix);
		}
		return directory.getChild(fileName);
	}

}
