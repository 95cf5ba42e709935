/*
 * Manages a zip stored as a local java.io.File. New zips are written in one pass through
 * FileZipper. Adding, listing, looking up and extracting entries go through TrueZIP views
 * (de.schlichtherle.io.File). Each operation builds a fresh view from the stored path with a
 * detector that treats only that exact path as a zip. Entries come back as ArchivedFile objects,
 * which read and resolve children through TrueZIP. close unmounts the archive, and dispose also
 * deletes the file.
 */
package com.pririto.framework.io.virtual.zip;

import com.pririto.framework.datatypes.collections.ArrayUtil;
import com.pririto.framework.io.compression.FileZipper;
import com.pririto.framework.io.compression.ZipperEntry;
import com.pririto.framework.io.file.FileUtil;
import com.pririto.framework.io.tools.IOCloser;
import com.pririto.framework.io.virtual.VirtualFile;
import com.pririto.framework.io.virtual.filter.VirtualFileFilter;
import com.pririto.framework.io.virtual.local.LocalVirtualFile;

import de.schlichtherle.io.AbstractArchiveDetector;
import de.schlichtherle.io.ArchiveDetector;
import de.schlichtherle.io.ArchiveException;
import de.schlichtherle.io.archive.spi.ArchiveDriver;
import de.schlichtherle.io.archive.zip.ZipDriver;

import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * @todo Use VirtualFileFilter and zip-entries
 */
public class LocalVirtualZipFile implements VirtualZipFile {

    /**
     * A single ZipDriver shared by every detector this class builds; it is returned only for the
     * zip's own path.
     */
    private static final ArchiveDriver ZIP_DRIVER = new ZipDriver();

    /**
     * Local path of the zip; every TrueZIP view below is built afresh from it.
     */
    private final File file;

    /**
     * Writes a new zip at the local file holding one uncompressed entry per content file, using
     * each file's name and size. Every content stream is opened before writeZip runs, so all of
     * them are open at the same time.
     */
    public LocalVirtualZipFile(VirtualFile zipFile, Iterable<VirtualFile> contentFiles) throws IOException {
        // Sets the file field first, because the FileZipper below is built on it.
        this(zipFile.getLocalFile());

        FileZipper zipper = new FileZipper(file, "");
        List<InputStream> openedStreams = new ArrayList<InputStream>();
        try {
            for (VirtualFile contentFile : contentFiles) {
                InputStream contentStream = contentFile.getInputStream();
                // The stream is recorded before its entry is added, so an IOException while adding
                // still gets this stream closed.
                openedStreams.add(contentStream);
                zipper.addZipperEntry(new ZipperEntry(contentStream, contentFile.getName(), contentFile.getSize(), ""));
            }
        } catch (IOException e) {
            // The streams opened so far are closed here; writeZip closes every stream it is given.
            for (InputStream openedStream : openedStreams) {
                IOCloser.close(openedStream);
            }
            // The original exception propagates and writeZip is never reached.
            throw e;
        }
        zipper.writeZip(FileZipper.CompressionLevel.NONE);
    }

    /**
     * Opens an existing zip. No I/O happens here; each later call reads the archive through a new
     * TrueZIP view.
     */
    public LocalVirtualZipFile(VirtualFile zipFile) throws IOException {
        this(zipFile.getLocalFile());
    }

    /**
     * Resolves the zip's own path, not a path inside it, and may throw if the filesystem cannot be
     * queried.
     */
    public String getCanonicalName() throws IOException {
        return file.getCanonicalPath();
    }

    public LocalVirtualZipFile(File file) {
        this.file = file;
    }

    @Override
    public void addAllFrom(VirtualFile contentDirectory) throws IOException {
        // Copies the directory's contents into the zip root without the directory itself;
        // addAllIncludingParent nests them under the directory's name.
        addAllTo(getDefaultArchiveFile(), contentDirectory);
    }

    private de.schlichtherle.io.File getDefaultArchiveFile() {
        return archiveFile(file);
    }

    /**
     * The zip file itself is read as a zip whatever its name; a file inside it keeps the detector
     * of its archive, which reads only that zip as an archive, never an entry inside.
     */
    private static de.schlichtherle.io.File archiveFile(File file) {
        return new de.schlichtherle.io.File(file, detectorFor(file));
    }

    /**
     * The child path is resolved with the parent's detector. For a plain parent that is a new
     * detector for the parent's path, so "zip/child" is seen as an entry of the zip.
     */
    private static de.schlichtherle.io.File archiveFile(File parent, String child) {
        return new de.schlichtherle.io.File(parent, child, detectorFor(parent));
    }

    /**
     * A TrueZIP file keeps its existing detector, so nested lookups agree with the view they came
     * from. For a zip at /tmp/a.zip, "/tmp/a.zip" gets ZIP_DRIVER, while "/tmp/a.zip/inner.zip"
     * falls to ArchiveDetector.NULL and is treated as a plain entry.
     */
    private static ArchiveDetector detectorFor(File file) {
        if (file instanceof de.schlichtherle.io.File) {
            return ((de.schlichtherle.io.File) file).getArchiveDetector();
        }
        final String zipPath = file.getAbsolutePath();
        return new AbstractArchiveDetector() {
            @Override
            public ArchiveDriver getArchiveDriver(String path) {
                if (new File(path).getAbsolutePath().equals(zipPath)) {
                    return ZIP_DRIVER;
                }
                return ArchiveDetector.NULL.getArchiveDriver(path);
            }
        };
    }

    protected void addAllTo(de.schlichtherle.io.File archiveFile, VirtualFile contentDirectory) throws IOException {
        // With ArchiveDetector.NULL the source tree is read as plain files, so any zip inside the
        // directory is copied as bytes and not expanded. A false result becomes an IOException.
        if (!archiveFile.copyAllFrom(contentDirectory.getLocalFile(), ArchiveDetector.NULL)) {
            throw new IOException("Compressing failed");
        }
    }

    public void addAllIncludingParent(VirtualFile contentDirectory) throws IOException {
        // A directory entry named after the content directory is created inside the zip. A false
        // result from mkdir ends the call before anything is copied.
        de.schlichtherle.io.File archiveFile = archiveFile(file, contentDirectory.getName());
        if (!archiveFile.mkdir()) {
            throw new IOException("Subdirectory creation failed.");
        }
        addAllTo(archiveFile, contentDirectory);
    }

    @Override
    public void close() throws IOException {
        try {
            de.schlichtherle.io.File defaultArchiveFile = getDefaultArchiveFile();
            // umount commits TrueZIP's pending changes for this archive to the real file and
            // releases it. Archive errors are rethrown wrapped in an IOException.
            de.schlichtherle.io.File.umount(defaultArchiveFile);
        } catch (ArchiveException e) {
            throw new IOException(e);
        }
    }

    @Override
    public void extractTo(VirtualFile dir) throws IOException {
        // The target is written with ArchiveDetector.NULL, so extracted entries stay ordinary
        // files even if they are zips.
        if (!getDefaultArchiveFile().copyAllTo(dir.getLocalFile(), ArchiveDetector.NULL)) {
            throw new IOException("Extracting failed");
        }
    }


    @Override
    public void dispose() throws IOException {
        // The archive is unmounted before the file is deleted, so TrueZIP no longer holds it.
        close();
        FileUtil.delete(file);
    }

    @Override
    public String getName() {
        return file.getName();
    }

    @Override
    public String getAbsoluteName() {
        return file.getAbsolutePath();
    }

    /**
     * Lists only the top-level entries of the zip.
     */
    public Iterable<VirtualFile> listDirectory() {
        de.schlichtherle.io.File archiveFile = getDefaultArchiveFile();
        File[] files = archiveFile.listFiles();
        return getVirtualFilesFrom(files);
    }

    protected Iterable<VirtualFile> getVirtualFilesFrom(File[] files) {
        List<VirtualFile> result = new ArrayList<VirtualFile>();
        // A null result from listFiles, as for a path that cannot be listed, gives an empty list.
        if (null != files) {
            for (int i = 0; i < files.length; i++) {
                result.add(createVirtualFileFromFileInsideAnArchive(files[i]));
            }
        }
        return result;
    }

    @Override
    public Iterable<VirtualFile> listDirectory(final VirtualFileFilter fileFilter) {
        de.schlichtherle.io.File archiveFile = getDefaultArchiveFile();
        File[] files = archiveFile.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                // The filter sees the entry as an ArchivedFile, so isFile and isDirectory answer
                // for the archive entry.
                return fileFilter.accept(new ArchivedFile(archiveFile(dir, name)));
            }
        });
        return getVirtualFilesFrom(files);
    }

    @Override
    public VirtualFile getChild(final String filename) throws IOException {
        de.schlichtherle.io.File archiveFile = getDefaultArchiveFile();
        File[] files = archiveFile.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return filename.equals(name);
            }
        });
        // Both no match and several matches throw. The name comparison is exact and
        // case-sensitive, so "A.txt" does not match "a.txt".
        if (null == files || 1 != files.length) {
            throw new IOException("Should only be one file with filename " + filename);

        }
        return createVirtualFileFromFileInsideAnArchive(files[0]);
    }

    @Override
    public boolean hasChild(final String filename) throws IOException {
        de.schlichtherle.io.File archiveFile = getDefaultArchiveFile();
        File[] files = archiveFile.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return filename.equals(name);
            }
        });
        // Unlike getChild, this does not throw when there is no match or when there are
        // duplicates.
        return ArrayUtil.hasContent(files);
    }

    private LocalVirtualFile createVirtualFileFromFileInsideAnArchive(File fileInsideArchive) {
        // Rewrapping through archiveFile keeps the entry on the zip's detector, so its own
        // children resolve inside the same archive.
        return new ArchivedFile(archiveFile(fileInsideArchive));
    }

    /**
     * A local virtual file for an entry inside the zip, whose stream and children go through
     * TrueZIP.
     */
    private class ArchivedFile extends LocalVirtualFile {
        @Override
        public InputStream getInputStream() throws IOException {
            // A TrueZIP stream is needed here, because a plain FileInputStream cannot open a path
            // inside a zip.
            return new de.schlichtherle.io.FileInputStream(getFile());
        }

        @Override
        public VirtualFile getChild(String name) {
            // The child is resolved with this entry's detector, so deeper paths stay within the
            // same zip.
            return new ArchivedFile(archiveFile(getFile(), name));
        }

        public ArchivedFile(de.schlichtherle.io.File archiveFile) {
            super(archiveFile);
        }
    }

    @Override
    public InputStream getInputStream() throws IOException {
        // Reads the zip file's own bytes, not any entry.
        return new FileInputStream(file);
    }

    @Override
    public long getSize() throws IOException {
        // This is the size of the zip on disk; File.length gives 0 when the file does not exist.
        return file.length();
    }
}
