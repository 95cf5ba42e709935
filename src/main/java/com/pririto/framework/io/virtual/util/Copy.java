package com.pririto.framework.io.virtual.util;

import com.pririto.framework.io.virtual.VirtualFile;
import com.pririto.framework.logging.LoggedObject;

import java.io.IOException;

/**
 * Utility class to copy {@link VirtualFile virtual files and directories}.
 */
public final class Copy {

	private Copy() {
		// uninstantiatable.
	}

	/**
	 * @return an object to recursively copy all files and directories
	 */
	public static RecursiveCopy all() {
		// Each call returns a new object in OVERWRITE mode, so a butExisting() on one copy never
		// affects another.
		return new RecursiveCopy(ExistingFiles.OVERWRITE);
	}

	/**
	 * @return an object to copy only the files directly contained in the
	 *         source directory. Subdirectories and their contents are not
	 *         copied.
	 */
	public static OnlyFilesCopy onlyFiles() {
		return new OnlyFilesCopy(ExistingFiles.OVERWRITE);
	}

	/**
	 * @see Copy#onlyFiles()
	 */
	public static final class OnlyFilesCopy extends CopyBase<OnlyFilesCopy> {

		private OnlyFilesCopy(final ExistingFiles existingFiles) {
			super(existingFiles);
		}

		@Override
		protected String getCopyOperationDenotation() {
			return "files only";
		}

		@Override
		protected OnlyFilesCopy getIdentity() {
			return this;
		}

		/**
		 * This empty body is the whole difference from RecursiveCopy: subdirectories are neither
		 * created in the target nor descended into.
		 */
		@Override
		protected void copyDirectory(final VirtualFile from, final VirtualFile to) throws IOException {
			// directories are skipped, only files are copied
		}
	}

	/**
	 * @see Copy#all()
	 */
	public static final class RecursiveCopy extends CopyBase<RecursiveCopy> {

		private RecursiveCopy(final ExistingFiles existingFiles) {
			super(existingFiles);
		}

		@Override
		protected String getCopyOperationDenotation() {
			return "recursively ";
		}

		@Override
		protected RecursiveCopy getIdentity() {
			return this;
		}

		@Override
		protected void copyDirectory(final VirtualFile from, final VirtualFile to) throws IOException {
			logCopyingOf(from, to);

			// The target must exist as a directory first, because the nested to() below rejects a
			// target that isn't one.
			to.createAsDirectory();
			// A separate instance takes the nested source, so this object's sourceDirectory stays
			// as set by from(). It inherits the preserve or overwrite mode.
			final RecursiveCopy recursion = new RecursiveCopy(existingFiles());
			// Going through from() and to() checks both directories again and logs the info line
			// once for each nested directory.
			recursion.from(from).to(to);
		}
	}

	/**
	 * Defines the strategy for handling of existing files in the target
	 * directory.
	 */
	protected static enum ExistingFiles {
		/**
		 * do not copy over files already existing in the target directory
		 */
		PRESERVE(true, "preserving"),
		/**
		 * overwrite files already existing in the target directory
		 */
		OVERWRITE(false, "overwriting");

		private final String modeDenotation;
		private final boolean preserve;

		private ExistingFiles(final boolean preserve, final String modeDenotation) {
			this.preserve = preserve;
			this.modeDenotation = modeDenotation;
		}

		public String modeDenotation() {
			return this.modeDenotation;
		}

		/**
		 * @return <code>true</code> if existing files must not be overwritten
		 */
		public boolean mustBePreserved() {
			return this.preserve;
		}

	}

	/**
	 * Copies the contents of one directory to a target directory. The name of
	 * the source directory will not be copied, you have to create a new
	 * directory in the target directory if that is intended.
	 * 
	 * @param <CB>
	 *            identity element of the class, either type {@link RecursiveCopy}
	 *            or {@link OnlyFilesCopy}.
	 */
	protected static abstract class CopyBase<CB extends CopyBase<?>> extends LoggedObject {

		/**
		 * Stays null until from() is called; to() throws an IOException while it is null.
		 */
		private VirtualFile sourceDirectory = null;
		private ExistingFiles existingFiles;

		private CopyBase(final ExistingFiles existingFiles) {
			this.existingFiles = existingFiles;
		}

		/**
		 * Set the directory to copy from. The directory itself will
		 * <i>not</i> be copied, just its contents.
		 * 
		 * @param newSourceDirectory
		 *            the directory which files will be copied into the target
		 *            directory.
		 * @return an object to specify the target directory.
		 * @throws IOException
		 *             if <code>newSourceDirectory</code> is not a directory
		 */
		public CB from(final VirtualFile newSourceDirectory) throws IOException {
			checkIfDirectory(newSourceDirectory, "from");
			this.sourceDirectory = newSourceDirectory;

			return getIdentity();
		}

		/**
		 * @return itself. The only purpose of this signature is that it is
		 *         declared at the superclass, it returns the
		 *         <i>identity element</i> of the subclass, i.e. the element
		 *         whose instance type is that of the subclass. This is used to
		 *         enable method chaining in the superclass.
		 */
		protected abstract CB getIdentity();

		/**
		 * @return a String denoting the operation, e.g. "recursively "
		 */
		protected abstract String getCopyOperationDenotation();

		/**
		 * Do not overwrite files that already exist in the target directory but
		 * instead preserve them. This is a configuration operation, not an
		 * operation that performs a copy.
		 * 
		 * @return an object to specify the target directory.
		 */
		public CB butExisting() {
			// Changes this instance in place and cannot be undone. It may come before or after
			// from(), but it must come before to() to take effect.
			this.existingFiles = ExistingFiles.PRESERVE;
			return getIdentity();
		}

		/**
		 * Checks if the given virtual file represents a directory.
		 * 
		 * @param directory
		 *            the file to check
		 * @param directionDenotation
		 *            string to refer to directionality of target, e.g. "to" as
		 *            in "copy to" or "from" as in "copy from". May be an empty
		 *            string but not <code>null</code>
		 * @throws IOException
		 *             if the file does not represent a directory
		 */
		protected void checkIfDirectory(final VirtualFile directory, final String directionDenotation) throws IOException {
			if (!directory.isDirectory()) {
				throw new IOException("Cannot copy " + getCopyOperationDenotation() + directionDenotation
						+ " the given filesystem object, it isn't a directory: " + directory);
			}
		}

		/**
		 * Performs the copy operation. The source directory must have been
		 * specified by a call to {@link #from(VirtualFile)} before, otherwise
		 * an {@link IOException} is thrown.
		 * 
		 * @param targetDirectory
		 *            the directory to copy into
		 * @throws IOException
		 *             if the source directory was not set before or if
		 *             <code>targetDirectory</code> is not a directory.
		 */
		public void to(final VirtualFile targetDirectory) throws IOException {
			// The source is checked before the target, so a missing from() call is reported even
			// when the target is also invalid.
			if (null == this.sourceDirectory) {
				throw new IOException("Cannot copy to target directory without a source directory specified first.");
			}

			checkIfDirectory(targetDirectory, "to");

			performCopy(this.sourceDirectory, targetDirectory);
		}

		protected void performCopy(final VirtualFile source, final VirtualFile target) throws IOException {
			getLogger().info("Copying from " + source + " to " + target + " " + getCopyOperationDenotation() + ", " + existingFiles.modeDenotation() + " existing files.");

			// Only direct children are visited, and each keeps its name under the target, e.g.
			// source/a.txt goes to target/a.txt.
			for (final VirtualFile currentSource : source.listDirectory()) {
				final VirtualFile currentTarget = target.getChild(currentSource.getName());
				performCopyOf(currentSource, currentTarget);
			}
		}

		protected void performCopyOf(final VirtualFile currentSource, final VirtualFile currentTarget) throws IOException {
			// Any entry that is not a file is passed to copyDirectory, not only real directories.
			if (currentSource.isFile()) {
				copyFile(currentSource, currentTarget);
				return;
			}

			copyDirectory(currentSource, currentTarget);
		}

		/**
		 * Log that a file operation is performed.
		 * 
		 * @param source
		 *            the operation's source
		 * @param target
		 *            the operation's target
		 */
		protected void logCopyingOf(final VirtualFile source, final VirtualFile target) {
			getLogger().debug("Copying " + source + " to " + target);
		}

		/**
		 * Copies a file, unless the target already exists and existing files
		 * are to be preserved.
		 * 
		 * @param from
		 *            the file to copy
		 * @param to
		 *            the target file
		 * @throws IOException
		 *             if copying fails
		 */
		protected void copyFile(final VirtualFile from, final VirtualFile to) throws IOException {
			// With PRESERVE, an existing target is skipped without a log entry. With OVERWRITE,
			// its content is copied over.
			if (to.exists() && existingFiles.mustBePreserved()) {
				return;
			}

			logCopyingOf(from, to);
			to.createAsFile();

			from.copyContentTo(to);
		}

		/**
		 * Handles a directory found in the source directory. Subclasses decide
		 * whether and how it is copied.
		 * 
		 * @param from
		 *            the source directory
		 * @param to
		 *            the target directory
		 * @throws IOException
		 *             if copying fails
		 */
		protected abstract void copyDirectory(final VirtualFile from, final VirtualFile to) throws IOException;

		protected ExistingFiles existingFiles() {
			return existingFiles;
		}
	}
}
