package com.pririto.framework.io.file;

import com.pririto.framework.datatypes.collections.ArrayUtil;
import com.pririto.framework.i18n.DirectI18NText;
import com.pririto.framework.i18n.model.I18Nable;
import com.pririto.framework.io.stream.pump.StreamPumper;
import com.pririto.framework.io.tools.IOCloser;
import com.pririto.framework.io.virtual.VirtualFile;
import com.pririto.framework.system.Base;
import com.pririto.framework.text.buffer.ChunkBuffer;
import com.pririto.framework.text.buffer.DirectChunkBuffer;
import com.pririto.framework.text.parsing.StringChunker;
import com.pririto.framework.util.Parameter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A collection of file-related utilities.
 */
public final class FileUtil {

    /**
     * The
     * {@code .}
     * character as a string.
     */
    public static final String DOT = ".";
    /**
     * Chars with a code below this value count as ASCII. Anything from 128 upward is always
     * replaced in well-formatted filenames.
     */
    private static final int ASCII_CHAR_BOUNDARY = 128;

    private FileUtil() {
        super();
    }

    /**
     * Quite convenience method to create a file instance in a directory given by
     * a file instance.
     *
     * @param directory the container directory.
     * @param filename  the name of the file.
     * @return a file instance, never null.
     * @precondition filename != NULL
     */
    public static File createFile(File directory, String filename) {
        return new File(directory, filename);
    }

    /**
     * Copies a file.
     *
     * @param source      the source file.
     * @param destination the destination file.
     * @throws IOException if any writing error occurs.
     * @ingroup COPY_PASTA
     */
    public static void copyFile(File source, File destination) throws IOException {
        copyFile(source, destination, false);
    }

    /**
     * Copies a file with the ability to preserve the timestamp of source.
     *
     * @param source                       the source file.
     * @param destination                  the destination file.
     * @param preserveModificationTimestamp if the destination's modification timestamp shall be set to that of the source.
     * @return the number of bytes copied.
     * @throws IOException if any writing error occurs.
     * @ingroup COPY_PASTA
     */
    public static long copyFile(File source, File destination, boolean preserveModificationTimestamp) throws IOException {
        // This is only a starting value. If opening or copying throws, the exception propagates
        // after the finally block, so -1 is never returned.
        long result = -1;
        FileInputStream in = null;
        FileOutputStream out = null;
        try {
            in = new FileInputStream(source);
            // The destination is opened only after the source opened successfully, so a missing
            // source fails before the destination is created or truncated.
            out = new FileOutputStream(destination);
            result = StreamPumper.just().copyBytes(in, out);
        } finally {
            // Runs whether or not the copy succeeded. Either stream may still be null here if its
            // constructor threw.
            IOCloser.close(out);
            IOCloser.close(in);
        }
        // The timestamp is set only after both streams are closed, so no further write to the
        // destination can change it afterwards.
        if (preserveModificationTimestamp) {
            // The source's time goes through setModificationTimestamp, where a negative value is
            // replaced by the current time.
            setModificationTimestamp(destination, source.lastModified());
        }
        return result;
    }

    /**
     * Savely closes source and destination stream and takes care of creating all
     * necessary directories for getFile create file destination.
     *
     * @param source      source stream.
     * @param destination destination of new file - will be created (including any
     *                    parent directories).
     * @return number of copied bytes.
     * @throws IOException if any writing exception occurs.
     */
    public static long saveStreamAsFile(InputStream source, File destination) throws IOException {
        long result = -1;
        FileOutputStream out = null;
        // Parent directories must exist before FileOutputStream is opened, because it does not
        // create missing parents.
        ensureDirectoryStructureForFile(destination);
        try {
            out = new FileOutputStream(destination);
            result = StreamPumper.just().copyBytes(source, out);
        } finally {
            IOCloser.close(out);
            // The caller's stream is closed here as well. Callers hand over ownership of source
            // and must not read from it afterwards.
            IOCloser.close(source);
        }
        return result;
    }

    /**
     * Sets the <i>modification date of the /last written access/</i> to a new
     * date.
     * <p>
     * It does /not/ delete the file nor does it modify its content.
     *
     * @param file the file being modified.
     * @param time the new timestamp, expected in milliseconds.
     * @throws IOException if an I/O error occured when trying setting timestamp.
     */
    public static void setModificationTimestamp(File file, long time) throws IOException {
        // File.setLastModified rejects negative times with IllegalArgumentException, so a negative
        // time means "now" instead.
        if (time < 0) {
            ensureSuccess("Error while setting timestamp", //
                    file.setLastModified(System.currentTimeMillis()));
        } else {
            // setLastModified reports failure only through its boolean result. That result is
            // turned into an IOException here.
            ensureSuccess("Error while setting timestamp", //
                    file.setLastModified(time));
        }
    }

    //CSOFF:BooleanExpressionComplexity

    /**
     * Ensures that the given {@code success} parameter is {@code true}. If it is
     * not, an {@link IOException} is thrown with the given message.
     *
     * @param message the message for the exception.
     * @param success the result of a method invocation where success is not default
     *                and an error handler is not sufficient.
     * @throws IOException if {@code success} is {@code false}.
     */
    public static void ensureSuccess(String message, boolean success) throws IOException {
        if (!success) {
            throw new IOException(message);
        }
    }

    /**
     * Like {@link #ensureSuccess(String, boolean)}, but throws no exception if not,
     * just reports a failure instead.
     *
     * @param message the message.
     * @param success the success flag.
     */
    public static void ensureSuccessWithWarning(String message, boolean success) {
        if (!success) {
            // Unlike ensureSuccess, this never throws. A failure only leaves a warning in the
            // FileUtil logger.
            Base.getLogger(FileUtil.class).warn(message);
        }
    }

    //CSON:

    /**
     * Deletes a file.
     *
     * @param file             file to delete.
     * @param exceptionMessage message to put in the exception when deleting fails.
     * @throws IOException when deleting fails.
     */
    public static void delete(File file, I18Nable exceptionMessage) throws IOException {
        // File.delete also returns false for a file that does not exist, so deleting a missing
        // file raises an IOException.
        boolean success = file.delete();
        if (!success) {
            throw new IOException(exceptionMessage.getResolvedText());
        }
    }

    /**
     * Kills a file. This does first try to delete the file and if that doesn't
     * work, it will at least try putting up a delete-on-exit-hook.
     *
     * @param file The file to be killed.
     */
    public static void murderFile(File file) {
        // deleteOnExit only registers the path. Deletion is attempted at normal JVM termination,
        // and a non-empty directory still fails then.
        if (!file.delete()) {
            file.deleteOnExit();
        }
    }

    /**
     * Deletes a file.
     *
     * @param file file to delete.
     * @throws IOException when deleting fails.
     */
    public static void delete(File file) throws IOException {
        delete(file, new DirectI18NText("Could not delete file " + file.getAbsolutePath()));
    }

    /**
     * Deletes a complete directory-tree.
     *
     * @param dir The directories topmost directory.
     * @return Whether action was successful.
     */
    public static boolean deleteAll(File dir) {
        return deleteAll(dir, false);
    }

    /**
     * Deletes a complete directory-tree.
     *
     * @param dir        The directories topmost directory.
     * @param logWarning If true, a warning is logged if a file cannot be deleted, otherwise no warning is logged.
     * @return Whether action was successful.
     */
    public static boolean deleteAll(File dir, boolean logWarning) {
        // Stays true only if every child and dir itself were deleted.
        boolean success = true;
        if (null != dir && dir.exists()) {
            // listFiles returns null for a plain file or on an I/O error, so such an entry is
            // deleted without recursion.
            File[] files = dir.listFiles();
            if (null != files) {
                for (File element : files) {
                    // The non-short-circuit &= makes every child be attempted even after an
                    // earlier failure.
                    success &= deleteAll(element, logWarning);
                }
            }
            // Children go first because File.delete cannot remove a non-empty directory. If a
            // child failed, this delete fails as well.
            boolean mainFileSuccess = dir.delete();
            if (logWarning && !mainFileSuccess) {
                Base.getLogger(FileUtil.class).warn("Could not delete file or directory: " + dir);
            }
            success &= mainFileSuccess;
            return success;
        }
        // A null or already missing dir reports false, not success.
        return false;
    }

    /**
     * Returns the parent when the path is an existing file, or when it does not exist and the
     * caller declared it a file. Otherwise the path itself is returned. The parent is null for a
     * bare relative name such as "a.txt".
     */
    private static File getFirstDirectoryFor(File fileOrDirectory, boolean isFile) {
        //CSOFF:BooleanExpressionComplexity
        if ((!fileOrDirectory.exists() && isFile) || fileOrDirectory.isFile()) {
            //CSON:
            return fileOrDirectory.getParentFile();
        }

        return fileOrDirectory;
    }

    /**
     * Ensures that the directory structure for a given file exists. I.e. check
     * whether all parent directories exist and if not, create them. It will not
     * create the file itself.
     *
     * @param file the file that shall be placed in a "valid" directory structure.
     * @throws IOException if one of the necessary parent directories could not be created.
     */
    public static void ensureDirectoryStructureForFile(File file) throws IOException {
        // Passing true makes a not-yet-existing path count as a file, so only its parents are
        // created.
        ensureDirectoryTree(file, true);
    }

    /**
     * Ensures that the directory structure given by the input parameter.
     *
     * @param treeRoot the needed directory structure.
     * @param isFile   whether the file is actually a file.
     * @precondition treeRoot != NULL
     * @throws IOException if a given directory cannot be created.
     */
    public static void ensureDirectoryTree(File treeRoot, boolean isFile) throws IOException {
        Parameter.isPresent("filesystemObject", treeRoot);

        File directory = getFirstDirectoryFor(treeRoot, isFile);

        // A null directory means the path has no parent part, so there is nothing to create. The
        // exists check is needed because mkdirs returns false for an existing directory.
        if (null != directory && !directory.exists()) {
            if (!directory.mkdirs()) {
                throw new IOException("Could not create directory: " + directory.getAbsolutePath());
            }
        }
    }

    /**
     * Replaced in addition to every non-ASCII char. Any other char below ASCII_CHAR_BOUNDARY is
     * kept unchanged.
     */
    private static final Character[] PROBLEMATIC_FILENAME_CHARACTERS = { ':', '$', ';', '?', '*', '|', '<', '>', '%',
            '=', '"', //
            '\'', '#', '&' };
    private static final char DEFAULT_REPLACEMENT_CHARACTER = '_';

    /**
     * Replaces all non-well- formatted characters with the {@link #DEFAULT_REPLACEMENT_CHARACTER}
     *
     * @param proposal Filename proposal.
     * @return The well- formatted filename.
     * @precondition proposal != null
     */
    public static String getWellFormattedFilenameFor(String proposal) {
        return getWellFormattedFilenameFor(proposal, DEFAULT_REPLACEMENT_CHARACTER);
    }

    /**
     * Replaces all non-well- formatted characters with the replacementCharacter.
     *
     * @param proposal             Filename proposal.
     * @param replacementCharacter The character or punctuation to insert in place of illegal characters.
     * @return The well- formatted filename.
     * @precondition proposal != null
     */
    public static String getWellFormattedFilenameFor(String proposal, char replacementCharacter) throws IllegalArgumentException {
        // The replacement is checked first, so the result can never contain a rejected char. An
        // invalid replacement throws even when proposal needs no replacement.
        if (!isWellFormattedChar(replacementCharacter)) {
            throw new IllegalArgumentException("Das Ersatzzeichen ist nicht gültig.");
        }
        char[] chars = proposal.toCharArray();
        StringBuilder result = new StringBuilder();
        // Exactly one output char per input char, so the length is unchanged. For example,
        // "a:b?.txt" becomes "a_b_.txt", and a char outside the BMP (two UTF-16 chars) becomes
        // "__".
        for (char c : chars) {
            if (isWellFormattedChar(c)) {
                result.append(c);
            } else {
                result.append(replacementCharacter);
            }
        }
        return result.toString();
    }

    private static boolean isWellFormattedChar(char c) {
        return FileUtil.isASCII(c) && !FileUtil.isProblematic(c);
    }

    private static boolean isASCII(char c) {
        return ASCII_CHAR_BOUNDARY > c;
    }

    private static boolean isProblematic(char c) {
        return ArrayUtil.contains(PROBLEMATIC_FILENAME_CHARACTERS, c);
    }

    /**
     * Generates a relative path back to baseDir based on a given file.
     *
     * @param baseDir      the ideal parent dir.
     * @param fileInSubDir a file somewhere in the folder structure below baseDir.
     * @return the relative path from baseDir to fileInSubDir - including the filename of fileInSubDir. Will always be relative, never be absolute. Will return the absolute path as fallback if invoked with arguments that are unrelated.
     */
    public static String getRelativePath(File baseDir, File fileInSubDir) {

        // Grows by one ".." for each step the loop climbs above baseDir.
        String relativePath = "";

        File matchedDir = baseDir.getAbsoluteFile();
        try {
            // Identical canonical paths give the empty relative path.
            if (baseDir.getCanonicalPath().equals(fileInSubDir.getCanonicalPath())) {
                return relativePath;
            }

            // Climbs from baseDir toward the root until an ancestor contains the file. For
            // example, baseDir /a/b and file /a/c/d.txt gives one step to /a and then
            // "../c/d.txt".
            while (null != matchedDir) {
                if (directoryContainsFile(matchedDir, fileInSubDir)) {
                    // Cuts the ancestor's canonical prefix from the file's canonical path. With /a
                    // and /a/c/d.txt this leaves "/c/d.txt".
                    String dirPath = fileInSubDir.getCanonicalPath().substring(matchedDir.getCanonicalPath().length());
                    dirPath = stripLeadingOrTrailingSeparators(dirPath);
                    // On the first pass relativePath is empty, so the leading separator produced
                    // here is stripped again.
                    return stripLeadingOrTrailingSeparators(relativePath + File.separator + dirPath);
                }
                matchedDir = matchedDir.getParentFile();
                if (relativePath.isEmpty()) {
                    relativePath = "..";
                } else {
                    relativePath = ".." + File.separator + relativePath;
                }
            }
        } catch (IOException e) {
            // Canonicalization failed. The fallback below is used instead.
            Base.getLogger(FileUtil.class).error("Could not retrieve relative path of " + fileInSubDir, e);
        }

        // Reached when no ancestor contains the file or on error. The result is then absolute, not
        // relative.
        return fileInSubDir.getAbsolutePath();

    }

    private static String stripLeadingOrTrailingSeparators(String dirPath) {
        String path = dirPath;
        // Loops, so repeated separators such as "//x//" are fully removed. A lone separator
        // becomes the empty string.
        while (path.startsWith(File.separator)) {
            path = path.substring(File.separator.length());
        }
        while (path.endsWith(File.separator)) {
            path = path.substring(0, path.length() - File.separator.length());
        }
        return path;
    }

    /**
     * Ensures that the given filename does not exist yet in the given directory,
     * by slightly changing the filename if needed.
     *
     * @param dir              the directory to check for existence of a file with the given name.
     * @param startingFilename the wished filename.
     * @return a non-conflicting filename based on the given filename. Just appends a serial number with a hyphen as separator. The extension of the file is kept (and put at the right position).
     */
    public static synchronized String getNewNonConflictingFilename(File dir, String startingFilename) {
        if (!new File(dir, startingFilename).exists()) {
            /* Return startingFilename if file does not exist. */
            return startingFilename;
        }

        String startingFilenameWithoutExtension = startingFilename;
        String extension = "";
        // The extension is split off only for an existing plain file. For a directory the counter
        // goes after the whole name, as in "dir.v2-1".
        if (new File(dir, startingFilename).isFile()) {
            startingFilenameWithoutExtension = getWithoutExtension(startingFilename);
            // Only names containing a dot get an extension put back after the counter.
            if (hasExtension(startingFilename)) {
                extension = getExtensionOf(startingFilename);
            }
        }

        String filename;
        // The first candidate is already numbered. For example, "report.pdf" is tried as
        // "report-1.pdf", then "report-2.pdf", and so on.
        int counter = 1;
        do {
            filename = startingFilenameWithoutExtension + "-" + counter + extension;
            counter++;
        } while (new File(dir, filename).exists());

        return filename;
    }


    /**
     * Ensures that the given filename does not exist yet in the given directory,
     * by slightly changing the filename if needed.
     *
     * @param dir              the directory to check for existence of a file with the given name.
     * @param startingFilename the wished filename.
     * @return a non-conflicting filename based on the given filename. Just appends a serial number with a hyphen as separator. The extension of the file is kept (and put at the right position).
     */
    public static synchronized String getNewNonConflictingFilename(VirtualFile dir, String startingFilename) {
        // Same rules as the File overload, with existence checked through dir.getChild.
        if (!dir.getChild(startingFilename).exists()) {
            /* Return startingFilename if file does not exist. */
            return startingFilename;
        }

        String startingFilenameWithoutExtension = startingFilename;
        String extension = "";
        if (dir.getChild(startingFilename).isFile()) {
            startingFilenameWithoutExtension = FileUtil.getWithoutExtension(startingFilename);
            if (FileUtil.hasExtension(startingFilename)) {
                extension = FileUtil.getExtensionOf(startingFilename);
            }
        }

        String filename;
        int counter = 1;
        do {
            filename = startingFilenameWithoutExtension + "-" + counter + extension;
            counter++;
        } while (dir.getChild(filename).exists());

        return filename;
    }

    private static boolean hasExtension(String filename) {
        // Any dot counts, including a leading one such as ".profile".
        return filename.contains(DOT);
    }

    /**
     * Gets the extension of a filename, i.e. everything after the last dot.
     *
     * @param filename a filename, must not be null.
     * @return the extension including the dot.
     */
    public static String getExtensionOf(String filename) {
        StringChunker chunker = new StringChunker(filename, DOT);
        // The dot is prepended here, so the result always starts with DOT.
        return DOT + chunker.getLastChunk();
    }

    /**
     * Gets the filename without the last extension.
     *
     * @param filenameWithExtension the filename with extension, must not be null.
     * @return a string (maybe empty if the passed filename started with a dot).
     */
    public static String getWithoutExtension(String filenameWithExtension) {
        StringChunker chunker = new StringChunker(filenameWithExtension, DOT);
        String[] chunks = chunker.getAllChunksAsArray();

        // A single chunk means there was nothing to strip, so the input is returned as given.
        if (1 == chunks.length) {
            return filenameWithExtension;
        } else {
            ChunkBuffer buffer = new DirectChunkBuffer(DOT);
            // Every chunk except the last is kept.
            for (int i = 0; i < chunks.length - 1; i++) {
                buffer.add(chunks[i]);
            }
            return buffer.toString();
        }
    }

    /**
     * Gets the filename without any extensions. Alias for calling
     * {@link FileUtil#getWithoutExtension(String)} as long as a dot (
     * {@value FileUtil#DOT}) is contained. For example:
     *
     * <pre>
     * image.ext1.ext2 -&gt; image.ext1 -&gt; image
     * </pre>
     *
     * @param filenameWithExtension a string.
     * @return a string.
     */
    public static String getWithoutExtensions(String filenameWithExtension) {
        String result = filenameWithExtension;
        // Repeats while any dot remains, stripping one extension per pass.
        while (result.contains(DOT)) {
            result = getWithoutExtension(result);
        }
        return result;
    }

    /**
     * Checks whether the directory contains a specific file. This method compares
     * the canonical paths of the parameters.
     *
     * @param dir  the directory being examined.
     * @param file the file or directory being looked for.
     * @return {@code true} if file is inside of directory or is the directory itself, {@code false}
     * otherwise.
     * @throws IOException if a canonical path cannot be determined.
     */
    public static boolean directoryContainsFile(File dir, File file) throws IOException {
        // Canonical paths resolve "." and "..", so differently written paths to the same location
        // compare equal.
        String dirPath = dir.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        if (filePath.equals(dirPath)) {
            return true;
        }
        /* compare whole path elements only, so that "/a/b" does not contain "/a/bc" */
        String dirPrefix = dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator;
        return filePath.startsWith(dirPrefix);
    }

    /**
     * Is the file handle valid and does it point to an existing directory?
     *
     * @param directory the file handle.
     * @return {@code true} if the file handle is valid and points to an
     * existing directory.
     */
    public static boolean isExistingDirectory(File directory) {
        return null != directory && directory.exists() && directory.isDirectory();
    }

    /**
     * Is the file handle valid and does it point to an existing file?
     *
     * @param file the file handle.
     * @return {@code true} if the file handle is valid and points to an
     * existing file.
     */
    public static boolean isExistingFile(File file) {
        // isFile is false both for a missing path and for a directory.
        return null != file && file.isFile();
    }

    /**
     * Is the file existing and it's readable?
     *
     * @param file the file handle.
     * @return {@code true} if it's an existing file and {@link File#canRead()} is positive.
     */
    public static boolean isReadableFile(File file) {
        return isExistingFile(file) && file.canRead();
    }

    /**
     * Is the file existing and it's readable *and* writable?
     *
     * @param file the file handle.
     * @return {@code true} if it's an existing file and {@link File#canRead()} + {@link File#canWrite()} is positive.
     */
    public static boolean isFullyAccessibleFile(File file) {
        return isReadableFile(file) && file.canWrite();
    }
}
