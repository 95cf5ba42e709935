/*
 * Writes timestamped log lines and stack traces to one file that the constructor opens. The
 * logObjectTo and logExceptionTo helpers take any PrintStream, so subclasses can send the same
 * format to other streams too.
 */
package com.pririto.framework.logging.implementation;

import com.pririto.framework.io.tools.IOCloser;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Date;

public class SingleFileLogger extends DefaultLoggerBase {

    private final PrintStream output;

    public SingleFileLogger(final File targetFile) throws IOException {
	// Opening the stream truncates an existing file, and a failure throws the declared
	// IOException.
	this.output = new PrintStream(targetFile);
	// Datei beim Beenden der JVM schliessen
	Runtime.getRuntime().addShutdownHook(new Thread() {
	    @Override
	    public void run() {
		IOCloser.close(output);
	    }
	});
    }

    protected PrintStream file() {
	return output;
    }

    @Override
    protected void logException(final Throwable t) {
	logExceptionTo(file(), t);
    }

    @Override
    protected void logObject(final LogLevel logLevel, final Object obj) {
	logObjectTo(file(), logLevel, obj);
    }

    protected void logExceptionTo(final PrintStream printer, final Throwable t) {
	if (t != null) {
	    t.printStackTrace(printer);
	}
    }

    protected void logObjectTo(final PrintStream printer, final LogLevel logLevel, final Object o) {
	printer.print(new Date());
	printer.print(" ");
	printer.print(logLevel.name());
	printer.print(": ");
	printer.print(o);
	printer.println();
	// Flushing each line keeps the file current even when the JVM halts before the close hook
	// runs.
	printer.flush();
    }

}
