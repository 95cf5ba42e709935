/*
 * Callback receiving the dialog button whose action closed a dialog.
 */
package com.pririto.framework.gui.dialog.model;

import com.pririto.framework.gui.dialog.button.DialogButton;

public interface DialogButtonHook {

    void dialogButtonCausedClose(final DialogButton button);

}
