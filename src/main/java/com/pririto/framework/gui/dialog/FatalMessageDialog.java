package com.pririto.framework.gui.dialog;

import com.pririto.framework.logging.LoggedObject;

import javax.swing.JOptionPane;

/**
 * The class creates a dialog that will be shown before the application dies
 * cause of an fatal occurrence.
 *
 */
public class FatalMessageDialog extends LoggedObject {

    /**
     * The message for the dialog resp. log.
     */
    private final String message;

    /**
     * An exception to log as cause.
     */
    private final Throwable exception;

    /**
     * The constructor.
     * 
     * @param message The message for the dialog.
     */
    public FatalMessageDialog(final String message) {
        this(message, null);
    }

    /**
     * The constructor.
     * 
     * @param message The message for the dialog.
     * @param cause The exception that caused this fatal message.
     */
    public FatalMessageDialog(final String message, final Throwable cause) {
        this.message = message;
        this.exception = cause;
    }

    /**
     * Shows the message dialog with the passed message and logs the
     * exception.
     */
    public void show() {
        JOptionPane.showMessageDialog(null, this.message,
                                      "Fatal program condition",
                                      JOptionPane.ERROR_MESSAGE);
        getLogger().fatal(this.message, this.exception);
    }
}
