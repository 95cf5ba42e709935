package com.pririto.framework.logging.messages;

/**
 * Listener for messages, which will be notified, when a
 * new message was created.
 */
public interface MessageListener {

    /**
     * Will be called, if a new message was created and sent to the logger.
     * @param newMessage the message that has been created.
     */
    void newMessageCreated(Message newMessage);

}
