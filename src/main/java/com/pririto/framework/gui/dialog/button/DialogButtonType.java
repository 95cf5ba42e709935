package com.pririto.framework.gui.dialog.button;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Types of buttons for a dialog.
 */
public enum DialogButtonType {
   /**
    * This enumeration type describes a
    * {@link com.pririto.framework.gui.dialog.button.ValidatingDialogButton}.
    */
   COMMIT_BUTTON(0, false),
   /**
    * This enumeration type describes arbitrary
    * {@link com.pririto.framework.gui.dialog.button.HandledDialogButton}
    * instances.
    */
   OPTIONAL_BUTTON(1, false),
   /**
    * This enumeration type describes a
    * {@link com.pririto.framework.gui.dialog.button.DiscardDialogButton}.
    */
   CANCEL_BUTTON(2, true),
   /**
    * This enumeration type describes a
    * {@link com.pririto.framework.gui.dialog.button.NonvalidatingDialogButton}.
    */
   CLOSE_BUTTON(3, true);

   private final boolean required;

   /**
    * Position in the button row. Lower values are placed further left, so the order is commit,
    * optional, cancel, close.
    */
   private final int orderIndex;

   private DialogButtonType(final int orderIndex, final boolean required) {
      this.orderIndex = orderIndex;
      this.required = required;
   }

   /**
    * @return {@code true}, if every Dialog is required to have a button of this
    *         type.
    */
   public boolean isRequired() {
      // Only CANCEL_BUTTON and CLOSE_BUTTON report true. DialogButtonManager logs an error when a
      // dialog has neither.
      return this.required;
   }

   /**
    * @return All types sorted in the order of their {@link #orderIndex}.
    */
   public static Iterable<DialogButtonType> inOrder() {
      // Builds a fresh list on each call, so callers may modify it.
      final List<DialogButtonType> result = new ArrayList<DialogButtonType>();
      Collections.addAll(result, values());
      Collections.sort(result, naturalComparator());
      return result;
   }

   /**
    * @return A comparator for {@code DialogButtonTypes} returning {@code 0},
    *         when (and only when) both compared types are the same. Don't rely on
    *         any negative or positive values returned.
    */
   public static Comparator<DialogButtonType> naturalComparator() {
      return new Comparator<DialogButtonType>() {
         @Override
         public int compare(final DialogButtonType o1, final DialogButtonType o2) {
            // Indices range from 0 to 3, so the difference cannot overflow. Equal types give 0.
            return o1.orderIndex - o2.orderIndex;
         }
      };
   }
}
