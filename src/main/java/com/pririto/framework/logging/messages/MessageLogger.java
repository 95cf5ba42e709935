package com.pririto.framework.logging.messages;

import com.pririto.framework.i18n.I18NKey;
import com.pririto.framework.io.tools.IOCloser;
import com.pririto.framework.io.virtual.VirtualFile;
import com.pririto.framework.io.virtual.local.LocalVirtualFile;
import com.pririto.framework.logging.Logger;
import com.pririto.framework.logging.implementation.Log4jPriritoLogger;
import com.pririto.framework.threading.PriritoThread;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.io.Writer;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;
import org.xml.sax.InputSource;

/**
 * This class logs messages, that will be shown to the user.
 * It is designed as a singleton.
 */
public final class MessageLogger {

    /**
     * These are the element and attribute names of the XML log file. Renaming any of them makes
     * files written earlier unreadable by parseXML.
     */
    private static final String INTERNAL_MESSAGE = "internal";
    private static final String I18NKEY = "key";
    private static final String PUBLISHED = "published";
    private static final String TYPE = "type";
    private static final String ROOTTAG_NAME = "messages";
    private static final String MESSAGETAG_NAME = "message";
    private static final DateTimeFormatter DATETIME_FORMAT = ISODateTimeFormat.dateTime();

    /**
     * Both paths are read only when the singleton is built, so later changes have no effect on an
     * existing logger.
     */
    private static String logFilename = "message.log.xml";
    private static String loggingDirectory = "data";

    private static MessageLogger staticLogger;

    private final List<Message> messages;
    private final VirtualFile logFile;
    private final Logger internalLogger;
    private final List<MessageListener> messageListeners;

    /**
     * Initializes a new MessageLogger instance.
     * Should never be called externally since the class is a singleton.
     */
    private MessageLogger() {
        // set the internal logger
        this.internalLogger = Log4jPriritoLogger.getObjectLogger(this);

        // A failure to create the directory is only logged. Construction continues with the
        // unchecked directory.
        VirtualFile loggingDir = prepareFileStructure();
        this.logFile = loggingDir.getChild(logFilename);

        // The lists must exist before load, which adds the stored messages to this list.
        this.messages = new ArrayList<Message>();
        this.messageListeners = new ArrayList<MessageListener>();

        // A missing or unreadable file leaves the logger empty instead of failing the singleton
        // creation.
        try {
            load();
        } catch (JDOMException e) {
            internalLogger.error("Error while getting old messages.", e);
        } catch (IOException e) {
            internalLogger.error("Error while getting old messages.", e);
        }
    }

    /**
     * Create the file structure for the logger.
     * @return the base directory for the log files.
     */
    private VirtualFile prepareFileStructure() {
        VirtualFile loggingDir = new LocalVirtualFile(loggingDirectory);
        try {
            loggingDir.createAsDirectory();
        } catch (IOException e) {
            internalLogger.error("Error while creating dir", e);
        }
        return loggingDir;
    }

    /**
     * Returns the static logger if existing or creates a new one.
     * This method is synchronized.
     * @return the static logger.
     */
    public static synchronized MessageLogger getStaticLogger() {
        // Lazy creation under the class lock guarantees a single instance even when the first
        // calls race.
        if (null == staticLogger) {
            staticLogger = new MessageLogger();
        }
        return staticLogger;
    }

    /**
     * Returns all messages logged.
     * This method is synchronized.
     * @return A copy of an array of the messages.
     */
    public Message[] getMessages() {
        synchronized (messages) {
            // The caller gets a snapshot. Later logging or deleting does not change the returned
            // array.
            return messages.toArray(new Message[messages.size()]);
        }
    }

    /**
     * Registers a listener for new messages.
     * This method is synchronized.
     * @param listener the new listener to be registered.
     */
    public void addMessageListener(MessageListener listener) {
        synchronized (messageListeners) {
            messageListeners.add(listener);
        }
    }

    /**
     * Removes a listener for new messages.
     * @param listener the new listener to be removed.
     */
    public void removeMessageListener(MessageListener listener) {
        synchronized (messageListeners) {
            messageListeners.remove(listener);
        }
    }

    /**
     * Notifies all listeners registered for new messages. The listeners will
     * each have a separate thread to handle them.
     * This method is synchronized.
     * @param newMessage the message to be distributed.
     */
    private void notifyMessageListeners(final Message newMessage) {
        // Each listener runs on its own worker thread. Their order is not fixed, and a slow
        // listener does not block the logging thread. The lock is held only while the threads are
        // started.
        synchronized (messageListeners) {
            for (final MessageListener listener : messageListeners) {
                PriritoThread.startWorker(new Runnable() {
                    @Override
                    public void run() {
                        listener.newMessageCreated(newMessage);
                    }
                }, "MessageListener");
            }
        }
    }

    /**
     * Logs a fatal message.
     * @param key the user message as internationalized key.
     * @param message the internal message.
     * @param cause the throwable to analyse.
     */
    public void fatal(I18NKey key, String message, Throwable cause) {
        // Fatal has no type of its own, so after logging it cannot be told apart from an error.
        log(Message.MessageType.ERROR, key, message, cause);
    }

    /**
     * Logs an error message.
     * @param key the user message as internationalized key.
     * @param message the internal message.
     * @param cause the throwable to analyse.
     */
    public void error(I18NKey key, String message, Throwable cause) {
        log(Message.MessageType.ERROR, key, message, cause);
    }

    /**
     * Logs a warning message.
     * @param key the user message as internationalized key.
     * @param message the internal message.
     * @param cause the throwable to analyse.
     */
    public void warn(I18NKey key, String message, Throwable cause) {
        log(Message.MessageType.WARN, key, message, cause);
    }

    /**
     * Creates a new loggedMessage from the given attributes and
     * stores it.
     * This method is synchronized.
     * @param type the message type.
     * @param key the user message as internationalized key.
     * @param message the internal message.
     * @param cause the throwable to analyse.
     */
    private void log(Message.MessageType type, I18NKey key, String message, Throwable cause) {
        // Order of steps: store, then write the file, then notify. Listeners are told only after
        // the write was attempted, and a failed write is logged, not thrown.
        final Message newMessage = new LoggedMessage(type, key, message, cause);
        synchronized (messages) {
            messages.add(newMessage);
        }
        try {
            persist();
        } catch (IOException e) {
            internalLogger.error("Error while persisting message log.", e);
        }
        notifyMessageListeners(newMessage);
    }

    /**
     * Triggers a persisting of current messages.
     * This method is synchronized.
     * @throws IOException if the log file can't be found.
     */
    public void persist() throws IOException {
        // The whole file is rewritten from all current messages on every call; nothing is
        // appended. The logFile lock keeps two writers from interleaving.
        XMLOutputter output = new XMLOutputter();
        Writer writer = null;
        try {
            synchronized (logFile) {
                Document document = buildXML();
                // Written in UTF-8, the encoding the XMLOutputter declares in the file.
                writer = new OutputStreamWriter(logFile.getOutputStream(), "UTF-8");
                output.output(document, writer);
            }
        } finally {
            IOCloser.close(writer);
        }
    }

    /**
     * Removes all messages with publishing date until (and incl.) <code>to</code>from the log.
     * This method is synchronized.
     * 
     * @param to the date to empty logs to
     */
    public void deleteTo(DateTime to) {
        synchronized (messages) {
            List<Message> messagesToBeDeleted = new ArrayList<Message>();
            for (Message message : messages) {
                // The bound is inclusive: a message published exactly at to is removed. Matches
                // are collected first because removing while iterating the list would throw.
                if (!message.getPublishedDate().isAfter(to)) {
                    messagesToBeDeleted.add(message);
                }
            }
            messages.removeAll(messagesToBeDeleted);
        }
        try {
            persist();
        } catch (IOException e) {
            internalLogger.error("Error while persisting messages", e);
        }
    }

    /**
     * Creates an XML document of the current messages.
     * This method is synchronized.
     * @return xml document of the current messages.
     */
    private Document buildXML() {
        Document document = new Document();

        Element rootTag = new Element(ROOTTAG_NAME);
        document.addContent(rootTag);

        synchronized (messages) {
            for (Message message : messages) {
                Element messageTag = new Element(MESSAGETAG_NAME);
                messageTag.setAttribute(TYPE, String.valueOf(message.getType()));
                // The same ISO formatter parses the value in parseXML, so both sides must keep
                // using DATETIME_FORMAT.
                messageTag.setAttribute(PUBLISHED, DATETIME_FORMAT.print(message.getPublishedDate()));
                // Every stored message needs a non-null key here.
                messageTag.setAttribute(I18NKEY, message.getI18NKey().getKey());

                Element internalMessage = new Element(INTERNAL_MESSAGE);
                internalMessage.setText(message.getInternalMessage());
                messageTag.addContent(internalMessage);

                rootTag.addContent(messageTag);
            }
        }

        return document;
    }

    /**
     * Loads messages from the log file if existing.
     * This method is synchronized.
     * @throws JDOMException if the output fails.
     * @throws IOException if the log file can't be found.
     */
    public void load() throws JDOMException, IOException {
        SAXBuilder builder = new SAXBuilder();
        // external entities and DTDs are never resolved
        builder.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
        synchronized (logFile) {
            if (logFile.exists()) {
                Document document;
                try (InputStream in = logFile.getInputStream()) {
                    document = builder.build(in);
                }
                synchronized (messages) {
                    try {
                        // Entries are appended to the current list, so a second call adds the
                        // file's messages again as duplicates.
                        messages.addAll(parseXML(document));
                    } catch (ParseException e) {
                        internalLogger.error("Error while loading and parsing message log.", e);
                    }
                }
            }
        }
    }

    /**
     * Transforms the xml document in the internal message list.
     * @param document the xml file to analyse.
     * @return list of messages as hold internally.
     * @throws ParseException if an error occurs.
     */
    protected static List<Message> parseXML(Document document) throws ParseException {
        List<Message> result = new ArrayList<Message>();
        Element rootTag = document.getRootElement();
        // The offset 0 in the exception only marks the document as a whole.
        if (!ROOTTAG_NAME.equals(rootTag.getName())) {
            throw new ParseException("Not a log file: root tag must be " + ROOTTAG_NAME + " but was "
                    + rootTag.getName(), 0);
        }
        List<Element> messageTags = rootTag.getChildren(MESSAGETAG_NAME);
        for (Element messageTag : messageTags) {
            // An unknown type name raises IllegalArgumentException from valueOf, not
            // ParseException.
            Message.MessageType type = Message.MessageType.valueOf(messageTag.getAttributeValue(TYPE));
            I18NKey key = new I18NKey(messageTag.getAttributeValue(I18NKEY));
            DateTime publishedDate = DATETIME_FORMAT.parseDateTime(messageTag.getAttributeValue(PUBLISHED));
            // Surrounding whitespace is trimmed, so a reloaded internal message can differ from
            // the one written and compare unequal.
            String internalMessage = messageTag.getChildTextTrim(INTERNAL_MESSAGE);

            // The constructor taking a finished internal message is used, so the text is not
            // rebuilt or re-dated.
            result.add(new LoggedMessage(type, key, internalMessage, publishedDate));
        }
        return result;
    }

}
