/*
 * Maps each of the four dialog kinds to the matching TaskDialog standard icon, which FancyDialog
 * reads through getIcon when it sets up the dialog.
 */
package com.pririto.framework.gui.dialog.defaults.fancy;

import com.ezware.dialog.task.TaskDialog;

import javax.swing.Icon;

public enum DialogType {
    INFO(TaskDialog.StandardIcon.INFO),
    QUESTION(TaskDialog.StandardIcon.QUESTION),
    WARNING(TaskDialog.StandardIcon.WARNING),
    ERROR(TaskDialog.StandardIcon.ERROR);
    
    private Icon icon;
    
    private DialogType(Icon icon) {
        this.icon = icon;
    }
    
    /**
     * @return the associated icon
     */
    public Icon getIcon() {
        return icon;
    }
}
