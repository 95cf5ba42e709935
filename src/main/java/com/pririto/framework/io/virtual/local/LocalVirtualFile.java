package com.pririto.framework.io.virtual.local;

import com.pririto.framework.datatypes.collections.IterableUtil;
import com.pririto.framework.io.file.FileLister;
import com.pririto.framework.io.file.FileLocator;
import com.pririto.framework.io.file.FileUtil;
import com.pririto.framework.io.stream.pump.StreamPumper;
import com.pririto.framework.io.tools.IOCloser;
import com.pririto.framework.io.virtual.VirtualFile;
import com.pririto.framework.io.virtual.VirtualFileBase;
import com.pririto.framework.io.virtual.filter.VirtualFileFilter;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Represents a virtual file on the local file system.
 */
public class LocalVirtualFile extends VirtualFileBase {
	private final File file;

	/**
	 * @param filename name of file
	 */
	public LocalVirtualFile(String filename) {
		this(new File(filename));
	}

	/**
	 * @param file file or directory 
	 */
	public LocalVirtualFile(File file) {
		this.file = file;
	}
	
	/**
	 * @return LocalVirtualFile at the working directory
	 */
	public static LocalVirtualFile forWorkingDirectory() {
		return new LocalVirtualFile(".");
	}
	
	/**
	 * Finds a file using the FileLocator with the given path.
	 * @param filepath path to find the file with
	 * @return LocalVirtualFile at that directory location
	 * @see FileLocator
	 */
	public static LocalVirtualFile at(String filepath) {
		return new LocalVirtualFile(FileLocator.getFile(filepath));
	}
	
	/**
	 * Creates an empty file at the given location.
	 * @param filepath path for the file
	 * @return LocalVirtualFile of the created file
	 * @throws IOException if the file could not be created
	 */
	public static LocalVirtualFile fileAt(String filepath) throws IOException {
		return new LocalVirtualFile(filepath).createAsFile();
	}

	/**
	 * Creates a directory with all non-existent parent folders at the given location.
	 * @param directoryPath path for the directory
	 * @return LocalVirtualFile of the created directory
	 * @throws IOException if the directory could not be created
	 */
	public static LocalVirtualFile directoryAt(String directoryPath) throws IOException {
		return new LocalVirtualFile(directoryPath).createAsDirectory();
	}

	@Override
	public LocalVirtualFile createAsFile() throws IOException {
		// An existing file is returned untouched; an existing directory is an error. createNewFile
		// throws if the parent directory is missing.
		if(file.isFile())
			return this;
		if(file.exists())
			throw new IOException("Already exists and is no file " + getName());
		createNewFile();
		return this;
	}

	private void createNewFile() throws IOException{
		boolean success = file.createNewFile();
		if(!success)
			throw new IOException("Could not create file " + getName());
	}

	@Override
	public boolean canRead() {
		return getFile().canRead();
	}

	@Override
	public boolean canWrite() {
		return getFile().canWrite();
	}
	
	@Override
	public void renameTo(String newName) {
		// newName is resolved against this file's parent: "/data/a.txt" renamed to "b.txt"
		// becomes "/data/b.txt". A failure only produces a warning.
		FileUtil.ensureSuccessWithWarning("Error while renaming from " + getFile().getName() + " to " + newName,
			getFile().renameTo(new File(getFile().getParentFile(), newName)));
	}
	
	@Override
	public void move(VirtualFile newFile) throws IOException
	{
		// Refuses to overwrite; the rename target is the destination's local file.
		if (newFile.exists())
		{
			throw new IOException("Destination file already exists:" + newFile.getAbsoluteName());
		}
		
		FileUtil.ensureSuccess("Error while renaming from " + getFile().getAbsolutePath() + " to "
				+ newFile.getAbsoluteName(),
			getFile().renameTo(newFile.getLocalFile()));
	}
	
	@Override
	public long getLastModified() {
		return getFile().lastModified();
	}

	@Override
	public void setLastModified(long millis) {
		FileUtil.ensureSuccessWithWarning("Error while setting timestamp to " + millis,
				getFile().setLastModified(millis));
	}
	
	@Override
	public boolean isEmpty() {
		return IterableUtil.isEmpty(listDirectory());
	}

	@Override
	public long getSize() {
		// java.io.File.length gives 0 for a file that does not exist.
		return getFile().length();
	}

	@Override
	public void dispose() throws IOException {
		FileUtil.deleteAll(getLocalFile(), true);
	}

	@Override
	public long saveContent(InputStream in) throws IOException {
		// Only the output is closed here; the input stream stays open and is left to the caller.
		long result = -1;
		FileOutputStream out = null;
		try {
			out = getOutputStream();
			result = StreamPumper.just().copyBytes(in, out);
		} finally{
			IOCloser.close(out);
		}
		return result;
	}
	
	/**
	 * @return a stream to write the files bytes to
	 * @throws IOException if the stream can not be constructed
	 */
	@Override
	public FileOutputStream getOutputStream() throws IOException {
		// An existing file is truncated, and a missing file is created.
		return new FileOutputStream(getFile());
	}
	
	/**
	 * @return a stream to append bytes to the file
	 * @throws IOException if the stream can not be constructed
	 */
	@Override
	public FileOutputStream getAppendingOutputStream() throws IOException {
		return new FileOutputStream(getFile(), true);
	}

	@Override
	public void copyContentTo(VirtualFile copy) throws IOException {
		InputStream in = null;
		try {
			in = getInputStream();
			copy.saveContent(in);
		} finally {
			IOCloser.close(in);
		}		
	}

	@Override
	public InputStream getInputStream() throws IOException {
		return new FileInputStream(getFile());
	}
	
	@Override
	public VirtualFile createFile(String name) throws IOException {
		if(!isDirectory()) throw new IOException("File is not a directory!");
		File newFile = new File(getFile(), name);
		// An existing file is reused as it is, not truncated.
		createFileIfItDoesnotExist(newFile);
		return new LocalVirtualFile(newFile);
	}

	private void createFileIfItDoesnotExist(File newFile) throws IOException {
		// createNewFile returns false when the file appeared in the meantime; that case is an
		// error only if it still does not exist.
		if(!newFile.exists() && !newFile.createNewFile())
			throw new IOException("Could not create file:" + newFile.getAbsolutePath());
	}
	
	@Override
	public boolean isDirectory() {
		return getFile().isDirectory();
	}

	@Override
	public boolean isFile() {
		return getFile().isFile();
	}

	@Override
	public boolean isLocal() {
		return true;
	}

	@Override
	public Iterable<VirtualFile> listDirectory() {
		return listDirectory(null);
	}

	@Override
	public boolean exists() {
		return getFile().exists();
	}
	
	@Override
	public Iterable<VirtualFile> listDirectory(final VirtualFileFilter filter) {
		List<VirtualFile> virtualFiles = new ArrayList<VirtualFile>();
		File[] files = FileLister.listFiles(getFile(), new FileFilter(){
			@Override
			public boolean accept(File pathname) {
				// A null filter accepts every entry; otherwise the filter sees the child as a
				// VirtualFile, not the raw File.
				if(null == filter)
					return true;
				return filter.accept(getChild(pathname.getName()));
			}			
		});
		for (File f : files)
			virtualFiles.add(getChild(f.getName()));
		return virtualFiles;
	}

	@Override
	public String getName() {
		return getFile().getName();
	}

	@Override
	public String getAbsoluteName() {
		return getFile().getAbsolutePath();
	}

	@Override
	public VirtualFile getParent() {
		// getParentFile returns null for a path with no parent part, such as "." from
		// forWorkingDirectory, so the parent is then taken from the normalized absolute path.
		File parent = getFile().getParentFile();
		if (parent == null)
			parent = getFile().getAbsoluteFile().toPath().normalize().toFile().getParentFile();
		return new LocalVirtualFile(parent);
	}

	@Override
	public VirtualFile getChild(String name) {
		return new LocalVirtualFile(new File(getFile(), name));
	}

	@Override
	public boolean hasChild(String name) {
		return new File(getFile(), name).exists();
	}

	@Override
	public String toString() {
		return getAbsoluteName();
	}

	/**
	 * @return the file
	 */
	protected File getFile() {
		return file;
	}

	@Override
	public File getLocalFile() throws IOException {
		// The real file is returned, not a copy, which is why disposeLocalFile must leave it
		// alone.
		return getFile();
	}

	@Override
	public void disposeLocalFile(File localFile) throws IOException {
	}

	@Override
	public LocalVirtualFile createAsDirectory() throws IOException {
		FileUtil.ensureDirectoryTree(getFile(), false);
		return this;
	}

	@Override
	public String getCanonicalName() throws IOException {
		// Resolves "." and ".." and symbolic links, so this can differ from getAbsoluteName.
		return getFile().getCanonicalPath();
	}
	
	/**
	 * Creates directories for the parent of this file all at once.
	 * @return this
	 * @throws IOException if the directories could not be created
	 */
	public LocalVirtualFile withCreatedParentDirectories() throws IOException {
		getParent().createAsDirectory();
		return this;
	}

	@Override
	public URL getUrl() {
		try {
			// toURI makes the path absolute and adds a trailing "/" when the path is an existing
			// directory.
			return file.toURI().toURL();
		} catch (MalformedURLException e) {
			getLogger().error("Could not get file URL", e);
			throw new IllegalStateException(e);
		}
	}
}
