/*
 * Stands for a file that does not exist under some read-only parent. Every query reports the file
 * as absent, unreadable, not writable, zero-sized and empty, and both listing methods give
 * nothing. Reading content, copying it or asking for a local file throws IOException that names
 * the absolute path. Asking for a child gives another placeholder linked to this one, so a path of
 * any depth below a missing file can be built without failing, and getAbsoluteName walks that
 * chain back up.
 */
package com.pririto.framework.io.virtual.readonly;

import com.pririto.framework.datatypes.collections.EmptyIterable;
import com.pririto.framework.io.virtual.VirtualFile;
import com.pririto.framework.io.virtual.filter.VirtualFileFilter;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * No-op anchor class for more convenient readonly file systems and such
 */
public class NonExistingReadOnlyVirtualFile extends ReadOnlyVirtualFileBase {
    /**
     * The parent is used only to build the absolute name and may itself be another non-existing
     * placeholder.
     */
    private final ReadOnlyVirtualFile parent;
    private final String name;

    public NonExistingReadOnlyVirtualFile(final ReadOnlyVirtualFile parent,
                                          final String name)
    {
        this.parent = parent;
        this.name = name;
    }

    @Override
    public boolean canRead() {
        return false;
    }

    @Override
    public boolean canWrite() {
        return false;
    }

    @Override
    public void copyContentTo(VirtualFile copy) throws IOException {
        throw new IOException("Cannot read from non-existent file: " + getAbsoluteName());
    }

    /**
     * Nothing can need releasing here because getLocalFile never hands out a file.
     */
    @Override
    public void disposeLocalFile(File localFile) throws IOException {
        // nothing to do
    }

    @Override
    public boolean exists() {
        return false;
    }

    @Override
    public String getAbsoluteName() {
        // Joins the parent's absolute name with this name. For example, a parent with absolute
        // name "a/docs" and name "x.txt" give "a/docs/x.txt". This needs a non-null parent.
        return getParent().getAbsoluteName() + "/" + getName();
    }

    @Override
    public ReadOnlyVirtualFile getChild(String childName) {
        // Nothing is looked up here, so chaining getChild("a").getChild("b") gives a name that
        // ends in "/a/b" and is built on this file's absolute name.
        return new NonExistingReadOnlyVirtualFile(this, childName);
    }

    @Override
    public boolean hasChild(String childName) {
        // This stays consistent with the empty listings: no name is ever reported as a child.
        return false;
    }

    @Override
    public InputStream getInputStream() throws IOException {
        throw new IOException("Cannot obtain InputStream from non-existent file: " + getAbsoluteName());
    }

    @Override
    public long getLastModified() {
        // Zero stands for having no modification time, in line with the zero size.
        return 0L;
    }

    @Override
    public File getLocalFile() throws IOException {
        throw new IOException("There is no local file of this non-existent file: " + getAbsoluteName());
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public ReadOnlyVirtualFile getParent() {
        return parent;
    }

    @Override
    public long getSize() {
        return 0L;
    }

    @Override
    public boolean isDirectory() {
        return false;
    }

    @Override
    public boolean isEmpty() {
        // can always be empty
        return true;
    }

    @Override
    public boolean isFile() {
        return false;
    }

    @Override
    public boolean isLocal() {
        return false;
    }

    @Override
    public Iterable<ReadOnlyVirtualFile> listDirectory() {
        return new EmptyIterable<ReadOnlyVirtualFile>();
    }

    @Override
    public Iterable<ReadOnlyVirtualFile>
    listDirectory(VirtualFileFilter filter) {
        return new EmptyIterable<ReadOnlyVirtualFile>();
    }

    @Override
    public String getCanonicalName() throws IOException {
        // No path resolution takes place, so the canonical name is always the absolute name.
        return getAbsoluteName();
    }

	@Override
	public URL getUrl() {
        throw new UnsupportedOperationException();
	}
}
