/*
 * Declares the one dialog a factory must supply: a warning confirmation whose answer is a boolean.
 */
package com.pririto.framework.gui.dialog.factory;

import com.pririto.framework.gui.model.WindowStack;
import com.pririto.framework.i18n.model.I18NResolvableObject;

public interface PriritoDialogFactory {

    boolean warningConfirmationDialog(final WindowStack windowStack, final I18NResolvableObject baseKey);

}
