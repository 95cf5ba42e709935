/*
 * Desktop version of the dialog factory contract: the warning confirmation goes straight to the
 * shared question dialog helper.
 */
package com.pririto.framework.gui.dialog.factory;

import com.pririto.framework.gui.dialog.defaults.QuestionDialog;
import com.pririto.framework.gui.model.WindowStack;
import com.pririto.framework.i18n.model.I18NResolvableObject;

public class DesktopPriritoDialogFactory implements PriritoDialogFactory {

    @Override
    public boolean warningConfirmationDialog(final WindowStack windowStack, final I18NResolvableObject baseKey) {
        // The helper's boolean answer is passed back unchanged.
        return QuestionDialog.showWarningConfirmationDialog(windowStack, baseKey);
    }

}
