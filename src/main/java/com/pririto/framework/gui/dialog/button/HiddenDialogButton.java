package com.pririto.framework.gui.dialog.button;

import com.pririto.framework.gui.i18n.DisplayInformation;
import com.pririto.framework.gui.i18n.EmptyDisplayInformation;

/**
 * An invisible dialog button that can be handled elsewhere.
 */
public class HiddenDialogButton extends NonvalidatingDialogButton {

   private static final long serialVersionUID = 8139570454736611252L;

   /**
    * Instantiates a new {@code HiddenDialogButton} with default values.
    */
   public HiddenDialogButton() {
      this(new EmptyDisplayInformation());
   }

   /**
    * Instantiates a new {@code HiddenDialogButton} with given values.
    * 
    * @param displayInformation Button labels.
    */
   public HiddenDialogButton(final DisplayInformation displayInformation) {
      // The default handler always requests closing, so activating this button closes the dialog.
      this(displayInformation, new JustCloseDialogButtonHandler());
   }

   /**
    * Instantiates a new {@code HiddenDialogButton} with given values.
    * 
    * @param displayInformation Button labels.
    * @param buttonHandler Handler for the action that is triggered when the button
    *           was activated.
    */
   public HiddenDialogButton(final DisplayInformation displayInformation,
         final DialogButtonHandler buttonHandler) {
      // Always starts hidden, so DialogButtonManager leaves it out of the panel unless
      // setHidden(false) is called. It can still be activated programmatically, for example
      // through doClick.
      super(displayInformation, buttonHandler, true);
   }

}
