package com.pririto.framework.gui.dialog.button;

import com.pririto.framework.gui.i18n.DirectDisplayInformation;
import com.pririto.framework.gui.i18n.DisplayInformation;

/**
 * Class for an arbitrary type of button.
 */
public class HandledDialogButton extends DialogButton {

   private static final long serialVersionUID = 3308701509591631705L;

   /**
    * Handler object used by the button to decide about desired actions.
    */
   private DialogButtonHandler handler;

   /**
    * Instantiates a new {@code HandledDialogButton} with associated title, tool
    * tip and handler. The {@code title} argument's value is set as title of the
    * button, while {@code tooltip}'s value is shown as tooltip, if it is not
    * empty.
    * 
    * @param title Title of button.
    * @param tooltip Tool tip of the button (optional).
    * @param buttonHandler Handler for the action that is triggered when the button
    *           was activated.
    */
   public HandledDialogButton(final String title, final String tooltip,
         final DialogButtonHandler buttonHandler) {
      // Title and tooltip are wrapped as given. An empty tooltip leaves the button without one.
      this(new DirectDisplayInformation(title, tooltip), buttonHandler);
   }

   /**
    * Instantiates a new {@code HandledDialogButton} with a handler.
    * 
    * @param displayInformation Button labels.
    * @param buttonHandler Handler for the action that is triggered when the button
    *           was activated.
    */
   public HandledDialogButton(final DisplayInformation displayInformation,
         final DialogButtonHandler buttonHandler) {
      this(displayInformation, buttonHandler, false);
   }

   /**
    * Instantiates a new {@code HandledDialogButton} with a handler.
    * 
    * @param displayInformation Button labels.
    * @param buttonHandler Handler for the action that is triggered when the button
    *           was activated.
    * @param isHidden Initial value for invisibility of this button.
    */
   public HandledDialogButton(final DisplayInformation displayInformation,
         final DialogButtonHandler buttonHandler, final boolean isHidden) {
      // The hidden state only affects whether the manager places the button in the panel.
      super(displayInformation, isHidden);
      this.handler = buttonHandler;

   }

   @Override
   public boolean performButtonAction() {
      // The handler receives this button as its source, and its return value decides whether the
      // dialog closes. The handler present at activation time is used, so setHandler takes effect
      // for the next activation.
      return this.handler.handleDialogButtonActivation(this);
   }

   /**
    * @return Handler object used by the button to decide about desired actions.
    */
   public DialogButtonHandler getHandler() {
      return this.handler;
   }

   /**
    * @param handler Handler object used by the button to decide about desired
    *           actions.
    */
   public void setHandler(final DialogButtonHandler handler) {
      // Replaces the handler for all later activations, including in subclasses whose constructors
      // chose a specific handler.
      this.handler = handler;
   }
}
