package com.pririto.framework.io.virtual.operation;

import com.pririto.framework.io.file.FileOperation;
import com.pririto.framework.io.virtual.VirtualFile;

import java.io.IOException;

/**
 * Simple file counter for counting all files of a folder
 */
public class CountFiles implements FileOperation {
    /**
     * The count accumulates across calls, so use a new instance for each count.
     */
    private int counter = 0;

    public void operateOn(VirtualFile file) throws IOException {
        // Only entries that report isFile are counted, so directories and non-existent entries are
        // skipped.
        if (file.isFile()) {
            counter++;
        }
    }

    public int getResult() {
        return counter;
    }
}
