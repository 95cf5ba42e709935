/*
 * Stand-in for TrueZIP's ArchiveFile, which the served TrueZIP 6.8.4 does not hold. It hands on to
 * that version's de.schlichtherle.io.File, built so that the plain file it is given (or the parent
 * it is given) is read as a zip whatever its name; entries inside keep the detector of their
 * archive, which reads only that zip itself as an archive, never an entry inside.
 */
package de.schlichtherle.io;

import de.schlichtherle.io.archive.spi.ArchiveDriver;
import de.schlichtherle.io.archive.zip.ZipDriver;

public class ArchiveFile extends File {

    private static final ArchiveDriver ZIP_DRIVER = new ZipDriver();

    public ArchiveFile(java.io.File file) {
        super(file, detectorFor(file));
    }

    public ArchiveFile(java.io.File parent, String child) {
        super(parent, child, detectorFor(parent));
    }

    private static ArchiveDetector detectorFor(java.io.File file) {
        if (file instanceof File) {
            return ((File) file).getArchiveDetector();
        }
        final String zipPath = file.getAbsolutePath();
        return new AbstractArchiveDetector() {
            @Override
            public ArchiveDriver getArchiveDriver(String path) {
                if (new java.io.File(path).getAbsolutePath().equals(zipPath)) {
                    return ZIP_DRIVER;
                }
                return ArchiveDetector.NULL.getArchiveDriver(path);
            }
        };
    }
}
