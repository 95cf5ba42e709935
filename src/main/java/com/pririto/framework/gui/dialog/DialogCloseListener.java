package com.pririto.framework.gui.dialog;

/**
 * A listener to register for notification of dialog closing.
 */
public interface DialogCloseListener {
	/**
	 * @param priritoDialog 
	 */
	void dialogClosed(PriritoDialog priritoDialog);
}
