/*
 * Stand-in for the dialog library's TaskDialog under its old package name com.ezware.dialog.task,
 * which Maven Central does not serve. It hands on to the same library served as
 * org.oxbow.swingbits (1.2.2) and adds the two members the framework calls that the served class
 * lacks: a constructor with the title only (no owner) and getDialog().
 */
package com.ezware.dialog.task;

import java.lang.reflect.Field;

import javax.swing.JDialog;

public class TaskDialog extends org.oxbow.swingbits.dialog.task.TaskDialog {

    public TaskDialog(String title) {
        super(null, title);
    }

    /**
     * @return the window that shows this task dialog (held privately by the served class).
     */
    public JDialog getDialog() {
        try {
            Field field = org.oxbow.swingbits.dialog.task.TaskDialog.class.getDeclaredField("dlg");
            field.setAccessible(true);
            return (JDialog) field.get(this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("The task dialog holds no window", e);
        }
    }
}
