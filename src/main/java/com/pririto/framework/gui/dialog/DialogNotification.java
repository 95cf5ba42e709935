package com.pririto.framework.gui.dialog;

import com.pririto.framework.gui.dialog.button.DialogButton;

/**
 * An interface to notify a handler when closing a dialog.
 *
 */
public interface DialogNotification {

    /**
     * Passes which button closed a dialog.
     * 
     * @param closedBy The closing button.
     */
    public void closeDialog(final DialogButton closedBy);
}
