/*
 * Fluent builder for a one-string input dialog: callers set the text key and initial value, then
 * onTopOf builds a GenericStringInputDialog, shows it and wraps the outcome in a StringAnswer. A
 * null answer string marks a cancelled dialog, so wasGiven tells a cancel apart from an empty
 * entry.
 */
package com.pririto.framework.gui.dialog.question;

import com.pririto.framework.gui.GenericWindowStack;
import com.pririto.framework.gui.dialog.generic.GenericStringInputDialog;
import com.pririto.framework.gui.model.WindowStack;
import com.pririto.framework.i18n.I18NKey;

public class StringInputDialogBuilder {

    private String defaultValue;
    private I18NKey i18nBase;

    public StringInputDialogBuilder() {
        this.defaultValue = "";
        this.i18nBase = new I18NKey("StringInputDialogBuilder.default");
    }

    public StringInputDialogBuilder withTextFrom(final I18NKey i18n) {
        this.i18nBase = i18n;
        return this;
    }

    /**
     * @see #withInitialValue(String) The same method under another name.
     */
    public StringInputDialogBuilder andInitialValue(final String initialValue) {
        return withInitialValue(initialValue);
    }

    public StringInputDialogBuilder withInitialValue(final String initialValue) {
        this.defaultValue = initialValue;
        return this;
    }

    public StringAnswer onTopOf(final WindowStack windows) {
        // The value texts use the key suffix "textbox" under the chosen base key.
        final GenericStringInputDialog dialog = new GenericStringInputDialog(onto(windows), this.i18nBase, "textbox", this.defaultValue);
        dialog.showDialog();

        // Any close other than commit gives an answer with a null string, even if the user typed
        // something.
        if (!dialog.wasClosedByCommit()) {
            return new StringAnswer(null);
        }
        return new StringAnswer(dialog.getValue());
    }

    protected WindowStack onto(final WindowStack windows) {
        // A null stack falls back to a window stack that has no parent window.
        if (null == windows) {
            return GenericWindowStack.getParentlessWindowStack();
        }
        return windows;
    }

    public static final class StringAnswer {

        private final String string;

        private StringAnswer(final String string) {
            this.string = string;
        }

        public boolean wasGiven() {
            return null != getString();
        }

        public String getString() {
            return this.string;
        }
    }

}
