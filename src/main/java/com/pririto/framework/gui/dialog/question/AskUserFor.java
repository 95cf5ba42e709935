/*
 * Static entry points for asking the user something, each returning a builder. The yes/no variant
 * resolves both texts at once, before any window is chosen.
 */
package com.pririto.framework.gui.dialog.question;

import com.pririto.framework.i18n.model.I18NResolvableObject;

public final class AskUserFor {

    private AskUserFor() {
    }

    public static QuestionDialogBuilder yesNoDecision(final I18NResolvableObject title, final I18NResolvableObject question) {
        return new QuestionDialogBuilder(title.getResolvedText(), question.getResolvedText());
    }

    public static StringInputDialogBuilder textualValue() {
        return new StringInputDialogBuilder();
    }

}
