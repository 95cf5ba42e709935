/*
 * Builds a filter that accepts a file if any filter in its list accepts it, checking in insertion
 * order and stopping at the first acceptance. The list always begins with EVERYTHING or NOTHING,
 * so startingAt(true) accepts every file whatever is added later, while startingAt(false) adds
 * nothing of its own.
 */
package com.pririto.framework.io.virtual.filter;

import com.pririto.framework.io.virtual.VirtualFile;

import java.util.ArrayList;
import java.util.List;

public class CombineWithOr implements VirtualFileFilter {
	private final List<VirtualFileFilter> filters =
			new ArrayList<VirtualFileFilter>();

	public CombineWithOr(final boolean startValue) {
		filters.add(filterFor(startValue));
	}

	protected VirtualFileFilter filterFor(final boolean startValue) {
		if (startValue) {
			return VirtualFileFilter.EVERYTHING;
		}
		return VirtualFileFilter.NOTHING;
	}

	public static CombineWithOr startingAt(final boolean startValue) {
		return new CombineWithOr(startValue);
	}

	public CombineWithOr with(final VirtualFileFilter filter) {
		// Mutates and returns this instance, so chained calls all extend the same filter.
		filters.add(filter);
		return this;
	}

	public CombineWithOr or(final VirtualFileFilter filter) {
		return with(filter);
	}

	@Override
	public boolean accept(final VirtualFile f) {
		for (final VirtualFileFilter filter : filters) {
			// Once one filter accepts, the remaining filters are not consulted.
			if (filter.accept(f)) {
				return true;
			}
		}
		return false;
	}
}
