package com.pririto.framework.gui.dialog.button;

import com.pririto.framework.gui.dialog.model.DialogButtonHook;
import com.pririto.framework.gui.i18n.DisplayInformation;
import com.pririto.framework.text.Text;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;

/**
 * Basis-Klasse für alle Dialogbuttons.
 */
public abstract class DialogButton extends JButton implements DialogButtonHandler {

   private static final long serialVersionUID = -5171971558760461497L;

   /**
    * Liste von {@link DialogButtonHook}s.
    */
   private final List<DialogButtonHook> buttonHookList;

   /**
    * Steht der Wert auf {@code true}, soll der Button ausgeblendet werden.
    */
   private boolean isHidden;

   /**
    * Instanziiert einen neuen DialogButton mit den angegebenen
    * Darstellungsinformationen.
    * 
    * @param displayInformation
    *           Darstellungsinformation.
    */
   public DialogButton(final DisplayInformation displayInformation) {
      // Buttons built through this constructor start visible.
      this(displayInformation, false);
   }

   /**
    * Instanziiert einen neuen DialogButton; der Tooltip wird nur gesetzt, wenn
    * er nicht leer ist.
    * 
    * @param displayInformation Darstellungsinformation.
    * @param isHidden {@code true}, wenn der Button ausgeblendet sein soll.
    */
   public DialogButton(final DisplayInformation displayInformation, final boolean isHidden) {
      // The title becomes the Swing button text. The tooltip is applied only when Text.isEmpty
      // rejects it, so an empty tooltip leaves the button without one.
      super(displayInformation.getTitle());
      this.isHidden = isHidden;
      this.buttonHookList = new ArrayList<>();
      if (!Text.isEmpty(displayInformation.getTooltip())) {
         this.setToolTipText(displayInformation.getTooltip());
      }
   }

   /**
    * Liefert, ob der Button zur Zeit ausgeblendet sein soll.
    * 
    * @return {@code true}, wenn der Button ausgeblendet, {@code false}, wenn
    *         nicht.
    */
   public boolean isHidden() {
      // This flag only decides whether DialogButtonManager puts the button into the panel. It does
      // not change the Swing visibility of the component.
      return this.isHidden;
   }

   /**
    * Setzt den ausgeblendet-Status des Buttons.
    * 
    * @param newState {@code true}, wenn der Button ausgeblendet werden soll,
    *           {@code false}, wenn nicht.
    */
   public void setHidden(final boolean newState) {
      // The new state takes effect the next time a button panel is built, not on a panel already
      // shown.
      this.isHidden = newState;
   }

   /*
    * (non-Javadoc)
    * @see
    * com.pririto.framework.gui.dialog.button.DialogButtonHandler#handleDialogButtonActivation
    * (javax.swing.JButton)
    */
   @Override
   public boolean handleDialogButtonActivation(final JButton button) {
      // A button handles only its own activation. An activation reported for another button is
      // refused with false, which keeps the dialog open.
      if (button == this) {
         return performButtonAction();
      } else {
         return false;
      }
   }

   /**
    * Implementiert die Aktion und der darauf folgende Status.
    * 
    * @return {@code true}, wenn der Dialog geschlossen werden soll.
    */
   public abstract boolean performButtonAction();

   /**
    * Fuegt einen zusaetzlichen Hook fuer diesen Button hinzu. Es werden
    * {@code null}-Listener nicht hinzugefuegt.
    * 
    * @param hook Der Hook.
    */
   public void addButtonHook(final DialogButtonHook hook) {
      // Null hooks are dropped here, so neither the list nor the array from getButtonHooks ever
      // contains null.
      if (null != hook) {
         synchronized (this.buttonHookList) {
            this.buttonHookList.add(hook);
         }
      }
   }

   /**
    * Entfernt einen {@code DialogButtonHook}. {@code null}-Werte werden
    * ignoriert.
    * 
    * @param hook Der Hook.
    */
   public void removeButtonHook(final DialogButtonHook hook) {
      if (null != hook) {
         synchronized (this.buttonHookList) {
            this.buttonHookList.remove(hook);
         }
      }
   }

   /**
    * Liefert alle {@code DialogButtonHooks} zurueck oder ein leeres Array.
    * 
    * @return {@code DialogButtonHooks}
    */
   public DialogButtonHook[] getButtonHooks() {
      synchronized (this.buttonHookList) {
         // Returns a snapshot taken under the lock, so later adds or removes do not change an
         // array already handed out. An empty list yields an empty array.
         return this.buttonHookList.toArray(new DialogButtonHook[this.buttonHookList
               .size()]);
      }
   }

   /**
    * Entfernt alle Hooks von diesem Button.
    */
   public void removeAllButtonHooks() {
      synchronized (this.buttonHookList) {
         this.buttonHookList.clear();
      }
   }

}
