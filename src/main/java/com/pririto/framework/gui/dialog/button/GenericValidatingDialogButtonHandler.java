package com.pririto.framework.gui.dialog.button;

import com.pririto.framework.gui.dialog.AbstractPriritoDialog;
import com.pririto.framework.input.validation.SwingValidator;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JWindow;

/**
 * A button handler using a {@code SwingValidator} to check the components for
 * validity. Subclasses should override
 * {@link #handleDialogButtonBeforeValidation(JButton)},
 * {@link #handleDialogButtonAfterValidation(JButton)} and/or
 * {@link #handleValidation(JButton)} to perform the actual implementation logic.
 * This is usually an action to save the dialog's content.
 */
public class GenericValidatingDialogButtonHandler implements DialogButtonHandler {

   /**
    * Ensures valid inputs in Swing components.
    */
   private final SwingValidator validator;

   /**
    * Creates a new instance of this handler with the validator created by the
    * given {@code dialog}.
    * 
    * @param dialog The enclosing dialog.
    */
   public GenericValidatingDialogButtonHandler(final AbstractPriritoDialog dialog) {
      // Uses the validator the dialog creates itself instead of constructing a new SwingValidator.
      this(dialog.createValidator());
   }

   /**
    * Creates a new instance of this handler with a SwingValidator on the given
    * {@code window}.
    * 
    * @param window The enclosing window.
    */
   public GenericValidatingDialogButtonHandler(final JWindow window) {
      this(new SwingValidator(window));
   }

   /**
    * Creates a new instance of this handler with a SwingValidator on the given
    * {@code dialog}.
    * 
    * @param dialog The enclosing Swing-dialog.
    */
   public GenericValidatingDialogButtonHandler(final JDialog dialog) {
      this(new SwingValidator(dialog));
   }

   /**
    * Creates a new instance of this handler with a SwingValidator on the given
    * {@code panel}.
    * 
    * @param panel The panel being validated.
    */
   public GenericValidatingDialogButtonHandler(final JPanel panel) {
      this(new SwingValidator(panel));
   }

   /**
    * Creates a new instance of this handler using the given {@code validator}.
    * 
    * @param validator The validator taking care of validity of inputs.
    */
   public GenericValidatingDialogButtonHandler(final SwingValidator validator) {
      // This one validator instance serves every activation of this handler.
      this.validator = validator;

   }

   /**
    * @return The default implementation returns {@code true}, so the dialog is
    *         closed after successful validation. If overriding, return
    *         {@code false}, when further proceeding should not be allowed.
    */
   protected boolean handleDialogButtonAfterValidation(final JButton button) {
      // Runs only after validation succeeded. Its result is the final answer to whether the dialog
      // closes.
      return true;
   }

   /**
    * @return The default implementation returns {@code true}, to proceed with
    *         validation. If overriding, return {@code false}, when further
    *         proceeding should not be allowed.
    */
   protected boolean handleDialogButtonBeforeValidation(final JButton button) {
      // Returning false here skips validation entirely and keeps the dialog open.
      return true;
   }

   /*
    * (non-Javadoc)
    * @see
    * com.pririto.framework.gui.dialog.button.DialogButtonHandler#handleDialogButtonActivation
    * (javax.swing.JButton)
    */
   @Override
   public final boolean handleDialogButtonActivation(final JButton button) {
      // Fixed order: pre-check, validation, post-step. Each step runs only if the previous one
      // returned true, and any false keeps the dialog open. The method is final, so subclasses can
      // change the steps but not this order.
      if (!handleDialogButtonBeforeValidation(button)) {
         return false;
      }

      if (!handleValidation(button)) {
         return false;
      }

      return handleDialogButtonAfterValidation(button);
   }

   /**
    * @return The default implementation validates the contents of all components
    *         in this instance's enclosing dialog. If overriding, don't forget to
    *         call this implementation, if you wanna keep the validation
    *         mechanism.
    */
   protected boolean handleValidation(final JButton button) {
      // The validator's result alone decides. An override that does not call this implementation
      // skips validation.
      return (true == this.validator.performSwingValidation());
   }
}
