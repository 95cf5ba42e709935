package com.pririto.framework.io.virtual.util;

import com.pririto.framework.io.file.SystemDirectoriesProvider;
import com.pririto.framework.io.virtual.VirtualFile;
import com.pririto.framework.io.virtual.local.LocalVirtualFile;

/**
 * Provides the locations of {@link SystemDirectoriesProvider} in the form of a
 * {@link VirtualFile}.
 */
public final class VirtualFileSystemDirectoriesProvider {

	/**
	 * All members are static.
	 */
	private VirtualFileSystemDirectoriesProvider() {
		// no instances allowed
	}

	/**
	 * Builds a virtual file pointing to the current user's home directory.
	 * 
	 * @return the user's home directory
	 */
	public static VirtualFile getUserHomeDirectory() {
		// Each call wraps the path from SystemDirectoriesProvider in a new LocalVirtualFile;
		// nothing is cached here.
		return new LocalVirtualFile(SystemDirectoriesProvider.getUserHomeDirectory());
	}

	/**
	 * Builds a virtual file pointing to a directory to hold temporary files.
	 * 
	 * @return the system's temporary directory
	 */
	public static VirtualFile getTemporaryDirectory() {
		// Same as above: a new wrapper on every call.
		return new LocalVirtualFile(SystemDirectoriesProvider.getTemporaryDirectory());
	}

	/**
	 * Builds a virtual file pointing to the current working directory.
	 * 
	 * @return the currently active working directory
	 */
	public static VirtualFile getCurrentWorkingDirectory() {
		return new LocalVirtualFile(SystemDirectoriesProvider.getCurrentWorkingDirectory());
	}
}
