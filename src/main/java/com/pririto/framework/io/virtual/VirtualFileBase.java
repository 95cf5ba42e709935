/*
 * Supplies shared behaviour for writable virtual files on top of the abstract primitives: moving
 * into a directory through its same-named child, wrapping filtered listings in a collection, and
 * accepting Joda timestamps.
 */
package com.pririto.framework.io.virtual;

import com.pririto.framework.io.virtual.filter.VirtualFileFilter;
import com.pririto.framework.logging.LoggedObject;

import java.io.IOException;

import org.joda.time.DateTime;

public abstract class VirtualFileBase extends LoggedObject implements VirtualFile {

	@Override
	public void moveInto(final VirtualFile targetDirectory) throws IOException {
		final VirtualFile targetFile = targetDirectory.getChild(getName());
		move(targetFile);
	}

	@Override
	public VirtualFileCollection forEach(final VirtualFileFilter filter) {
		final Iterable<? extends VirtualFile> selectedFiles = listDirectory(filter);
		return new VirtualFileCollection(selectedFiles);
	}

	public void setLastModified(final DateTime time) {
		// Converts to epoch milliseconds so the long-based setter implemented by subclasses does
		// the work.
		setLastModified(time.getMillis());
	}
}
