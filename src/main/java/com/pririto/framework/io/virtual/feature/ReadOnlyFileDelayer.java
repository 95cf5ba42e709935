/*
 * Wraps a read-only virtual file so that most access calls first wait on a Delay before forwarding
 * to the wrapped file. Parents, children and directory listings are wrapped again with the same
 * Delay instance, so the slowdown carries over to every file reached from the first wrapper. Name,
 * absolute and canonical name, URL, type checks, locality and existence are forwarded without
 * waiting. Apart from the wrapped file and the shared Delay, the wrapper holds no state.
 */
package com.pririto.framework.io.virtual.feature;

import com.pririto.framework.io.virtual.VirtualFile;
import com.pririto.framework.io.virtual.filter.VirtualFileFilter;
import com.pririto.framework.io.virtual.readonly.ReadOnlyVirtualFile;
import com.pririto.framework.io.virtual.readonly.ReadOnlyVirtualFileBase;
import com.pririto.framework.threading.delay.Delay;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ReadOnlyFileDelayer extends ReadOnlyVirtualFileBase {

	private final Delay delay;
	private final ReadOnlyVirtualFile original;

	public ReadOnlyFileDelayer(final ReadOnlyVirtualFile original, final Delay delay) {
		this.original = original;
		this.delay = delay;
	}

	/**
	 * Reuses this wrapper's Delay, so files reached by navigation slow down in the same way.
	 */
	protected ReadOnlyVirtualFile decorated(final ReadOnlyVirtualFile file) {
		return new ReadOnlyFileDelayer(file, delay);
	}

	/**
	 * Builds the full list eagerly instead of wrapping lazily; an empty listing gives an empty
	 * list.
	 */
	protected Iterable<ReadOnlyVirtualFile> decorated(
			final Iterable<? extends ReadOnlyVirtualFile> files) {
		final List<ReadOnlyVirtualFile> result = new ArrayList<ReadOnlyVirtualFile>();
		for (final ReadOnlyVirtualFile current : files) {
			result.add(decorated(current));
		}
		return result;
	}

	protected ReadOnlyVirtualFile original() {
		return original;
	}

	/**
	 * Runs the Delay through performComplete; each delaying method calls this once, before it
	 * forwards.
	 */
	protected void delay() {
		delay.performComplete();
	}

	@Override
	public ReadOnlyVirtualFile getParent() {
		// Navigation itself does not wait; only later accesses on the returned wrapper do.
		return decorated(original().getParent());
	}

	@Override
	public ReadOnlyVirtualFile getChild(final String name) {
		return decorated(original().getChild(name));
	}

	@Override
	public boolean hasChild(final String name) {
		delay();
		return original().hasChild(name);
	}

	@Override
	public String getName() {
		return original().getName();
	}

	@Override
	public String getAbsoluteName() {
		return original().getAbsoluteName();
	}

	@Override
	public Iterable<ReadOnlyVirtualFile> listDirectory() {
		// The wait happens once per listing call, not once per entry; each entry waits only on its
		// own later accesses.
		delay();
		return decorated(original().listDirectory());
	}

	@Override
	public Iterable<ReadOnlyVirtualFile> listDirectory(final VirtualFileFilter filter) {
		delay();
		return decorated(original().listDirectory(filter));
	}

	@Override
	public boolean isDirectory() {
		// Type and existence checks are forwarded without waiting.
		return original().isDirectory();
	}

	@Override
	public boolean isFile() {
		return original().isFile();
	}

	@Override
	public boolean isLocal() {
		return original().isLocal();
	}

	@Override
	public InputStream getInputStream() throws IOException {
		// Only opening the stream waits; the stream is returned unwrapped, so reading from it is
		// not slowed here.
		delay();
		return original().getInputStream();
	}

	@Override
	public File getLocalFile() throws IOException {
		delay();
		return original().getLocalFile();
	}

	@Override
	public void disposeLocalFile(final File localFile) throws IOException {
		delay();
		original().disposeLocalFile(localFile);
	}

	@Override
	public boolean exists() {
		return original().exists();
	}

	@Override
	public void copyContentTo(final VirtualFile copy) throws IOException {
		delay();
		// The copy target is passed on as given, without wrapping.
		original().copyContentTo(copy);
	}

	@Override
	public long getLastModified() {
		delay();
		return original().getLastModified();
	}

	@Override
	public long getSize() throws IOException {
		delay();
		return original().getSize();
	}

	@Override
	public boolean isEmpty() {
		delay();
		return original().isEmpty();
	}

	@Override
	public boolean canRead() {
		delay();
		return original().canRead();
	}

	@Override
	public boolean canWrite() {
		delay();
		return original().canWrite();
	}

	@Override
	public String getCanonicalName() throws IOException {
		// Like getName, this lookup skips the delay.
		return original().getCanonicalName();
	}

	@Override
	public URL getUrl() {
		return original().getUrl();
	}
}
