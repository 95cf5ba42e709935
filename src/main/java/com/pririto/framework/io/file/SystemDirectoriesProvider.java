package com.pririto.framework.io.file;

import com.pririto.framework.datatypes.fixed.OperatingSystem;

import java.io.File;

/**
 * Provides access to different system directories.
 */
public final class SystemDirectoriesProvider {

    /**
     * Private construction,
     */
    private SystemDirectoriesProvider() {
        // No instances; only static access.
        super();
    }

    /**
     * @return the user's home directory (which is on OS X generally
     * {@code /Users/$USERNAME}, on Linux {@code /home/$USERNAME} and on Windows
     * {@code C:\Documents and Settings\USERNAME\}
     * <p>
     * Windows pre-Vista.
     * @ingroup SYSTEM_CALLS
     */
    public static File getUserHomeDirectory() {
        return getDirectoryFor("user.home");
    }

    /**
     * @return the system's temporary directory. This is usually a directory under which
     * applications can write temporary files and which is (at least on *nix)
     * cleaned up time to time.
     * @ingroup SYSTEM_CALLS
     */
    public static File getTemporaryDirectory() {
        return getDirectoryFor("java.io.tmpdir");
    }

    /**
     * @return the directory in which this VM runs.
     */
    public static File getCurrentWorkingDirectory() {
        // user.dir is the directory the JVM was started in. Later changes to the process's working
        // directory are not seen here.
        return getDirectoryFor("user.dir");
    }

    /**
     * @param platform The system platform.
     * @return a user's desktop directory. For now it is the user's home directory, or its "Desktop" subdirectory for Windows (depending on the given {@code platform} parameter).
     */
    public static File getUserDesktopDirectoryFor(OperatingSystem platform) {
        // Only WINDOWS gets the "Desktop" subdirectory. Existence of the returned directory is
        // never checked.
        if (OperatingSystem.WINDOWS == platform) {
            return new File(getUserHomeDirectory(), "Desktop");
        } else {
            return getUserHomeDirectory();
        }
    }

    /**
     * Stateless accessor to a directory as denoted by the directory's identifier.
     *
     * @param directoryId the id of the directory.
     * @return a directory.
     */
    protected static File getDirectoryFor(String directoryId) {
        // System.getProperty returns null for an unset property, and new File(null) then throws
        // NullPointerException.
        return new File(getSystemProperty(directoryId));
    }

    /**
     * Stateless accessor to a system property.
     *
     * @param propertyId the identifier of the system property.
     * @return the value without any further interpretation.
     */
    protected static String getSystemProperty(String propertyId) {
        return System.getProperty(propertyId);
    }

}
