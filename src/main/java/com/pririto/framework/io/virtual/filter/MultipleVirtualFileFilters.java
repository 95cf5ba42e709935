/*
 * Combines filters with logical AND: a file passes only if every added filter accepts it, checking
 * in insertion order and stopping at the first rejection.
 */
package com.pririto.framework.io.virtual.filter;

import com.pririto.framework.io.virtual.VirtualFile;

import java.util.ArrayList;
import java.util.List;

public class MultipleVirtualFileFilters implements VirtualFileFilter {
	private final List<VirtualFileFilter> filters =
			new ArrayList<VirtualFileFilter>();

	/**
	 * An empty combination accepts every file, since the loop finds nothing to reject.
	 */
	public static MultipleVirtualFileFilters empty() {
		return new MultipleVirtualFileFilters();
	}

	public static MultipleVirtualFileFilters combine(final VirtualFileFilter filter) {
		return empty().with(filter);
	}

	/**
	 * Appends to this instance and returns it; and is an alias for chaining.
	 */
	public MultipleVirtualFileFilters with(final VirtualFileFilter filter) {
		filters.add(filter);
		return this;
	}

	public MultipleVirtualFileFilters and(final VirtualFileFilter filter) {
		return with(filter);
	}

	@Override
	public boolean accept(final VirtualFile f) {
		for (final VirtualFileFilter filter : filters) {
			if (!filter.accept(f)) {
				return false;
			}
		}
		return true;
	}
}
