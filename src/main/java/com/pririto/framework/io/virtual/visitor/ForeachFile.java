package com.pririto.framework.io.virtual.visitor;

import com.pririto.framework.io.file.FileOperation;
import com.pririto.framework.io.virtual.VirtualFile;
import com.pririto.framework.io.virtual.filter.CombineWithOr;
import com.pririto.framework.io.virtual.filter.VirtualFileFilter;
import com.pririto.framework.io.virtual.operation.FilesystemOperation;

import java.io.IOException;

/**
 * A simple utility to perform operations on all files under a given directory
 * recursively without writing the boilerplate code of explicitly implementing
 * {@link VirtualFileVisitor}.
 * <p>
 * Valid operation classes are:
 * <ul>
 * <li>{@link FileOperation} to perform on files only</li>
 * <li>{@link FilesystemOperation} to perform on files and directories</li>
 * </ul>
 * Valid signatures for operation performing methods are:
 * <ul>
 * <li><code>check</code></li>
 * <li><code>apply</code></li>
 * <li><code>perform</code></li>
 * </ul>
 * Any of these signatures with any operation class can be used interchangeably.
 * </p>
 */
public final class ForeachFile {

	private final VirtualFile parent;
	private final CombineWithOr blacklists;

	private ForeachFile(final VirtualFile parent) {
		this.parent = parent;
		// Starts with no filter combined; except() adds filters later.
		this.blacklists = CombineWithOr.startingAt(false);
	}

	/**
	 * Creates a new object that will perform operations in the given directory
	 *
	 * @param directory the directory to perform operations in
	 * @return the foreach object
	 */
	public static ForeachFile in(final VirtualFile directory) {
		return new ForeachFile(directory);
	}

	/**
	 * Applies the given operation on all files under the parent
	 * directory, as given to the <code>in</code> method, that
	 * are not filtered out with {@link #except(VirtualFileFilter)}
	 * 
	 * @param operation the operation to apply
	 * @throws IOException if the operation fails
	 */
	public void check(final FileOperation operation) throws IOException {
		// check, apply and perform are interchangeable; every variant ends in
		// perform(FilesystemOperation).
		perform(operation);
	}

	/**
	 * Applies the given operation on all files and directories under the parent
	 * directory, as given to the <code>in</code> method, that are not filtered out
	 * with {@link #except(VirtualFileFilter)}
	 * 
	 * @param operation the operation to apply
	 * @throws IOException if the operation fails
	 */
	public void check(final FilesystemOperation operation) throws IOException {
		perform(operation);
	}

	/**
	 * Applies the given operation on all files under the parent
	 * directory, as given to the <code>in</code> method, that
	 * are not filtered out with {@link #except(VirtualFileFilter)}
	 * 
	 * @param operation the operation to apply
	 * @throws IOException if the operation fails
	 */
	public void apply(final FileOperation operation) throws IOException {
		perform(operation);
	}

	/**
	 * Applies the given operation on all files and directories under the parent
	 * directory, as given to the <code>in</code> method, that are not filtered out
	 * with {@link #except(VirtualFileFilter)}
	 * 
	 * @param operation the operation to apply
	 * @throws IOException if the operation fails
	 */
	public void apply(final FilesystemOperation operation) throws IOException {
		perform(operation);
	}

	/**
	 * Performs the given operation on all files under the parent
	 * directory, as given to the <code>in</code> method, that
	 * are not filtered out with {@link #except(VirtualFileFilter)}
	 * 
	 * @param operation the operation to perform
	 * @throws IOException if the operation fails
	 */
	public void perform(final FileOperation operation) throws IOException {
		// Adapter that calls the operation only for files. Directories are still descended into,
		// because the visitor's handle does the descent, not onDirectory.
		final FilesystemOperation actualOperation = new FilesystemOperation() {

			@Override
			public void onFile(final VirtualFile file) throws IOException {
				operation.operateOn(file);
			}

			@Override
			public void onDirectory(final VirtualFile directory) throws IOException {
				// only operating on files here
			}
		};

		perform(actualOperation);
	}

    /**
     * Performs the given operation on all files and directories under the parent
     * directory, as given to the <code>in</code> method, that are not filtered out
     * with {@link #except(VirtualFileFilter)}
     * 
	 * @param operation the operation to apply
	 * @throws IOException if the operation fails
     */
    public void perform(final FilesystemOperation operation) throws IOException {
        // The visitor holds the same CombineWithOr object, so except() calls made before perform()
        // take effect; later ones affect only later runs.
        final VirtualFileVisitor visitor = new FilteredVirtualFileVisitor(this.blacklists) {

            @Override
            protected void performOnFile(final VirtualFile file) throws IOException {
                operation.onFile(file);
            };

            @Override
            protected void performOnDirectory(final VirtualFile directory) throws IOException {
                operation.onDirectory(directory);
            };
        };

        // The parent itself is never operated on, only what lies under it. A parent that is not a
        // directory gives no call and no error.
        visitor.visitAllUnder(this.parent);
    }

	/**
	 * Filter for files to not be operated on
	 *
	 * @param blacklist the filter to blacklist files
	 * @return this object
	 */
	public ForeachFile except(final VirtualFileFilter blacklist) {
		// Filters are ORed: a file is skipped if any of them accepts it. This object is changed in
		// place and returned for chaining.
		this.blacklists.or(blacklist);
		return this;
	}

}
