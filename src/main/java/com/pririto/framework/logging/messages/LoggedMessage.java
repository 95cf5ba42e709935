package com.pririto.framework.logging.messages;

import com.pririto.framework.i18n.I18NKey;
import com.pririto.framework.io.tools.IOCloser;
import com.pririto.framework.text.TextBuffer;
import com.pririto.framework.text.parsing.StringChunker;
import com.pririto.framework.timing.Clock;
import com.pririto.framework.util.EqualsBuilder;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.joda.time.DateTime;

/**
 * This class is a concrete implementation of message,
 * that will be used for logging.
 */
public class LoggedMessage implements Message, EqualsBuilder.EqualComparable {
    
    private static final String EMPTY_STRING = "";
    private final I18NKey key;
    private final String internalMessage;
    private final DateTime publishedDate;
    private final MessageType type;
    
    /**
     * Initializes a new {@link LoggedMessage} instance.
     * 
     * @param type The type.
     * @param key The user message.
     * @param message The internal message.
     * @param t The thowable.
     */
    public LoggedMessage(MessageType type, I18NKey key, String message, Throwable t) {
        // The message is stamped with the current clock time. The package-private constructors
        // take an explicit date instead.
        this(type, key, buildInternalMessage(message, t), Clock.now());
    }

    /**
     * Initializes a new {@link LoggedMessage} instance.
     * @param type The type.
     * @param key The user message.
     * @param message The internal message.
     * @param t The thowable.
     * @param publishedDate the {@link DateTime} when this message was published.
     */
    LoggedMessage(MessageType type, I18NKey key, String message, Throwable t, DateTime publishedDate) {
        this(type, key, buildInternalMessage(message, t), publishedDate);
    }

    /**
     * Initializes a new {@link LoggedMessage} instance.
     * @param type the type.
     * @param key the user message.
     * @param internalMessage the internal message.
     * @param publishedDate the {@link DateTime} when this message was published.
     */
    LoggedMessage(MessageType type, I18NKey key, String internalMessage, DateTime publishedDate) {
        super();
        this.type = type;
        this.key = key;
        this.internalMessage = internalMessage;
        this.publishedDate = publishedDate;
    }

    /**
     * Creates the internal message from a message and a throwable.
     * @param message the message.
     * @param t the throwable.
     * @return the internal message.
     */
    private static String buildInternalMessage(String message, Throwable t) {
        // The caller's message comes first, then the stack trace. Either part is skipped when
        // null, so both null gives just the buffer's empty output.
        TextBuffer buffer = new TextBuffer();
        
        if (null != message) {
            buffer.addln(message);
        }
        if (null != t) {
            StringWriter writer = new StringWriter();
            // Closing a StringWriter has no effect on its buffer, so reading the trace after the
            // close still works.
            t.printStackTrace(new PrintWriter(writer));
            IOCloser.close(writer);
            buffer.addln(writer.getBuffer());
        }
        return buffer.toString();
    }
    
    /**
     * {@inheritDoc}
     * @see com.pririto.framework.logging.messages.Message#getI18NKey()
     */
    @Override
    public I18NKey getI18NKey() {
        return this.key;
    }
    
    /**
     * Returns the resolved text of the key, or an empty string if there is no key.
     * @return the user message.
     */
    public String getUserMessage() {
        // A message without a key yields an empty user text rather than failing.
        if (null == key) {
            return EMPTY_STRING;
        }
        return this.key.getResolvedText();
    }

    /**
     * {@inheritDoc}
     * @see com.pririto.framework.logging.messages.Message#getInternalMessage()
     */
    @Override
    public String getInternalMessage() {
        return this.internalMessage;
    }

    /**
     * {@inheritDoc}
     * @see com.pririto.framework.logging.messages.Message#getPublishedDate()
     */
    @Override
    public DateTime getPublishedDate() {
        return this.publishedDate;
    }

    /**
     * {@inheritDoc}
     * @see com.pririto.framework.logging.messages.Message#getType()
     */
    @Override
    public MessageType getType() {
        return this.type;
    }

    /**
     * {@inheritDoc}
     * @see com.pririto.framework.util.EqualsBuilder.EqualComparable#getValuesToCompare()
     */
    @Override
    public Object[] getValuesToCompare() {
        // The type is not compared, so two messages differing only in type are equal and share a
        // hash code.
        return new Object[]{this.internalMessage, this.key, this.publishedDate};
    }
    
    /**
     * {@inheritDoc}
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        return EqualsBuilder.getHashCodeFor(this);
    }
    
    /**
     * {@inheritDoc}
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
        return EqualsBuilder.isEqual(this, obj);
    }
    
    /**
     * {@inheritDoc}
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Output has the form (key,date,(internal message)). Unlike getUserMessage, this needs a
        // non-null key.
        TextBuffer buffer = new TextBuffer();
        buffer.add("(");
        buffer.add(getI18NKey().getKey());
        buffer.add(",");
        buffer.add(getPublishedDate());
        buffer.add(",");
        buffer.add("(");
        buffer.add(getInternalMessage());
        buffer.add(")");
        buffer.add(")");
        return buffer.toString();
    }

    /**
     * {@inheritDoc}
     * @see com.pririto.framework.logging.messages.Message#getInternalMessageLines()
     */
    @Override
    public String[] getInternalMessageLines() {
        // The internal message, including any stack trace, is split at the line-break characters
        // given as delimiters.
        StringChunker chunker = new StringChunker(getInternalMessage(), "\n\r");
        return chunker.getAllChunksAsArray();
    }

}
