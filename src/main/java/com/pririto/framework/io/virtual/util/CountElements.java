package com.pririto.framework.io.virtual.util;

import com.pririto.framework.datatypes.collections.IterableUtil;
import com.pririto.framework.io.virtual.filter.FilesOnlyVirtualFileFilter;
import com.pririto.framework.io.virtual.string.StringVirtualFile;

/**
 * Utility class for counting file objects under a directory
 */
public final class CountElements {

	private final StringVirtualFile directory;

	private CountElements(final StringVirtualFile directory) {
		this.directory = directory;
	}

	/**
	 * @param directory
	 *          the directory to count elements in
	 */
	public static CountElements in(final StringVirtualFile directory) {
		// Only stores the directory; nothing is read until onlyFiles() is called.
		return new CountElements(directory);
	}

	/**
	 * @return the number of elements under {@link #directory},
	 *         not recursive, only files
	 */
	public int onlyFiles() {
		// Counts only direct children that pass the files-only filter, so an empty directory gives
		// 0.
		return IterableUtil.getSizeFor(this.directory.listDirectory(new FilesOnlyVirtualFileFilter()));
	}

}
