/*
 * Stand-in for TrueZIP's ArchiveInputStream, which the served TrueZIP 6.8.4 does not hold. It hands
 * on to that version's de.schlichtherle.io.FileInputStream, which reads an entry inside an archive.
 */
package de.schlichtherle.io;

import java.io.FileNotFoundException;

public class ArchiveInputStream extends FileInputStream {

    public ArchiveInputStream(java.io.File file) throws FileNotFoundException {
        super(file);
    }
}
