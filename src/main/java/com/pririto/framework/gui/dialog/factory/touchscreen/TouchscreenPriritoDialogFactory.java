/*
 * Touchscreen version of the dialog factory contract, building the warning confirmation as an
 * anonymous dialog with padded, larger-font yes and no buttons of equal width. The method creates
 * the dialog, whose buildUI fills in the message and buttons, shows it, and then asks whether it
 * was closed through the commit button. The yes and no labels are resolved once, when the class
 * loads, and every dialog shares them.
 */
package com.pririto.framework.gui.dialog.factory.touchscreen;

import com.pririto.framework.gui.SetWidth;
import com.pririto.framework.gui.button.PriritoButtonFactory;
import com.pririto.framework.gui.dialog.AbstractPriritoDialog;
import com.pririto.framework.gui.dialog.factory.PriritoDialogFactory;
import com.pririto.framework.gui.model.WindowStack;
import com.pririto.framework.i18n.I18N;
import com.pririto.framework.i18n.I18NSpecification;
import com.pririto.framework.i18n.model.I18NResolvableObject;
import com.pririto.framework.input.inputs.touchscreen.helper.DeriveTouchscreenFont;
import com.pririto.framework.input.inputs.touchscreen.helper.TouchscreenConstants;

import javax.swing.BorderFactory;

public class TouchscreenPriritoDialogFactory implements PriritoDialogFactory {

    /**
     * These labels are resolved during class initialisation, so they keep the text they had at
     * that moment.
     */
    private static final String YES = new I18N("Ja").text();
    private static final String NO = new I18N("Nein").text();

    private final PriritoButtonFactory priritoButtonFactory;

    public TouchscreenPriritoDialogFactory(final PriritoButtonFactory priritoButtonFactory) {
        this.priritoButtonFactory = priritoButtonFactory;
    }

    @Override
    public boolean warningConfirmationDialog(final WindowStack windowStack, final I18NResolvableObject baseKey) {
        final AbstractPriritoDialog dialog = new AbstractPriritoDialog(windowStack, baseKey) {

            @Override
            protected void buildUI() {
                // The message key is the base key with "message" appended, resolved with the base
                // key's parameters.
                addMessage(new I18NSpecification(baseKey.getI18NKey().getAppended("message"), baseKey.getParameters()).getResolvedText());
                addButton().commitButton(YES, YES);
                addButton().cancelButton(NO, NO);

                // The compound border keeps the button's existing border outside and adds the
                // touchscreen padding inside it.
                getCommitButton().setBorder(BorderFactory.createCompoundBorder(getCommitButton().getBorder(), TouchscreenConstants.EMPTY_BORDER));
                getCommitButton().setFont(DeriveTouchscreenFont.from(getCommitButton().getFont()));
                getCancelButton().setBorder(BorderFactory.createCompoundBorder(getCancelButton().getBorder(), TouchscreenConstants.EMPTY_BORDER));
                getCancelButton().setFont(DeriveTouchscreenFont.from(getCancelButton().getFont()));

                // Widths are equalised after the font and padding changes, so both buttons take
                // the enlarged width of the wider one.
                SetWidth.of(getCommitButton(), getCancelButton()).toTheirMaximum();
            }
        };
        dialog.showDialog();

        // The commit button is the yes button, so true means the user answered yes.
        return dialog.wasClosedByCommit();
    }

}
