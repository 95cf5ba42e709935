package com.pririto.framework.i18n.missing;

import com.pririto.framework.io.tools.IOCloser;
import com.pririto.framework.logging.LoggedObject;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.Writer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * This is (beside swallowing) another way to deal with missing I18N keys.
 * <p>
 * <strong>Note:</strong> this only works if there is only <i>one</i> handler / writer for one output stream. Each
 * missing key is written and flushed to the configured target immediately; the target is closed on shutdown.
 * </p>
 *
 */
public class PersistedMissingI18NEntryHandler extends
        LoggedObject implements MissingI18NEntryHandler, Runnable {

    /**
     * One instance is shared by every handler built through the boolean constructors. The pattern
     * gives 15 characters: 8 digits, a dot, then 6 digits.
     */
    private static final DateFormat DEFAULT_DATE_FORMAT = new SimpleDateFormat("yyyyMMdd.HHmmss");
    private final DateFormat format;
    private final PrintWriter target;

    /**
     * See {@link PersistedMissingI18NEntryHandler#PersistedMissingI18NEntryHandler(File, DateFormat)}.
     * If you provide <tt>true</tt> as second parameter an
     * respective date format based on <tt>yyyyMMdd.HHmmss</tt> is used to log the date time of the logged missing key.
     * 
     * @param outputFile
     *            destination for log
     * @param isDateActivated
     *            use logging of date time based on custom pattern.
     * @throws IOException
     *             if something goes wrong opening file.
     */
    public PersistedMissingI18NEntryHandler(File outputFile, boolean isDateActivated) throws IOException {
        this(outputFile, createDefaultFormat(isDateActivated));
    }

    /**
     * See {@link PersistedMissingI18NEntryHandler#PersistedMissingI18NEntryHandler(OutputStream, DateFormat)}.
     * If you provide <tt>true</tt> as second parameter an respective date format based on <tt>yyyyMMdd.HHmmss</tt> is
     * used to log the date time of the logged missing key.
     * 
     * @param output
     *            destination for log
     * @param isDateActivated
     *            use logging of date time based on custom pattern.
     */
    public PersistedMissingI18NEntryHandler(OutputStream output, boolean isDateActivated) {
        this(output, createDefaultFormat(isDateActivated));
    }

    /**
     * See {@link PersistedMissingI18NEntryHandler#PersistedMissingI18NEntryHandler(Writer, DateFormat)}.
     * If you provide <tt>true</tt> as second parameter an respective date format based on <tt>yyyyMMdd.HHmmss</tt> is
     * used to log the date time of the logged missing key.
     * 
     * @param writer
     *            destination for log
     * @param isDateActivated
     *            use logging of date time based on custom pattern.
     */
    public PersistedMissingI18NEntryHandler(Writer writer, boolean isDateActivated) {
        this(writer, createDefaultFormat(isDateActivated));
    }

    /**
     * false yields null, which hasDateFormat() later reads as "write the key without a date
     * prefix".
     */
    private static DateFormat createDefaultFormat(boolean isActivated) {
        if (isActivated) {
            return DEFAULT_DATE_FORMAT;
        }
        return null;
    }

    /**
     * See {@link PersistedMissingI18NEntryHandler#PersistedMissingI18NEntryHandler(Writer, DateFormat)}.
     * 
     * @param outputFile
     *            for log
     * @param format
     *            of logging date prepended to missing key. If you give <tt>null</tt> only key is logged without
     *            additional informations like date.
     * @throws IOException
     *             if something goes wrong opening file.
     */
    public PersistedMissingI18NEntryHandler(File outputFile, DateFormat format) throws IOException {
        // The file is opened in append mode, so earlier entries are kept. FileWriter uses the
        // platform default charset, and the file is opened here, which is where IOException can
        // come from.
        this(new FileWriter(outputFile, true), format);
    }

    /**
     * See {@link PersistedMissingI18NEntryHandler#PersistedMissingI18NEntryHandler(Writer, DateFormat)}.
     * 
     * @param output
     *            for log
     * @param format
     *            of logging date prepended to missing key. If you give <tt>null</tt> only key is logged without
     *            additional informations like date.
     */
    public PersistedMissingI18NEntryHandler(OutputStream output, DateFormat format) {
        // OutputStreamWriter without a charset argument encodes with the platform default charset.
        this(new OutputStreamWriter(output), format);
    }

    /**
     * The missing I18N entries are written (optionally prepended by the formatted date) and flushed into the writer as
     * soon as they occur; the writer is closed on termination of your application - in a JVM shutdown hook.
     * 
     * @param writer
     *            for log
     * @param format
     *            of logging date prepended to missing key. If you give <tt>null</tt> only key is logged without
     *            additional informations like date.
     */
    public PersistedMissingI18NEntryHandler(Writer writer, DateFormat format) {
        this.format = format;
        // PrintWriter never throws on write failures; errors show only through checkError(), so a
        // failed write does not reach informMissingEntry's caller.
        this.target = new PrintWriter(writer);
        // Every construction registers its own hook, and that hook holds this instance, so it
        // stays reachable until the JVM exits.
        Runtime.getRuntime().addShutdownHook(new Thread(this));
    }

    /**
     * @return the target
     */
    private PrintWriter getTarget() {
        return this.target;
    }

    /**
     * @return the format
     */
    public DateFormat getDateFormat() {
        return this.format;
    }

    /**
     * @return <tt>true</tt> if a date format is given.
     */
    public boolean hasDateFormat() {
        return null != getDateFormat();
    }

    @Override
    public void run() {
        // Runs at JVM shutdown. Entries reported after this point go to a closed writer and are
        // not persisted.
        IOCloser.close(getTarget());
    }

    @Override
    public String informMissingEntry(String missingKey) {
        // Each line is "date key" when a format is set, e.g. 15 date characters, one space, then
        // the key; without a format it is just the key.
        if (hasDateFormat()) {
            final DateFormat dateFormat = getDateFormat();
            final String date;
            synchronized (dateFormat) {
                date = dateFormat.format(new Date());
            }
            getTarget().print(date);
            getTarget().print(" ");
        }
        getTarget().println(missingKey);
        // Flushed on every entry so nothing waits in the buffer until the shutdown hook closes the
        // writer.
        getTarget().flush();
        return missingKey;
    }
}
