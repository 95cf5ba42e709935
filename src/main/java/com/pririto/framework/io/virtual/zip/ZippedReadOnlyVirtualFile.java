/*
 * Presents a zip file as a read-only virtual file whose children are the zip's entries. Child
 * lookups and listings go to a LocalVirtualZipFile built on the archive's local file. Existence,
 * stream, size, dates, parent and URL come from the wrapped original. Name, absolute name and
 * canonical name come from the local zip file. close unmounts the zip view.
 */
package com.pririto.framework.io.virtual.zip;

import com.pririto.framework.io.virtual.VirtualFile;
import com.pririto.framework.io.virtual.filter.VirtualFileFilter;
import com.pririto.framework.io.virtual.readonly.NonExistingReadOnlyVirtualFile;
import com.pririto.framework.io.virtual.readonly.ReadOnlyVirtualFile;
import com.pririto.framework.io.virtual.readonly.ReadOnlyVirtualFileBase;
import com.pririto.framework.util.Parameter;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Allows read only access to a virtual file of zip format.
 */
public class ZippedReadOnlyVirtualFile extends ReadOnlyVirtualFileBase implements Closeable {

    /**
     * Used for everything that reads entries inside the zip.
     */
    private final LocalVirtualZipFile archive;
    /**
     * Used for properties and content of the zip file as a whole.
     */
    private final ReadOnlyVirtualFile originalArchive;

    /**
     * Opens a zip format file to access its content.
     *
     * @param archive The zip file to open.
     * @throws IOException If the zip content cannot be accessed for any reason.
     */
    public ZippedReadOnlyVirtualFile(ReadOnlyVirtualFile archive) throws IOException {
        Parameter.isPresent(archive);
        // Directories and missing files are rejected before any zip access is attempted.
        if (!archive.isFile()) {
            throw new IOException("Cannot access " + archive + " as a file.");
        }
        this.originalArchive = archive;
        // The zip view reads from the original's local file, so entry access always works on local
        // data.
        this.archive = new LocalVirtualZipFile(archive.getLocalFile());
    }

    @Override
    public void close() throws IOException {
        this.archive.close();
    }


    @Override
    public boolean canRead() {
        return true;
    }


    @Override
    public boolean canWrite() {
        return false;
    }


    @Override
    public void copyContentTo(VirtualFile copy) throws IOException {
        this.originalArchive.copyContentTo(copy);
    }


    @Override
    public void disposeLocalFile(File localFile) throws IOException {
        this.originalArchive.disposeLocalFile(localFile);
    }


    @Override
    public boolean exists() {
        return this.originalArchive.exists();
    }


    @Override
    public String getAbsoluteName() {
        // This describes the local file, which may differ from the original's own name.
        return this.archive.getAbsoluteName();
    }


    @Override
    public ReadOnlyVirtualFile getChild(String name) {
        try {
            // A failed lookup, which includes no entry or several entries with that name, is
            // logged and returns a non-existing file for the name instead of throwing.
            return this.archive.getChild(name);
        } catch (IOException e) {
            this.getLogger().error("Could not read zip file " + this.getAbsoluteName(), e);
            return new NonExistingReadOnlyVirtualFile(this, name);
        }
    }


    @Override
    public boolean hasChild(String name) {
        try {
            // A read failure is logged and reported as the child being absent.
            return this.archive.hasChild(name);
        } catch (IOException e) {
            this.getLogger().error("Could not read zip file " + this.getAbsoluteName(), e);
            return false;
        }
    }


    @Override
    public InputStream getInputStream() throws IOException {
        // This returns the raw zip bytes from the original, not the content of any entry.
        return this.originalArchive.getInputStream();
    }


    @Override
    public long getLastModified() {
        return this.originalArchive.getLastModified();
    }


    @Override
    public File getLocalFile() throws IOException {
        return this.originalArchive.getLocalFile();
    }


    @Override
    public String getName() {
        return this.archive.getName();
    }


    @Override
    public ReadOnlyVirtualFile getParent() {
        return this.originalArchive.getParent();
    }


    @Override
    public long getSize() throws IOException {
        return this.originalArchive.getSize();
    }


    @Override
    public boolean isDirectory() {
        return this.originalArchive.isDirectory();
    }


    @Override
    public boolean isEmpty() {
        return this.originalArchive.isEmpty();
    }


    @Override
    public boolean isFile() {
        return this.originalArchive.isFile();
    }


    @Override
    public boolean isLocal() {
        // Reported as local because entries are always read from the local file.
        return true;
    }


    @Override
    public Iterable<? extends ReadOnlyVirtualFile> listDirectory() {
        // Lists only the top-level entries of the zip.
        return this.archive.listDirectory();
    }


    @Override
    public Iterable<? extends ReadOnlyVirtualFile> listDirectory(VirtualFileFilter filter) {
        return this.archive.listDirectory(filter);
    }

    @Override
    public String getCanonicalName() throws IOException {
        return archive.getCanonicalName();
    }


    @Override
    public URL getUrl() {
        return originalArchive.getUrl();
    }
}
