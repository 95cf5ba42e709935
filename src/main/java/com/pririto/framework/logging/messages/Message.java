package com.pririto.framework.logging.messages;

import com.pririto.framework.i18n.I18NKey;

import org.joda.time.DateTime;

/**
 * This is a message, which will be shown to the user for
 * information and for sending to the developer on request.
 */
public interface Message {

    /**
     * Determines, if this message is of type error or warn.
     */
    public static enum MessageType {
        /**
         * Only two severities exist. MessageLogger records fatal and error calls alike as ERROR.
         */
        ERROR,
        WARN
    }

    /**
     * @return the type
     */
    MessageType getType();

    /**
     * @return the publishedDate
     */
    DateTime getPublishedDate();

    /**
     * @return the internationalized key of the user message
     */
    I18NKey getI18NKey();

    /**
     * @return the internal message
     */
    String getInternalMessage();

    /**
     * @return the internal message as lines
     */
    String[] getInternalMessageLines();

}
