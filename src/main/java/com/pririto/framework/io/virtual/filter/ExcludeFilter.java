/*
 * Inverts a set of filters: a file passes only if none of the given filters accepts it.
 */
package com.pririto.framework.io.virtual.filter;

import com.pririto.framework.io.virtual.VirtualFile;

import java.util.Arrays;

public class ExcludeFilter implements VirtualFileFilter {
	private final Iterable<VirtualFileFilter> excludedFilters;

	public ExcludeFilter(final VirtualFileFilter... excludedFilters) {
		// With no arguments the list is empty and every file is accepted.
		this.excludedFilters = Arrays.asList(excludedFilters);
	}

	@Override
	public boolean accept(final VirtualFile f) {
		for (final VirtualFileFilter filter : excludedFilters) {
			if (filter.accept(f)) {
				return false;
			}
		}
		return true;
	}
}
