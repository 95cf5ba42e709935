package com.pririto.framework.io.virtual.visitor;

import com.pririto.framework.io.virtual.VirtualFile;
import com.pririto.framework.io.virtual.filter.VirtualFileFilter;

import java.io.IOException;

/**
 * Abstract class providing filtering capabilities on top of a {@link VirtualFileVisitor}.
 */
public abstract class FilteredVirtualFileVisitor extends VirtualFileVisitor {

	private final VirtualFileFilter blacklist;

	/**
	 * Default constructor, creates a visitor that accepts all files.
	 */
	public FilteredVirtualFileVisitor() {
		// NOTHING as the blacklist means no file is skipped.
		this(VirtualFileFilter.NOTHING);
	}

	/**
	 * Constructor receiving a filter for blacklisting certain files.
	 * @param blacklist files to be blacklisted
	 */
	public FilteredVirtualFileVisitor(final VirtualFileFilter blacklist) {
		this.blacklist = blacklist;
	}

	/**
	 * Checks if a file is on the blacklist and thus should never be handled.
	 *
	 * @param fileObject the file to check
	 * @return <code>true</code> if the file is blacklisted, <code>false</code> otherwise.
	 */
	protected boolean isBlacklisted(final VirtualFile fileObject) {
		// The filter's meaning is inverted here: a file the filter accepts is excluded from
		// handling.
		return this.blacklist.accept(fileObject);
	}

	/**
	 * Skips blacklisted files, all others are handled as by
	 * {@link VirtualFileVisitor#handle(VirtualFile)}.
	 *
	 * @param fileObject the file to handle
	 * @throws IOException if handling the file fails
	 */
	@Override
	protected void handle(final VirtualFile fileObject) throws IOException {
		// A blacklisted directory is skipped as a whole. super.handle both runs the directory hook
		// and descends, so neither happens. Nested entries pass through this check again.
		if (isBlacklisted(fileObject)) {
			return;
		}
		super.handle(fileObject);
	}

}
