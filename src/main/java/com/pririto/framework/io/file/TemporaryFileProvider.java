package com.pririto.framework.io.file;

import com.pririto.framework.logging.LoggedObject;

import java.io.File;
import java.io.IOException;
import java.util.Random;

/**
 * This utility class provides access to temporary files. Temporary files have a
 * filename beginning with the prefix, followed by the epoch in milliseconds and
 * a random number to ensure uniqueness of the filename and ending with the
 * postfix. If you want more control over the created filename, do not use this
 * class!
 */
public class TemporaryFileProvider extends LoggedObject implements Runnable {

    private final File temporaryFileDirectory;
    private final Random random;
    private String defaultPrefix;
    private String defaultSuffix;

    /**
     * Creates a new instance of TemporaryFileProvider that stores its files in
     * the directory "data/temporary".
     */
    public TemporaryFileProvider() {
        this(getDefaultTemporaryFilesDirectory());
    }

    /**
     * @return the default directory "data/temporary" for temporary files.
     * @throws IllegalStateException if the directory cannot be provided.
     */
    private static File getDefaultTemporaryFilesDirectory() {
        try {
            return Directory.ensureForPath("data/temporary");
        } catch (IOException e) {
            getStaticLogger().fatal("Could not retrieve temporary file directory.", e);
            // The failure is logged as fatal and handed on to the caller with its cause.
            throw new IllegalStateException("Could not retrieve temporary file directory.", e);
        }
    }

    /**
     * Creates a new instance of TemporaryFileProvider that stores the provided
     * directory.
     *
     * @param temporaryFileDirectory the directory for storing temporary files.
     */
    public TemporaryFileProvider(File temporaryFileDirectory) {
        this(temporaryFileDirectory, false);
    }

    /**
     * Creates a new instance of TemporaryFileProvider that stores the provided
     * directory.
     *
     * @param temporaryFileDirectory the directory for storing temporary files.
     * @param deleteOnShutdown       if true, the provided directory and its contents will be
     *                               deleted after system shutdown
     */
    public TemporaryFileProvider(File temporaryFileDirectory, boolean deleteOnShutdown) {
        this.random = new Random();
        this.temporaryFileDirectory = temporaryFileDirectory;

        /* ensure directory exists */
        if (!this.temporaryFileDirectory.exists()) {
            if (!this.temporaryFileDirectory.mkdirs()) {
                this.getLogger().warn(
                        "Could not create temporary directory " + this.temporaryFileDirectory);
            }
        }

        this.defaultPrefix = "tempfile";
        this.defaultSuffix = ".tmp";

        if (deleteOnShutdown) {
            // Each instance created this way registers its own hook. The hook keeps this provider
            // reachable until JVM exit and, through run, deletes the whole directory including
            // files not created here.
            Runtime.getRuntime().addShutdownHook(new Thread(this));
        }
    }

    /**
     * @return returns a (hopefully) random number.
     */
    protected long getRandomNumber() {
        // nextLong can be negative, so a '-' may appear in generated names.
        return random.nextLong();
    }

    /**
     * Gets a temporary File. The filename consists of prefix, postfix, "tmp"
     * extension and some randomnly generated id.
     *
     * @return a fully qualified file (within the given temporary directory) for your temporary needs. This object may be reused, make sure that you deleted any temporary object at the end of operation. This method is not thread-safe.
     * @throws IOException should not be thrown.
     */
    public File getTemporaryFile() throws IOException {
        return getTemporaryFile(getDefaultPrefix());
    }

    /**
     * Gets a temporary File. The filename consists of prefix, postfix, "tmp"
     * extension and some randomnly generated id.
     *
     * @param prefix gets prepended to the filename.
     * @return a fully qualified file (within the given temporary directory) for your temporary needs. This object may be reused, make sure that you deleted any temporary object at the end of operation. This method is not thread-safe.
     * @throws IOException should not be thrown.
     */
    public File getTemporaryFile(String prefix) throws IOException {
        return getTemporaryFile(prefix, getDefaultSuffix());
    }

    /**
     * Gets a temporary File. The filename consists of prefix, postfix, "tmp"
     * extension and some randomnly generated id.
     *
     * @param prefix gets prepended to the filename.
     * @param suffix gets appended to the filename.
     * @return a fully qualified file (within the given temporary directory) for your temporary needs. This object may be reused, make sure that you deleted any temporary object at the end of operation. This method is not thread-safe.
     * @throws IOException should not be thrown.
     */
    public File getTemporaryFile(String prefix, String suffix) throws IOException {
        // Parts are joined without separators. For example, prefix "tempfile", millis 1234, random
        // -56 and suffix ".tmp" give "tempfile1234-56.tmp".
        StringBuilder name = new StringBuilder();
        name.append(prefix);
        name.append(getCurrentEpochMilliseconds());
        name.append(getRandomNumber());
        name.append(suffix);

        // Only a name is chosen here; no file is created. The name may be taken by someone else
        // before the caller uses it.
        File result = new File(temporaryFileDirectory, name.toString());

        /* If file already exists - try again. Might take a long time ... */
        if (result.exists()) {
            // Each retry uses a fresh time and random value, and adds one stack frame.
            return getTemporaryFile(prefix, suffix);
        }

        return result;
    }

    /**
     * @return returns the epoch in milliseconds or a simulated value.
     */
    protected long getCurrentEpochMilliseconds() {
        return System.currentTimeMillis();
    }

    /**
     * Gets a temporary File. The filename consists of prefix, postfix, "tmp"
     * extension and some randomnly generated id. This method uses
     * File#createTempFile to generate an unique temp file.
     *
     * @return a fully qualified file (within the given temporary directory) for your temporary needs. The filename consists of prefix, postfix, "tmp" extension and some randomnly generated id. This object may be reused, make sure that you deleted any temporary object at the end of operation. This method may be reused, make sure that you deleted any temporary object at the end of operation. This method is not thread-safe.
     * @throws IOException if an I/O error occured on generating filename.
     */
    public File createUniqueTemporaryFile() throws IOException {
        return createUniqueTemporaryFile(getDefaultPrefix());
    }

    /**
     * Gets a temporary File. The filename consists of prefix, postfix, "tmp"
     * extension and some randomnly generated id. This method uses
     * {@link File#createTempFile(String, String, File)} to generate an
     * unique temp file.
     *
     * @param prefix gets prepended to the filename.
     * @return a fully qualified file (within the given temporary directory) for your temporary needs. The filename consists of prefix, postfix, "tmp" extension and some randomnly generated id. This object may be reused, make sure that you deleted any temporary object at the end of operation. This method may be reused, make sure that you deleted any temporary object at the end of operation. This method is not thread-safe.
     * @throws IOException if an I/O error occured on generating filename.
     */
    public File createUniqueTemporaryFile(String prefix) throws IOException {
        return createUniqueTemporaryFile(prefix, getDefaultSuffix());
    }

    /**
     * Gets a temporary File. The filename consists of prefix, postfix, "tmp"
     * extension and some randomnly generated id. This method uses
     * {@link File#createTempFile(String, String, File)} to generate an
     * unique temp file.
     *
     * @param prefix gets prepended to the filename.
     * @param suffix gets appended to the filename.
     * @return a fully qualified file (within the given temporary directory) for your temporary needs. The filename consists of prefix, postfix, "tmp" extension and some randomnly generated id. This object may be reused, make sure that you deleted any temporary object at the end of operation. This method may be reused, make sure that you deleted any temporary object at the end of operation. This method is not thread-safe.
     * @throws IOException if an I/O error occured on generating filename.
     */
    public File createUniqueTemporaryFile(String prefix, String suffix) throws IOException {

        // Unlike getTemporaryFile, this creates the empty file. File.createTempFile needs a prefix
        // of at least three characters, throwing IllegalArgumentException otherwise, and uses
        // ".tmp" for a null suffix.
        return File.createTempFile(prefix, suffix, temporaryFileDirectory);
    }

    /**
     * Gets a temporary directory. The name consists of prefix, postfix, "tmp"
     * extension and some randomnly generated id. This method uses
     * {@link File#createTempFile(String, String, File)} to generate an
     * unique name.
     *
     * @param prefix gets prepended to the filename.
     * @return a fully qualified {@link File} object (within the given temporary directory) denoting a newly created, empty directory.
     * @throws IOException if an I/O error occured on generating filename or creating the directory.
     */
    public File createUniqueTemporaryDirectory(String prefix) throws IOException {
        return createUniqueTemporaryDirectory(prefix, getDefaultSuffix());
    }

    /**
     * Gets a temporary directory. The name consists of prefix, postfix, "tmp"
     * extension and some randomnly generated id. This method uses
     * {@link File#createTempFile(String, String, File)} to generate an
     * unique name.
     *
     * @param prefix gets prepended to the filename.
     * @param suffix gets appended to the filename.
     * @return a fully qualified {@link File} object (within the given temporary directory) denoting a newly created, empty directory.
     * @throws IOException if an I/O error occured on generating filename or creating the directory.
     */
    public File createUniqueTemporaryDirectory(String prefix, String suffix) throws IOException {
        File result;
        /* delete the file in order to create a directory instead */
        result = createUniqueTemporaryFile(prefix, suffix);
        // The file only reserved a unique name. It must be removed before a directory can take
        // that name, and the name is briefly free in between.
        if (!result.delete()) {
            throw new IOException("Could not delete temp file: " + result.getAbsolutePath());
        }
        // mkdir suffices because the parent is the directory the temp file was just created in.
        if (!result.mkdir()) {
            throw new IOException("Could not create temp directory: " + result.getAbsolutePath());
        }

        return result;
    }

    @Override
    public void run() {
        // Shutdown hook body. It also removes temporaryFileDirectory itself, and the result of
        // deleteAll is ignored.
        FileUtil.deleteAll(this.temporaryFileDirectory);
    }

    /**
     * @return the default prefix for temporary files - defaults to "tempfile".
     */
    public String getDefaultPrefix() {
        return this.defaultPrefix;
    }

    /**
     * @param defaultPrefix the default prefix to set.
     */
    public void setDefaultPrefix(String defaultPrefix) {
        this.defaultPrefix = defaultPrefix;
    }

    /**
     * @return the default suffix for temporary files - defaults to ".tmp".
     */
    public String getDefaultSuffix() {
        return this.defaultSuffix;
    }

    /**
     * @param defaultSuffix the default suffix to set.
     */
    public void setDefaultSuffix(String defaultSuffix) {
        this.defaultSuffix = defaultSuffix;
    }

    /**
     * Sets the default prefix and suffix.
     *
     * @param defaultPrefix the default prefix.
     * @param defaultSuffix the default suffix.
     */
    public void setDefaults(String defaultPrefix, String defaultSuffix) {
        // No checks on the values. A null prefix becomes the text "null" in getTemporaryFile but
        // makes createTempFile throw.
        this.setDefaultPrefix(defaultPrefix);
        this.setDefaultSuffix(defaultSuffix);
    }
}
