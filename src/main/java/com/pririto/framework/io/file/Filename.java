package com.pririto.framework.io.file;

import com.pririto.framework.text.parsing.StringChunker;
import com.pririto.framework.util.EqualsBuilder;

/**
 * Represents a filename. Provides functionality to manipulate filenames without
 * touching the principle of separation between a file and its filename.
 */
public final class Filename implements EqualsBuilder.EqualComparable {
    /**
     * The name of the file.
     */
    private final String name;

    /**
     * Creates a new instance of Filename.
     *
     * @param fileName
     *            the filename that this class shall represent.
     */
    public Filename(String fileName) {
        name = fileName;
    }

    /**
     * Gets the filename without the extension, i.e. without anything after the
     * last dot <code>.</code>.
     *
     * @param filenameWithExtension
     *            the filename whose extension shall be removed.
     * @return the filename without the extension. Might result in an empty
     *         string, if the filenameWithExtension starts with a dot and
     *         nothing before the last dot.
     */
    public static String withoutExtension(String filenameWithExtension) {
        // A name without a dot is returned unchanged.
        if (!filenameWithExtension.contains(".")) {
            return filenameWithExtension;
        }
        StringChunker chunker = new StringChunker(filenameWithExtension, ".");
        String extension = chunker.getLastChunk();
        // The +1 also removes the dot before the extension. For example, an 8-char name with a
        // 2-char extension keeps its first 5 chars.
        return filenameWithExtension.substring(0, //
                //CSOFF:MagicNumber
                filenameWithExtension.length() - (extension.length() + 1));
        //CSON:
    }

    /**
     * Gets the filename without the extension, i.e. without anything after the
     * last dot <code>.</code>.
     *
     * @return the filename without the extension. Might result in an empty
     *         string, if the filenameWithExtension starts with a dot and
     *         nothing before the last dot.
     */
    public Filename withoutExtension() {
        // Returns a new instance. This Filename is never changed.
        return new Filename(withoutExtension(name()));
    }

    /**
     * @return the filename (excluding parent directories).
     */
    public String name() {
        return name;
    }

    //CSOFF:Magicnumber
    @Override
    public String toString() {
        return name();
    }

    @Override
    public int hashCode() {
        return EqualsBuilder.getHashCodeFor(this);
    }

    @Override
    public boolean equals(Object obj) {
        return EqualsBuilder.isEqual(this, obj);
    }

    @Override
    public Object[] getValuesToCompare() {
        // name is the only value handed to EqualsBuilder. A field added later that should affect
        // equals and hashCode belongs in this array.
        return new Object[] { name };
    }
}
