/*
 * Declares a named check deciding whether a virtual file is valid.
 */
package com.pririto.framework.io.virtual.filter;

import com.pririto.framework.io.virtual.VirtualFile;

public interface FileValidator {
	boolean isValid(VirtualFile file);

	String getName();
}
