package com.pririto.framework.logging.implementation;

import java.io.File;
import java.io.IOException;

/**
 * Logger, der in eine Datei und zusätzlich in die Konsole loggt.
 */
public class FileAndConsoleLogger extends SingleFileLogger {

    /**
     * @param targetFile die zu verwendende Ausgabedatei
     * @throws IOException wenn die Datei nicht geöffnet werden kann
     */
    public FileAndConsoleLogger(final File targetFile) throws IOException {
	super(targetFile);
    }

    @Override
    protected void logException(final Throwable throwable) {
	// File first, then console; traces go to standard error while messages go to standard output.
	logExceptionTo(file(), throwable);
	logExceptionTo(System.err, throwable);
    }

    @Override
    protected void logObject(final LogLevel logLevel, final Object obj) {
	logObjectTo(file(), logLevel, obj);
	logObjectTo(System.out, logLevel, obj);
    }

}
