/*
 * Wraps another virtual file and forwards each operation to it, writing a debug log entry before
 * every call except getUrl that names the operation and the code location that invoked it.
 * Operations that hand back further virtual files wrap those results in new decorators, so
 * navigation from a decorated file stays logged: getChild, getParent, the create methods and
 * directory listings. Streams, local files and plain values are returned exactly as the wrapped
 * file gives them. The only per-instance state is the wrapped file.
 */
package com.pririto.framework.io.virtual.wrapper;

import com.pririto.framework.io.virtual.VirtualFile;
import com.pririto.framework.io.virtual.VirtualFileBase;
import com.pririto.framework.io.virtual.filter.VirtualFileFilter;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Decorator class for {@link VirtualFile virtual files} to log access to the
 * decorated file.
 */
public class AccessLoggingVirtualFileDecorator extends VirtualFileBase {

    /**
     * The delegate that receives every call; it also supplies the absolute name shown in each log
     * line.
     */
    private final VirtualFile file;

    public AccessLoggingVirtualFileDecorator(final VirtualFile file) {
        this.file = file;
    }

    @Override
    public VirtualFile createFile(final String name) throws IOException {
        logAccess();
        // The new file is wrapped too, so later calls on it are logged in the same format.
        return new AccessLoggingVirtualFileDecorator(this.file.createFile(name));
    }

    @Override
    public boolean hasChild(final String name) {
        logAccess();
        return this.file.hasChild(name);
    }

    @Override
    public VirtualFile createAsFile() throws IOException {
        logAccess();
        return new AccessLoggingVirtualFileDecorator(this.file.createAsFile());
    }

    @Override
    public VirtualFile createAsDirectory() throws IOException {
        logAccess();
        return new AccessLoggingVirtualFileDecorator(this.file.createAsDirectory());
    }

    @Override
    public String getName() {
        logAccess();
        return this.file.getName();
    }

    @Override
    public String getAbsoluteName() {
        logAccess();
        return this.file.getAbsoluteName();
    }

    @Override
    public VirtualFile getParent() {
        logAccess();
        // Whatever the wrapped file returns as its parent is wrapped, so moving upward through the
        // tree keeps logging.
        return new AccessLoggingVirtualFileDecorator(this.file.getParent());
    }

    @Override
    public VirtualFile getChild(final String name) {
        logAccess();
        return new AccessLoggingVirtualFileDecorator(this.file.getChild(name));
    }

    /**
     * Elements are typed as the decorator class, so callers receive logged children without
     * casting.
     */
    @Override
    public Iterable<AccessLoggingVirtualFileDecorator> listDirectory() {
        logAccess();
        return wrap(this.file.listDirectory());
    }

    /**
     * Copies the whole listing into a new list at once, one decorator per element in the original
     * order; an empty listing gives an empty list.
     */
    protected Iterable<AccessLoggingVirtualFileDecorator> wrap(final Iterable<? extends VirtualFile> original) {
        final List<AccessLoggingVirtualFileDecorator> result = new ArrayList<AccessLoggingVirtualFileDecorator>();
        for (final VirtualFile current : original) {
            result.add(new AccessLoggingVirtualFileDecorator(current));
        }

        return result;
    }

    @Override
    public Iterable<AccessLoggingVirtualFileDecorator> listDirectory(final VirtualFileFilter filter) {
        logAccess();
        return wrap(this.file.listDirectory(filter));
    }

    @Override
    public boolean isDirectory() {
        logAccess();
        return this.file.isDirectory();
    }

    @Override
    public boolean isFile() {
        logAccess();
        return this.file.isFile();
    }

    @Override
    public boolean isLocal() {
        logAccess();
        return this.file.isLocal();
    }

    @Override
    public InputStream getInputStream() throws IOException {
        logAccess();
        // The stream is not wrapped, so bytes read through it are not logged, only the request for
        // the stream.
        return this.file.getInputStream();
    }

    @Override
    public OutputStream getOutputStream() throws IOException {
        logAccess();
        return this.file.getOutputStream();
    }

    @Override
    public OutputStream getAppendingOutputStream() throws IOException {
        logAccess();
        return this.file.getAppendingOutputStream();
    }

    @Override
    public File getLocalFile() throws IOException {
        logAccess();
        return this.file.getLocalFile();
    }

    @Override
    public String getCanonicalName() throws IOException {
        logAccess();
        return this.file.getCanonicalName();
    }

    @Override
    public void disposeLocalFile(final File localFile) throws IOException {
        logAccess();
        this.file.disposeLocalFile(localFile);
    }

    @Override
    public boolean exists() {
        logAccess();
        return this.file.exists();
    }

    @Override
    public void copyContentTo(final VirtualFile copy) throws IOException {
        logAccess();
        this.file.copyContentTo(copy);
    }

    @Override
    public long saveContent(final InputStream is) throws IOException {
        logAccess();
        return this.file.saveContent(is);
    }

    @Override
    public void setLastModified(final long millis) {
        logAccess();
        this.file.setLastModified(millis);
    }

    @Override
    public long getLastModified() {
        logAccess();
        return this.file.getLastModified();
    }

    @Override
	public long getSize() throws IOException {
        logAccess();
		return this.file.getSize();
	}

    @Override
    public void dispose() throws IOException {
        logAccess();
        this.file.dispose();
    }

    @Override
    public boolean isEmpty() {
        logAccess();
        return this.file.isEmpty();
    }

    @Override
    public boolean canRead() {
        logAccess();
        return this.file.canRead();
    }

    @Override
    public boolean canWrite() {
        logAccess();
        return this.file.canWrite();
    }

    @Override
    public void renameTo(final String newName) throws IOException {
        logAccess();
        this.file.renameTo(newName);
    }

    @Override
    public void move(final VirtualFile destination) throws IOException {
        logAccess();
        this.file.move(destination);
    }

    protected void logAccess() {
        // frame 1 is the decorator method, frame 2 its caller
        final Throwable t = new Throwable();
        // Only the method name is taken from the decorator frame, while the caller frame is kept
        // whole with class, method, source file and line, e.g. "getChild from
        // Walker.scan(Walker.java:42)".
        final String calledMethod = t.getStackTrace()[1].getMethodName();
        final String caller = t.getStackTrace()[2].toString();
        // Asks the wrapped file, not this decorator, for the absolute name, so building the log
        // line does not itself trigger another logAccess call.
        getLogger().debug(this.file.getAbsoluteName() + ": " + calledMethod + " from " + caller);
    }

	@Override
	public URL getUrl() {
		// Forwarded without a log entry, unlike every other operation here.
		return file.getUrl();
	}
}
