package com.pririto.framework.gui.dialog.button;

import javax.swing.JButton;

/**
 * Typ-Klasse für einen Button-Handler.
 */
public interface DialogButtonHandler {

   /**
    * Methode, die aufgerufen wird, wenn eine Aktion / ein Event auf dem Button
    * auftritt.
    * 
    * @param button Der Button, welcher die Aktion ausgelöst hat.
    * @return {@code true}, wenn der Dialog geschlossen werden soll.
    */
   boolean handleDialogButtonActivation(JButton button);

}
