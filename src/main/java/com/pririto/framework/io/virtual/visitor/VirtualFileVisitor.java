package com.pririto.framework.io.virtual.visitor;

import com.pririto.framework.io.virtual.VirtualFile;

import java.io.IOException;

/**
 * Visitor base class to be used with {@link VirtualFile}s. Only
 * {@link #performOnFile(VirtualFile)} need be implemented, all other handling
 * is already implemented.
 */
public abstract class VirtualFileVisitor {

    /**
     * Visits all files in a directory, executing the visitor's actions on each
     * file object. Does nothing if the given file is not a directory.
     * 
     * @param directory
     *            the directory to visit all files under
     * @throws IOException
     *             if accessing the directory fails
     */
    public void visitAllUnder(final VirtualFile directory) throws IOException {
        // A non-directory is ignored silently rather than raising an IOException.
        if (!directory.isDirectory()) {
            return;
        }

        for (final VirtualFile virtualFile : directory.listDirectory()) {
            handle(virtualFile);
        }

    }

    /**
     * Handles a {@link VirtualFile} by invoking {@link #performOnFile} if the
     * file is a file and {@link #performOnDirectory} if the file is a
     * directory. Descends recursively into directories.
     * 
     * @param fileObject
     *            the file to handle
     * @throws IOException
     *             if accessing a file fails
     */
    protected void handle(final VirtualFile fileObject) throws IOException {

        // Pre-order: the directory hook runs before its contents are visited. Recursion is as deep
        // as the directory tree.
        if (fileObject.isDirectory()) {
            performOnDirectory(fileObject);
            visitAllUnder(fileObject);
        }

        // A separate if, not else: an entry that is neither a directory nor a file gets no hook at
        // all.
        if (fileObject.isFile()) {
            performOnFile(fileObject);
        }
    }

    /**
     * Hook method for performing operations on directories. This implementation
     * only checks that a directory is given. Please be aware of this behaviour
     * when overriding the method.
     * 
     * @param directory
     *            the directory to perform the operation on
     * @throws IOException
     *             if no directory is given
     */
    protected void performOnDirectory(final VirtualFile directory) throws IOException {
        // Subclasses that override this without calling super drop the null check.
        if (null == directory) {
            throw new IOException("No directory given, cannot perform action.");
        }
    }

    /**
     * The operation to be performed on each file.
     * 
     * @param fileObject
     *            the file to operate on
     * @throws IOException
     *             if an error occurs while operating on the file
     */
    protected abstract void performOnFile(VirtualFile fileObject) throws IOException;

}
