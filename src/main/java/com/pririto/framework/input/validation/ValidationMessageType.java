package com.pririto.framework.input.validation;

import javax.swing.JOptionPane;

/**
 * Used to categorize input validation messages.
 */
public enum ValidationMessageType {
    /**
     * Internal errors that are not relevant for the user since they cannot be resolved by the user and need not to be displayed.
     */
    INTERNAL(JOptionPane.PLAIN_MESSAGE),

    /**
     * Informational notes. This is also the type of results that are never displayed.
     */
    HINT(JOptionPane.INFORMATION_MESSAGE),

    /**
     * Minor errors that may cause problems but can be ignored temporarily.
     */
    WARNING(JOptionPane.WARNING_MESSAGE),

    /**
     * Severe Errors that can lead to invalid behavior of the program and need to be resolved.
     */
    ERROR(JOptionPane.ERROR_MESSAGE);

    private int messageType;

    private ValidationMessageType(final int displayType) {
        messageType = displayType;

    }

    public int getMessageType() {
        return messageType;
    }
}
