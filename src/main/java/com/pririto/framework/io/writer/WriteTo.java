/*
 * Builds a deferred write action. Each static factory captures a target and waits until using is
 * called before opening a PrintWriter. using creates the writer, passes it to the Writing callback
 * and closes it afterwards, even when the callback throws. Each call to using opens a new writer
 * on the same target.
 */
package com.pririto.framework.io.writer;

import com.pririto.framework.io.tools.IOCloser;
import com.pririto.framework.io.virtual.VirtualFile;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;

/**
 * Useful for a fluent builder interface that allows to write stuff to a
 * PrintWriter, starting with static method <code>WriteTo.*</code>.
 */
public final class WriteTo {

    /**
     * A callback that writes through the supplied writer and must not keep it, because it is
     * closed once writeTo returns.
     */
    public interface Writing {

        public void writeTo(PrintWriter writer) throws IOException;
    }

    /**
     * Defers opening the target until using is called.
     */
    protected interface PrintWriterProvider {

        public PrintWriter createPrintWriter() throws IOException;
    }
    private final PrintWriterProvider target;

    private WriteTo(PrintWriterProvider target) {
        super();
        this.target = target;
    }

    public static WriteTo file(final File target) {
        return new WriteTo(new PrintWriterProvider() {

            @Override
            public PrintWriter createPrintWriter() throws IOException {
                // PrintWriter(File) creates the file or truncates an existing one, so each using
                // call replaces its contents.
                return new PrintWriter(target);
            }
        });
    }

    public static WriteTo virtualFile(final VirtualFile target) {
        return new WriteTo(new PrintWriterProvider() {

            @Override
            public PrintWriter createPrintWriter() throws IOException {
                return new PrintWriter(target.getOutputStream());
            }
        });
    }

    public static WriteTo stream(final OutputStream stream) {
        return new WriteTo(new PrintWriterProvider() {

            @Override
            public PrintWriter createPrintWriter() throws IOException {
                // Closing this writer in using also closes the caller's stream.
                return new PrintWriter(stream);
            }
        });
    }

    public static WriteTo endOfVirtualFile(final VirtualFile target) {
        return new WriteTo(new PrintWriterProvider() {

            @Override
            public PrintWriter createPrintWriter() throws IOException {
                // An appending stream keeps the existing content, unlike virtualFile, which writes
                // from the start.
                return new PrintWriter(target.getAppendingOutputStream());
            }
        });
    }

    public void using(Writing writing) throws IOException {
        PrintWriter writer = target.createPrintWriter();
        try {
            writing.writeTo(writer);
        } finally {
            // Closing also flushes the writer; without it, buffered text could be lost.
            IOCloser.close(writer);
        }
    }
}
