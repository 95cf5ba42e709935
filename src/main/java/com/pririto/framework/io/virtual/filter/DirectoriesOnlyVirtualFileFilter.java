/*
 * Accepts only virtual files that report being directories, like DIRECTORY_FILTER.
 */
package com.pririto.framework.io.virtual.filter;

import com.pririto.framework.io.virtual.VirtualFile;

public class DirectoriesOnlyVirtualFileFilter implements VirtualFileFilter {
	@Override
	public boolean accept(final VirtualFile f) {
		return f.isDirectory();
	}
}
