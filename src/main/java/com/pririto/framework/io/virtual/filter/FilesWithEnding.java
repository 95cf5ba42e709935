/*
 * Accepts regular files whose name ends with a given suffix, optionally comparing
 * case-insensitively by lowercasing both sides.
 */
package com.pririto.framework.io.virtual.filter;

import com.pririto.framework.io.virtual.VirtualFile;

public class FilesWithEnding implements VirtualFileFilter {
	private final String requiredEnding;
	private final boolean ignoreCase;

	public FilesWithEnding(final String requiredEnding) {
		this(requiredEnding, false);
	}

	public FilesWithEnding(final String requiredEnding, final boolean ignoreCase) {
		this.requiredEnding = requiredEnding;
		this.ignoreCase = ignoreCase;
	}

	@Override
	public boolean accept(final VirtualFile f) {
		// With ending "Log" and ignoreCase, "app.LOG" matches because both sides become lowercase;
		// without ignoreCase it does not.
		return f.isFile()
				&& caseAware(f.getName()).endsWith(caseAware(requiredEnding));
	}

	private String caseAware(final String string) {
		if (ignoreCase) {
			return string.toLowerCase();
		}
		return string;
	}
}
