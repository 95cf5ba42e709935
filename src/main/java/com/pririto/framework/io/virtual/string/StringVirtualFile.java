/*
 * Builds an in-memory tree of files and directories. Each node holds a name, an optional parent,
 * an ordered set of children and text content, and its size is the content's character count once
 * the content changes. Directory state and file existence are separate flags, and exists() is true
 * for either one. A node without a parent hangs under the shared BASE_DIR root, which getParent
 * marks as a directory, so top-level names need no real parent. Write streams buffer bytes and
 * store them only on close, and getValuesToCompare gives EqualsBuilder the name and parent for
 * equals and hashCode.
 */
package com.pririto.framework.io.virtual.string;

import com.pririto.framework.datatypes.collections.EmptyIterable;
import com.pririto.framework.io.reader.LineBuilder;
import com.pririto.framework.io.stream.pump.StreamPumper;
import com.pririto.framework.io.virtual.VirtualFile;
import com.pririto.framework.io.virtual.VirtualFileBase;
import com.pririto.framework.io.virtual.filter.VirtualFileFilter;
import com.pririto.framework.programming.NotYetImplementedException;
import com.pririto.framework.io.reader.LinesOf;
import com.pririto.framework.text.Text;
import com.pririto.framework.timing.Clock;
import com.pririto.framework.util.EqualsBuilder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * A greatly stripped-down version of a virtual file, meant to be used with purely in-memory data
 */
public class StringVirtualFile extends VirtualFileBase implements EqualsBuilder.EqualComparable {
	/**
	 * Shared root for all parentless nodes. Its getParent returns null, which ends the upward
	 * recursion in getAbsoluteName and createAsDirectory. Because it is static, its directory flag
	 * is shared by every tree in the process.
	 */
	public static final StringVirtualFile BASE_DIR = new StringVirtualFile("") {
		@Override
		public StringVirtualFile getParent() {
			return null;
		}
	}; // NON-NLS
	private final String name;
	private StringVirtualFile parent;
	/**
	 * The LinkedHashSet keeps insertion order for listings and for dumpContent output, and
	 * membership follows equals, that is name plus parent.
	 */
	private final Set<StringVirtualFile> children;
	/**
	 * Set by createAsDirectory, and exists() counts it, so a directory exists even while the
	 * exists flag is false.
	 */
	private boolean existsAsDirectory;
	private StringBuilder content;
	private boolean exists;
	private long lastModified;
	/**
	 * A size given to the constructor stays until a content change calls correctSize; for example,
	 * new StringVirtualFile("a", true, 500) reports 500 with no content.
	 */
	private long size;
	/**
	 * When true, getName returns the empty string. It is recomputed in setParent and in
	 * createAsDirectory.
	 */
	private boolean isWindowsRoot;

	/**
	 * This builds a fresh parentless parent node from the string and does not look it up in any
	 * existing tree, so that parent neither exists nor is a directory.
	 */
	public StringVirtualFile(final String parent, final String name) {
		this(new StringVirtualFile(parent), name);
	}

	public StringVirtualFile(final StringVirtualFile parent, final String name) {
		this(parent, name, false);
	}

	/**
	 * Registers this node in the parent's children, so the parent must not be null.
	 */
	public StringVirtualFile(final StringVirtualFile parent, final String name, final boolean exists) {
		this(name, exists);
		setParent(parent);
		parent.addChild(this);
	}

	public StringVirtualFile(final String name) {
		this(name, false);
	}

	public StringVirtualFile(final String name, final boolean exists) {
		this(name, exists, 0L);
	}

	public StringVirtualFile(final String name, final boolean exists, final long size) {
		this(name, exists, size, determineContent(exists));
	}

	/**
	 * Only an existing file may be given initial content, and a null initialContent still leaves
	 * an empty builder rather than a null one.
	 */
	public StringVirtualFile(final String name, final boolean exists, final long size, final String initialContent) throws IllegalArgumentException {
		if (null != initialContent && !exists) {
			throw new IllegalArgumentException("File cannot have content and doesn't exist at the same time"); // NON-NLS
		}

		this.name = name;
		this.exists = exists;
		children = new LinkedHashSet<StringVirtualFile>();
		existsAsDirectory = false;
		isWindowsRoot = false;
		content = new StringBuilder();
		if (null != initialContent) {
			content.append(initialContent);
		}
		this.size = size;
		lastModified = 0L;
	}

	public static StringVirtualFile createFileFromContent(final String name, final String initialContent) {
		// The size is the string's length in chars, so "abc" gives 3.
		return new StringVirtualFile(name, true, initialContent.length(), initialContent);
	}

	public Object[] getValuesToCompare() {
		return new Object[]{getName(), getParent()};
	}

	public boolean equals(Object obj) {
		return EqualsBuilder.isEqual(this, obj);
	}

	public int hashCode() {
		return EqualsBuilder.getHashCodeFor(this);
	}

	/**
	 * Existing files get an empty string and missing ones get null, so the four-argument
	 * constructor's content check always passes for this path.
	 */
	private static String determineContent(final boolean exists) {
		if (exists) {
			return ""; // NON-NLS
		}
		return null;
	}

	/**
	 * The parent must exist. A parentless node checks BASE_DIR, which getParent has just marked as
	 * a directory, so it passes. Content is reset only when the file is first created, so calling
	 * this on an existing file keeps its text.
	 */
	public StringVirtualFile createAsFile() throws IOException {
		if (existsAsDirectory) {
			throw new IOException("Already exists and is no file " + getName()); // NON-NLS
		}
		if (!getParent().exists()) {
			throw new IOException("Parent directory does not exist: " + getParent().getAbsoluteName()); // NON-NLS
		}
		if (!exists) {
			exists = true;
			content = new StringBuilder();
		}
		return this;
	}

	public String getContent() {
		return content.toString();
	}

	public void append(final CharSequence additionalContent) {
		content.append(additionalContent);
		correctSize();
	}

	public void appendLine(CharSequence line) {
		append(line + "\n"); // NON-NLS
	}

	public boolean canRead() {
		return true;
	}

	public boolean canWrite() {
		return true;
	}

	public void renameTo(String newName) {
		throw new NotYetImplementedException();
	}

	/**
	 * Throws if the target already exists. Otherwise the content is copied first and this node is
	 * disposed afterwards, so a failed copy leaves the source in place.
	 */
	public void move(final VirtualFile newFile) throws IOException {
		if (newFile.exists()) {
			throw new IOException("Destination file already exists: " + newFile.getAbsoluteName()); // NON-NLS
		}

		copyContentTo(newFile);
		dispose();
	}

	/**
	 * Children are disposed first, using an array copy because each child removes itself from this
	 * set. The node is then detached from its parent field and its flags are cleared. The content
	 * is kept, since clear only empties the children.
	 */
	public void dispose() throws IOException {
		for (final VirtualFile virtualFile : getChildren()) {
			virtualFile.dispose();
		}
		if (null != parent) {
			parent.children.remove(this);
		}
		exists = false;
		existsAsDirectory = false;
		isWindowsRoot = false;
		clear();
	}

	public String toString() {
		return getAbsoluteName();
	}

	/**
	 * Only children are counted, including placeholders that do not exist, so a file holding text
	 * is still reported as empty.
	 */
	public boolean isEmpty() {
		return children.isEmpty();
	}

	public void setLastModified(long millis) {
		lastModified = millis;
	}

	public long getLastModified() {
		return lastModified;
	}

	public long getSize() {
		return size;
	}

	protected void correctSize() {
		size = content.length();
	}

	public void copyContentTo(VirtualFile copy) throws IOException {
		copy.saveContent(getInputStream());
	}

	/**
	 * The file is marked as existing at once, but its content is replaced only when the stream is
	 * closed, using the platform default charset; until then the old content stays.
	 */
	public OutputStream getOutputStream() throws IOException {
		exists = true;
		return new ByteArrayOutputStream() {
			public void close() throws IOException {
				super.close();
				content = new StringBuilder(new String(toByteArray()));
				correctSize();
			}
		};
	}

	/**
	 * Appends the buffered text on close through append, which also corrects the size.
	 */
	public OutputStream getAppendingOutputStream() throws IOException {
		exists = true;
		return new ByteArrayOutputStream() {
			public void close() throws IOException {
				super.close();
				StringVirtualFile.this.append(toString());
			}
		};
	}

	/**
	 * Reads the whole stream into memory and then replaces the content. It returns the size in
	 * chars, which differs from the byte count for multi-byte text.
	 */
	public long saveContent(final InputStream is) throws IOException {
		exists = true;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		StreamPumper.just().copyBytes(is, buffer);
		setContent(buffer.toString());
		return getSize();
	}

	public void setContent(String content) {
		this.content = new StringBuilder(content);
		correctSize();
	}

	public void setContentFromLines(String... lines) {
		LineBuilder buffer = new LineBuilder();
		for (final String line : lines) {
			buffer.addLine(line);
		}
		setContent(buffer.toString());
	}

	/**
	 * Fluency method for obtaining this file filled with content
	 * @param newContent the content to fill this file with
	 * @return this file
	 */
	public StringVirtualFile withContent(String newContent) {
		setContent(newContent);
		return this;
	}

	/**
	 * Removing first puts the new instance in place of an equal child (same name and parent) and
	 * moves it to the end, because a plain add would keep the earlier object.
	 */
	public void addChild(StringVirtualFile child) {
		children.remove(child);
		children.add(child);
	}

	public void setParent(final StringVirtualFile parent) {
		this.parent = parent;
		// Recomputed because the Windows-root check depends on the parent.
		isWindowsRoot = determineWindowsRoot();
	}

	public boolean exists() {
		// Because a directory counts as existing, and dispose clears both flags, a disposed node
		// no longer exists.
		return isDirectory() || exists;
	}

	public StringVirtualFile createSubDirectory(final String newName) throws IOException {
		StringVirtualFile result = createFile(newName);
		result.createAsDirectory();
		return result;
	}

	public StringVirtualFile createFile(final String newName) throws IOException {
		return createFile(newName, true);
	}

	/**
	 * Only a node already marked as a directory can create children. The new node is stamped with
	 * Clock.now and replaces any equal child that has the same name.
	 */
	private StringVirtualFile createFile(final String newName, boolean isExisting) throws IOException {
		if (!existsAsDirectory) {
			throw new IOException("Directory " + getName() + " does not exist."); // NON-NLS
		}
		StringVirtualFile newFile = new StringVirtualFile(newName, isExisting);
		newFile.setLastModified(Clock.now().getMillis());
		newFile.setParent(this);
		addChild(newFile);
		return newFile;
	}

	public void disposeLocalFile(File localFile) throws IOException {
		// nothing to do
	}

	public String getAbsoluteName() {
		// A node with no parent, or directly under BASE_DIR, contributes its raw name with no
		// leading slash. For example, a directory named "C:" with a child "x" gives "C:/x", even
		// though getName of "C:" returns "".
		if (null == getParent() || BASE_DIR.equals(getParent())) {
			return name;
		}
		return getParent().getAbsoluteName() + "/" + getName(); // NON-NLS
	}

	/**
	 * An unknown name creates a new, non-existing node registered as a child. It then affects
	 * isEmpty but does not appear in listDirectory.
	 */
	public StringVirtualFile getChild(final String name) {
		for (final StringVirtualFile child : getChildren()) {
			if (name.equals(child.getName())) {
				return child;
			}
		}
		return new StringVirtualFile(this, name);
	}

	/**
	 * Only existing children count, because listDirectory filters on exists, so a placeholder made
	 * by getChild is not reported.
	 */
	public boolean hasChild(String name) {
		for (final StringVirtualFile child : listDirectory()) {
			if (name.equals(child.getName())) {
				return true;
			}
		}
		return false;
	}

	public InputStream getInputStream() throws IOException {
		if (!exists()) {
			throw new FileNotFoundException();
		}
		if (null == content) {
			return new ByteArrayInputStream(new byte[0]);
		}
		// Encoded with the platform default charset.
		return new ByteArrayInputStream(content.toString().getBytes());
	}

	public File getLocalFile() throws IOException {
		throw new FileNotFoundException("This is a StringVirtualFile, it will never return a real file."); // NON-NLS
	}

	public String getName() {
		if (isWindowsRoot) {
			return ""; // NON-NLS
		}
		return name;
	}

	/**
	 * True only for a directory at the top level whose name has two or three characters with a
	 * colon second; "C:" and "C:/" qualify, while "C" and "data" do not.
	 */
	protected final boolean determineWindowsRoot() {
		if (!isDirectory()) {
			return false;
		}
		if (name.length() > 3) {
			return false;
		}
		if (null != getParent() && BASE_DIR != getParent()) {
			return false;
		}
		if (name.length() < 2) {
			return false;
		}
		return ':' == name.charAt(1);
	}

	public StringVirtualFile getParent() {
		// BASE_DIR is marked as a directory on every call, so a parentless node always sees an
		// existing parent.
		if (null == parent) {
			BASE_DIR.existsAsDirectory = true;
			return BASE_DIR;
		}
		return parent;
	}

	public boolean isDirectory() {
		return existsAsDirectory;
	}

	public boolean isFile() {
		return !isDirectory() && exists();
	}

	public boolean isLocal() {
		return false;
	}

	/**
	 * Default filter for listDirectory, which hides children that are in the set only as
	 * placeholders.
	 */
	private static final class ExistsFileFilter implements VirtualFileFilter {
		public ExistsFileFilter() {
			super();
		}

		public boolean accept(VirtualFile f) {
			return f.exists();
		}
	}

	/**
	 * Returns an array copy, so the set can change during iteration, as it does in dispose.
	 */
	private StringVirtualFile[] getChildren() {
		return children.toArray(new StringVirtualFile[children.size()]);
	}

	public Iterable<StringVirtualFile> listDirectory() {
		return listDirectory(new ExistsFileFilter());
	}

	public Iterable<StringVirtualFile> listDirectory(final VirtualFileFilter filter) {
		List<StringVirtualFile> filteredResult = new ArrayList<StringVirtualFile>();
		for (StringVirtualFile file : getChildren()) {
			if (filter.accept(file)) {
				filteredResult.add(file);
			}
		}
		return filteredResult;
	}

	/**
	 * Removes all children from this file.
	 */
	public void clear() {
		children.clear();
	}

	/**
	 * Walks up through getParent to BASE_DIR, whose own getParent is null, so every ancestor
	 * becomes a directory. The exists flag is not set, but exists() still reports true through the
	 * directory flag.
	 */
	public StringVirtualFile createAsDirectory() {
		if (null != getParent()) {
			getParent().createAsDirectory();
		}
		existsAsDirectory = true;
		isWindowsRoot = determineWindowsRoot();
		return this;
	}

	public String getCanonicalName() {
		return getAbsoluteName();
	}

	public String dumpContent() {
		return dumpContent(0);
	}

	/**
	 * Each level is indented four blanks more than its parent. A nested dump loses its trailing
	 * separator, and a subdirectory with no listed entries adds no line. For example, directory
	 * "a" holding file "b" gives "a" followed by "    b".
	 */
	protected String dumpContent(final int indentation) {
		LineBuilder result = new LineBuilder();
		for (final StringVirtualFile stringVirtualFile : listDirectory()) {
			result.addLine(Text.blanks(indentation) + stringVirtualFile.getName());
			if (stringVirtualFile.isDirectory()) {
				String nested = Text.trimTrailing(stringVirtualFile.dumpContent(indentation + 4), result.getLineSeparator());
				if (Text.hasContent(nested)) {
					result.addLine(nested);
				}
			}
		}
		return result.toString();
	}

	/**
	 * Each iterator opens a fresh stream, so the lines can be walked more than once. A missing
	 * file is logged and yields no lines instead of throwing.
	 */
	public Iterable<String> asLines() {
		return new Iterable<String>() {
			public Iterator<String> iterator() {
				try {
					return LinesOf.stream(getInputStream());
				} catch (IOException e) {
					getLogger().error("Error retrieving input stream from " + getClass().getSimpleName(), e); // NON-NLS
					return new EmptyIterable<String>().iterator();
				}
			}
		};
	}

	public URL getUrl() {
		throw new UnsupportedOperationException();
	}

}
