package com.pririto.framework.gui.dialog.button;

import javax.swing.JButton;

/**
 * Handler for buttons, which should just close the dialog, but don't provide any
 * additional logic.
 */
public class JustCloseDialogButtonHandler implements DialogButtonHandler {
   @Override
   public boolean handleDialogButtonActivation(final JButton button) {
      // Always asks for closing; the manager closes only if it has a notification.
      return true;
   }
}
