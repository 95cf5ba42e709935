/*
 * Holds a list of virtual files, filled once from an array or iterable, and applies one file
 * operation to each in insertion order.
 */
package com.pririto.framework.io.virtual;

import com.pririto.framework.datatypes.collections.ArrayIterable;
import com.pririto.framework.datatypes.collections.CollectionUtil;
import com.pririto.framework.io.file.FileOperation;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class VirtualFileCollection {
	private final List<VirtualFile> files = new ArrayList<VirtualFile>();

	public VirtualFileCollection(final VirtualFile... files) {
		this(new ArrayIterable<VirtualFile>(files));
	}

	public VirtualFileCollection(final Iterable<? extends VirtualFile> files) {
		// Elements are added to this object's own list at construction, and perform walks that
		// list.
		CollectionUtil.addAll(this.files, files);
	}

	public void perform(final FileOperation operation) throws IOException {
		for (final VirtualFile file : files) {
			// An IOException from one file ends the loop, so files after it are not visited.
			operation.operateOn(file);
		}
	}
}
