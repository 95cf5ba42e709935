/*
 * Closes I/O resources without throwing. Each overload treats null as a no-op, turns an
 * IOException from close into a logged error, and reports the outcome as a boolean that is true
 * when nothing failed.
 */
package com.pririto.framework.io.tools;

import com.pririto.framework.system.Base;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Scanner;

public final class IOCloser {

    private IOCloser() {
        // prevent instantiation
    }

    public static boolean close(final Writer writer) {
        if (writer != null) {
            try {
                writer.close();
            } catch (final IOException e) {
                return logError("Writer", e);
            }
        }
        return true;
    }

    /**
     * This overload takes any Closeable. Java picks the more specific overloads by static type for
     * writers, readers, streams, sockets and scanners, and those differ here only in the type
     * named in the log.
     */
    public static boolean close(final Closeable closeable) {
        if (null != closeable) {
            try {
                closeable.close();
            } catch (final IOException e) {
                return logError("Closeable", e);
            }
        }
        return true;
    }

    /**
     * Returns false so each overload can report a failure in one statement; the message names the
     * resource type it is given.
     */
    private static boolean logError(final String type, final IOException e) {
        Base.getLogger(IOCloser.class).error("Fehler beim Schließen eines " + type, e);
        return false;
    }

    public static boolean close(final Reader reader) {
        if (reader != null) {
            try {
                reader.close();
            } catch (final IOException e) {
                return logError("Reader", e);
            }
        }
        return true;
    }

    public static boolean close(final OutputStream outputStream) {
        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (final IOException e) {
                return logError("OutputStream", e);
            }
        }
        return true;
    }

    public static boolean close(final InputStream inputStream) {
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (final IOException e) {
                return logError("InputStream", e);
            }
        }
        return true;
    }

    public static boolean close(final Socket socket) {
        if (socket != null) {
            try {
                // Closing a socket also closes its input and output streams.
                socket.close();
            } catch (final IOException e) {
                return logError("Socket", e);
            }
        }
        return true;
    }

    public static boolean close(final ServerSocket socket) {
        if (socket != null) {
            try {
                socket.close();
            } catch (final IOException e) {
                return logError("ServerSocket", e);
            }
        }
        return true;
    }

    public static boolean close(final Scanner scanner) {
        if (null != scanner) {
            // Scanner.close throws no checked exception, so this overload always returns true; a
            // scanner keeps its own I/O errors, which ioException returns.
            scanner.close();
        }
        return true;
    }
}
