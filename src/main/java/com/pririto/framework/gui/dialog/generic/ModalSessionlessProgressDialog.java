/*
 * Progress dialog that differs from its parent only by opening modally. Each constructor ends in
 * the protected parent constructor with the modal flag set.
 */
package com.pririto.framework.gui.dialog.generic;

import com.pririto.framework.gui.model.WindowStack;
import com.pririto.framework.i18n.EmptyI18NText;
import com.pririto.framework.i18n.model.I18NResolvableObject;

public class ModalSessionlessProgressDialog extends SessionlessProgressDialog {

    public ModalSessionlessProgressDialog(final WindowStack windowStack) {
        // Without an explicit flag the bar is determinate, and the base key is an empty text.
        this(windowStack, true);
    }

    public ModalSessionlessProgressDialog(final WindowStack windowStack, final boolean isDeterminate) {
        this(windowStack, new EmptyI18NText(), isDeterminate);
    }

    public ModalSessionlessProgressDialog(final WindowStack windowStack, final I18NResolvableObject baseKey, final boolean isDeterminate)
            throws IllegalArgumentException {
        super(windowStack, baseKey, isDeterminate, true);
    }

}
