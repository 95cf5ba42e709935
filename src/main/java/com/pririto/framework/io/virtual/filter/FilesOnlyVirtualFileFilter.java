/*
 * Accepts only virtual files that report being regular files, like FILES_ONLY_FILTER.
 */
package com.pririto.framework.io.virtual.filter;

import com.pririto.framework.io.virtual.VirtualFile;

public class FilesOnlyVirtualFileFilter implements VirtualFileFilter {
	@Override
	public boolean accept(final VirtualFile f) {
		return f.isFile();
	}
}
