package com.pririto.framework.gui.dialog.button;

import com.pririto.framework.datatypes.collections.CollectionIterable;
import com.pririto.framework.datatypes.collections.SizedIterable;
import com.pririto.framework.gui.LayoutConstants;
import com.pririto.framework.gui.dialog.DialogNotification;
import com.pririto.framework.logging.implementation.Log4jPriritoLogger;
import com.pririto.framework.threading.ThreadLock;
import com.pririto.framework.util.Parameter;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.border.Border;

/**
 * Manager für alle Buttons.
 */
public class DialogButtonManager implements ActionListener {

   /**
    * Empty insets in pixels around the whole button row: 17 top, 5 left, 11 bottom, 11 right.
    */
   private static final Border BUTTON_PANEL_BORDER = BorderFactory.createEmptyBorder(
         17, 5, 11, 11);

   /**
    * Fixed 5-pixel horizontal gap, placed only between two adjacent buttons.
    */
   private static final Dimension BUTTON_SPACER = new Dimension(LayoutConstants.HORIZONTAL_GAP, 0);

   /**
    * The set answers registration queries, while buttonList keeps type and order for layout and
    * lookup. Both are changed together under the lock.
    */
   private final Set<DialogButton> buttons;

   private final List<TypedDialogButton> buttonList;

   private final DialogNotification notification;

   private final ThreadLock lock;

   private JButton helpButton;

   /**
    * Builds up a new {@code DialogButtonManager} instance.
    */
   public DialogButtonManager() {
      // Without a notification the manager never closes a dialog, whatever the handlers return.
      this(null);
   }

   /**
    * Builds up a new {@code DialogButtonManager} instance with the given
    * management {@code notification} argument and an open buttons list.
    * 
    * @param notification The management notification.
    */
   public DialogButtonManager(final DialogNotification notification) {
      this.notification = notification;
      this.buttons = new HashSet<DialogButton>();
      this.buttonList = new ArrayList<TypedDialogButton>();
      this.lock = new ThreadLock();
      this.helpButton = null;
   }

   /**
    * Fügt einen {@link DialogButton} zum Manager hinzu.
    * 
    * @param button Der neue Button.
    * @param type Der Typ des Buttons.
    */
   public void addButton(final DialogButton button, final DialogButtonType type) {
      Parameter.arePresent(button);
      synchronized (this.lock) {
         this.buttons.add(button);
         this.buttonList.add(new TypedDialogButton(button, type));
      }
      // The listener is attached after the button is registered, so its events find it in the set.
      button.addActionListener(this);
   }

   /**
    * @param helpButton Der Hilfe-Button, der links im Button-Panel angezeigt wird.
    */
   public void setHelpButton(final JButton helpButton) {
      this.helpButton = helpButton;
   }

   /*
    * (non-Javadoc)
    * @see
    * java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
    */
   @Override
   public void actionPerformed(final ActionEvent event) {
      // Events from sources that are not DialogButtons are ignored.
      if (event.getSource() instanceof DialogButton) {
         final DialogButton source = (DialogButton) event.getSource();
         try {
            final DialogButtonHandler buttonHandler = getButtonHandlerFor(source);
            final boolean closeDialog = buttonHandler.handleDialogButtonActivation(source);
            // The close request goes out only when the handler asked for it and a notification
            // exists.
            if ((true == closeDialog) && (null != this.notification)) {
               this.notification.closeDialog(source);
            }

         } catch (final NoSuchElementException e) {
            // An activation from a button not registered here is reported on stderr and leaves the
            // dialog open.
            System.err.println("Kein Element gefunden. " + e);
         }
      }
   }

   /**
    * Überprüft, ob das angegebene {@link DialogButton} bereits registriert ist.
    * 
    * @param button Der Button, dessen Registrierungsstatus getestet werden soll.
    * @return {@code true}, wenn der angegebene Button registriert ist,
    *         {@code false}, wenn nicht.
    */
   public boolean hasButtonHandler(final DialogButton button) {
      // Null counts as not registered.
      if (null == button) {
         return false;
      }

      boolean result;
      synchronized (this.lock) {
         result = this.buttons.contains(button);
      }
      return result;
   }

   /**
    * Liefert den Handler für den angegebenen Button zurück. Falls der Button
    * nicht registriert ist, wird eine Exception geworfen.
    * 
    * @param button Der angegebene Button.
    * @return Der Handler für den angegebenen Button (ist ein
    *         {@code ButtonHandler}).
    * @throws NoSuchElementException Wenn kein Element gefunden wurde.
    */
   public DialogButtonHandler getButtonHandlerFor(final DialogButton button)
         throws NoSuchElementException {
      Parameter.isPresent(button);
      // hasButtonHandler takes the same monitor again. Java monitors are reentrant, so this does
      // not block.
      synchronized (this.lock) {
         if (!hasButtonHandler(button)) {
            throw new NoSuchElementException("Kein ButtonHandler gefunden.");
         }
      }
      // A DialogButton is its own handler, so the registered button itself is returned.
      return button;
   }

   /**
    * Creates a button panel for the enclosing dialog.
    * 
    * @return A panel containing all visible buttons of the enclosing dialog, in
    *         the right order.
    */
   public JPanel getButtonPanel() {
      final SizedIterable<DialogButton> visibleButtons = getVisibleButtons();

      // A missing required button is only logged; the panel is still built.
      if (!hasARequiredButton()) {
         Log4jPriritoLogger.getLogger(this).error("This dialog " + this.getClass().getName()
               + " needs at least one required button");
      }

      return createButtonPanelFor(visibleButtons);
   }

   /**
    * @return {@code true}, if this dialog contains a button, that is always
    *         needed.
    */
   protected boolean hasARequiredButton() {
      synchronized (this.lock) {
         for (final TypedDialogButton button : this.buttonList) {
            if (button.getType().isRequired()) {
               return true;
            }
         }
      }
      return false;
   }

   /**
    * @param visibleButtons The list of all visible buttons.
    * @return A panel containing all {@code visibleButtons}.
    */
   protected JPanel createButtonPanelFor(final Iterable<DialogButton> visibleButtons) {
      final JPanel result = new JPanel();
      result.setLayout(new BoxLayout(result, BoxLayout.X_AXIS));
      result.setBorder(BUTTON_PANEL_BORDER);

      // Layout from left to right: the optional help button, then glue that pushes everything
      // after it to the right edge, then the visible buttons.
      if (null != this.helpButton) {
         result.add(this.helpButton);
      }

      result.add(Box.createHorizontalGlue());

      addButtonsToPanel(visibleButtons, result);
      return result;
   }

   /**
    * @param visibleButtons The list of all visible buttons.
    * @param result Receiver object for the buttons.
    */
   protected void addButtonsToPanel(final Iterable<DialogButton> visibleButtons,
         final JPanel result) {
      // Three buttons give the row: button, gap, button, gap, button. There is no gap before the
      // first or after the last.
      boolean needsSpacer = false;
      for (final DialogButton dialogButton : visibleButtons) {
         if (needsSpacer) {
            result.add(Box.createRigidArea(BUTTON_SPACER));
         }
         result.add(dialogButton);
         needsSpacer = true;
      }
   }

   /**
    * Sorts the current button list by type and collects all visible buttons.
    * 
    * @return Pure list of visible {@code DialogButton} buttons.
    */
   protected SizedIterable<DialogButton> getVisibleButtons() {
      final List<DialogButton> result = new ArrayList<DialogButton>();
      synchronized (this.lock) {
         // Sorts buttonList in place, so getButtonBy and getRequiredButton afterwards see type
         // order. The sort is stable, so buttons of one type keep the order they were added in.
         Collections.sort(this.buttonList, new TypedDialogButtonComparator());
         for (final TypedDialogButton typedDialogButton : this.buttonList) {
            final DialogButton button = typedDialogButton.getButton();
            // Hidden buttons stay registered and still react to events; they are only left out of
            // the panel.
            if (!button.isHidden()) {
               result.add(button);
            }
         }
      }
      return new CollectionIterable<DialogButton>(result);
   }

   /**
    * Wrapper for DialogButton buttons, that know their type.
    */
   private static class TypedDialogButton {
      private final DialogButton button;

      private final DialogButtonType type;

      public TypedDialogButton(final DialogButton button, final DialogButtonType type) {
         this.button = button;
         this.type = type;
      }

      public DialogButton getButton() {
         return this.button;
      }

      public DialogButtonType getType() {
         return this.type;
      }
   }

   private static class TypedDialogButtonComparator implements
         Comparator<TypedDialogButton> {
      public TypedDialogButtonComparator() {
         super();
      }

      @Override
      public int compare(final TypedDialogButton o1, final TypedDialogButton o2) {
         // Orders by type only, so two buttons of the same type compare as equal.
         return DialogButtonType.naturalComparator().compare(o1.getType(), o2.getType());
      }
   }

   /**
    * Finds a button of a given type.
    * 
    * @param type The searched type.
    * @return {@code DialogButton}, or {@code null}, if there is no button of this
    *         type.
    */
   public DialogButton getButtonBy(final DialogButtonType type) {
      synchronized (this.lock) {
         for (final TypedDialogButton button : this.buttonList) {
            // Enum constants are singletons, so identity comparison is enough. The first match in
            // the current list order wins.
            if (type == button.getType()) {
               return button.getButton();
            }
         }
      }
      return null;
   }

   /**
    * Finds a button of required type.
    * 
    * @return {@code DialogButton}, that is always needed, or {@code null}, if
    *         there is no such button.
    */
   public DialogButton getRequiredButton() {
      synchronized (this.lock) {
         for (final TypedDialogButton button : this.buttonList) {
            // Only CANCEL_BUTTON and CLOSE_BUTTON are required. Whichever comes first in the
            // current list order is returned.
            if (button.getType().isRequired()) {
               return button.getButton();
            }
         }
      }
      return null;
   }
}
