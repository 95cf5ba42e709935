package com.pririto.framework.gui.dialog;

/**
 * Interface for a simple dialog.
 *
 */
public interface PriritoDialog {
    
    /**
     * Returns true, if the dialog is visible.
     * 
     * @return the visibility of the dialog.
     */
    public boolean isVisible();

    /**
     * Hides the dialog.
     */
    public void hideDialog();

    /**
     * Shows the dialog.
     */
    public void showDialog();

    /**
     * Returns true, if the dialog was closed by the abort button.
     * 
     * @return the abort situation.
     */
    public boolean wasClosedByCancel();

    /**
     * Returns true, if the dialog was closed by the commit button.
     * 
     * @return the commit situation.
     */
    public boolean wasClosedByCommit();

    /**
     * Shrinks the size of the dialog to its minimum.
     */
    public void repack();
}
