/*
 * Wraps an indeterminate, non-modal progress dialog as a "please wait" indicator that callers open
 * through createAndShow or perform. perform shows the dialog, runs the work unit with it and
 * closes it in a finally block, so the dialog goes away even when the work throws.
 */
package com.pririto.framework.gui.dialog.generic;

import com.pririto.framework.gui.model.WindowStack;
import com.pririto.framework.i18n.I18N;

public final class BusyDialog {

    private final SessionlessProgressDialog dialog;
    private boolean isClosed;

    private BusyDialog(final WindowStack stack) {
        this.dialog = new SessionlessProgressDialog(stack, false);
        this.dialog.setMessage(new I18N("Das System arbeitet..."));
        this.isClosed = false;
    }

    public void close() {
        // Repeated calls do nothing, so a work unit may close the dialog itself before perform
        // closes it again.
        if (isClosed) {
            return;
        }

        isClosed = true;
        dialog.closeDialog(dialog.getCancelButton());
    }

    protected void show() {
        dialog.changeTitle(new I18N("Bitte warten").text());
        dialog.showDialog();
    }

    public static BusyDialog createAndShow(final WindowStack stack) {
        final BusyDialog result = new BusyDialog(stack);
        result.show();
        return result;
    }

    public static <RESULT> RESULT perform(final WindowStack stack, final WorkUnit<RESULT> work) {
        final BusyDialog dialog = createAndShow(stack);

        try {
            return work.performWith(dialog);
        } finally {
            dialog.close();
        }
    }

    public interface WorkUnit<RESULT> {

        RESULT performWith(final BusyDialog busyDialog);

    }

}
