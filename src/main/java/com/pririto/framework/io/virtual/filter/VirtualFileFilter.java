/*
 * Defines the predicate used to select virtual files, as an array filter for FilterArray, plus
 * shared constant filters for directories, regular files, existing files, everything and nothing.
 */
package com.pririto.framework.io.virtual.filter;

import com.pririto.framework.io.virtual.VirtualFile;
import com.pririto.framework.util.filter.FilterArray;

public interface VirtualFileFilter
			 extends FilterArray.ArrayFilter<VirtualFile> {

	/**
	 * Each constant is a stateless anonymous instance, so one shared copy serves all callers;
	 * CombineWithOr starts its list with EVERYTHING or NOTHING.
	 */
	VirtualFileFilter DIRECTORY_FILTER =
			new VirtualFileFilter() {
				@Override
				public boolean accept(final VirtualFile f) {
					return f.isDirectory();
				}
			};

	VirtualFileFilter FILES_ONLY_FILTER =
			new VirtualFileFilter() {
				@Override
				public boolean accept(final VirtualFile f) {
					return f.isFile();
				}
			};
	/**
	 * Tests existence only, so existing directories and existing files both pass.
	 */
	VirtualFileFilter EVERYTHING_THAT_EXISTS =
			new VirtualFileFilter() {
				@Override
				public boolean accept(final VirtualFile f) {
					return f.exists();
				}
			};
	VirtualFileFilter EVERYTHING =
			new VirtualFileFilter() {
				@Override
				public boolean accept(final VirtualFile f) {
					return true;
				}
			};
	VirtualFileFilter NOTHING =
			new VirtualFileFilter() {
				@Override
				public boolean accept(final VirtualFile f) {
					return false;
				}
			};

	boolean accept(VirtualFile f);
}
