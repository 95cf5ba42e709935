/*
 * A dialog choice: the text it shows and whether it is preselected.
 */
package com.pririto.framework.gui.dialog.model;

public interface DialogOption {

    String getDisplayName();

    boolean isDefaultOption();

}
