package com.pririto.framework.gui.dialog.button;

import com.pririto.framework.gui.dialog.AbstractPriritoDialog;
import com.pririto.framework.gui.i18n.DisplayInformation;
import com.pririto.framework.input.validation.SwingValidator;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JWindow;

/**
 * An enhanced {@link HandledDialogButton} that validates the contents of the
 * enclosing dialog when the button is activated.
 */
public class ValidatingDialogButton extends HandledDialogButton {

   private static final long serialVersionUID = -3021873711327572021L;

   /**
    * Instantiates a new {@code ValidatingDialogButton} with the given
    * {@code displayInformation} and uses the {@link SwingValidator} created by the
    * given {@code validationContext} to force the automatic verification of the
    * context's content.
    * 
    * @param displayInformation Button labels.
    * @param validationContext Dialog containing components to validate.
    */
   public ValidatingDialogButton(final DisplayInformation displayInformation,
         final AbstractPriritoDialog validationContext) {
      // Uses the dialog's own createValidator rather than a new SwingValidator on it.
      this(displayInformation, validationContext.createValidator());
   }

   /**
    * Instantiates a new {@code ValidatingDialogButton} with the given
    * {@code displayInformation} and creates a {@link SwingValidator} for the given
    * {@code validationContext} to force the automatic verification of the
    * context's content.
    * 
    * @param displayInformation Button labels.
    * @param validationContext Dialog containing components to validate.
    */
   public ValidatingDialogButton(final DisplayInformation displayInformation,
         final JDialog validationContext) {
      // The JDialog, JWindow and JPanel variants differ only in what the new SwingValidator
      // covers.
      this(displayInformation, new SwingValidator(validationContext));
   }

   /**
    * Instantiates a new {@code ValidatingDialogButton} with the given
    * {@code displayInformation} and creates a {@link SwingValidator} for the given
    * {@code validationContext} to force the automatic verification of the
    * context's content.
    * 
    * @param displayInformation Button labels.
    * @param validationContext Window containing components to validate.
    */
   public ValidatingDialogButton(final DisplayInformation displayInformation,
         final JWindow validationContext) {
      this(displayInformation, new SwingValidator(validationContext));
   }

   /**
    * Instantiates a new {@code ValidatingDialogButton} with the given
    * {@code displayInformation} and creates a {@link SwingValidator} for the given
    * {@code validationContext} to force the automatic verification of the
    * context's content.
    * 
    * @param displayInformation Button labels.
    * @param validationContext Panel containing components to validate.
    */
   public ValidatingDialogButton(final DisplayInformation displayInformation,
         final JPanel validationContext) {
      this(displayInformation, new SwingValidator(validationContext));
   }

   /**
    * Instantiates a new {@code ValidatingDialogButton} with the given
    * {@code displayInformation} and creates a
    * {@link GenericValidatingDialogButtonHandler} using the {@code validator}.
    * 
    * @param displayInformation Display information for the new button.
    * @param validator Validates the contents of the dialog this button belongs to.
    */
   public ValidatingDialogButton(final DisplayInformation displayInformation,
         final SwingValidator validator) {
      // Wraps the validator in the handler that runs pre-check, validation and post-step. The
      // dialog closes only if all three succeed.
      this(displayInformation, new GenericValidatingDialogButtonHandler(validator));
   }

   /**
    * Instantiates a new {@code ValidatingDialogButton} with the given
    * {@code displayInformation} and the given {@code validatingHandler}.
    * 
    * @param displayInformation Display information for the button.
    * @param validatingHandler Handler deciding on validation of this button.
    */
   public ValidatingDialogButton(final DisplayInformation displayInformation,
         final GenericValidatingDialogButtonHandler validatingHandler) {
      // The parameter type limits construction to validating handlers, and a button built this way
      // starts visible. The inherited setHandler can still replace the handler later.
      super(displayInformation, validatingHandler);
   }

}
