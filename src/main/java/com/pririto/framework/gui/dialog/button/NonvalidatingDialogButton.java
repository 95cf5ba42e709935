package com.pririto.framework.gui.dialog.button;

import com.pririto.framework.gui.i18n.DisplayInformation;

/**
 * Dialog buttons that require no further validation of content or state of the
 * enclosing dialog. Simply calling the button's performed action will suffice.
 */
public class NonvalidatingDialogButton extends HandledDialogButton {

   private static final long serialVersionUID = -577790587051147640L;

   /**
    * Instantiates a new {@code NonvalidatingDialogButton} with the given
    * {@code displayInformation}. The handler has no further logic to execute, when
    * activated, which means the button just closes the dialog.
    * 
    * @param displayInformation Button labels.
    */
   public NonvalidatingDialogButton(final DisplayInformation displayInformation) {
      // Visible by default, with a handler that always requests closing.
      this(displayInformation, new JustCloseDialogButtonHandler());
   }

   /**
    * Instantiates a new {@code NonvalidatingDialogButton} with the given
    * {@code displayInformation}. The handler has no further logic to execute, when
    * activated, which means the button just closes the dialog.
    * 
    * @param displayInformation Button labels.
    * @param isHidden Is this button invisible from the beginning?
    */
   public NonvalidatingDialogButton(final DisplayInformation displayInformation,
         final boolean isHidden) {
      // Same closing handler, but visibility is chosen by the caller.
      this(displayInformation, new JustCloseDialogButtonHandler(), isHidden);
   }

   /**
    * Instantiates a new {@code NonvalidatingDialogButton} with the given
    * {@code displayInformation} and {@code handler} for further logic when
    * activated.
    * 
    * @param displayInformation Button labels.
    * @param buttonHandler Handler for the action that is triggered when the button
    *           was activated.
    */
   public NonvalidatingDialogButton(final DisplayInformation displayInformation,
         final DialogButtonHandler buttonHandler) {
      // Visible by default. The given handler alone decides whether the dialog closes.
      this(displayInformation, buttonHandler, false);
   }

   /**
    * Instantiates a new {@code NonvalidatingDialogButton} with the given
    * {@code displayInformation} and {@code handler} for further logic when
    * activated.
    * 
    * @param displayInformation Button labels.
    * @param buttonHandler Handler for the action that is triggered when the button
    *           was activated.
    * @param isHidden Is this button invisible from the beginning?
    */
   public NonvalidatingDialogButton(final DisplayInformation displayInformation,
         final DialogButtonHandler buttonHandler, final boolean isHidden) {
      // All constructors end here. No validation step is added between activation and the handler.
      super(displayInformation, buttonHandler, isHidden);
   }

}
