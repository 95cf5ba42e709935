/*
 * Holds an already resolved title and question and shows them in a Swing option dialog with yes
 * and no choices over the active window. The constructor fixes the presentation type at the
 * question style and the default answer at yes.
 */
package com.pririto.framework.gui.dialog.question;

import com.pririto.framework.gui.dialog.defaults.QuestionDialog;
import com.pririto.framework.gui.model.WindowStack;

import javax.swing.JOptionPane;

public class QuestionDialogBuilder {

    private final String title;
    private final String question;
    private int presentationType;
    private QuestionDialog.QuestionDefault defaultAnswer;

    public QuestionDialogBuilder(final String title, final String question) {
        this.title = title;
        this.question = question;
        this.presentationType = JOptionPane.QUESTION_MESSAGE;
        this.defaultAnswer = QuestionDialog.QuestionDefault.YES_BUTTON;
    }

    public boolean onTopOf(final WindowStack windows) {
        final int answer = JOptionPane.showOptionDialog(windows.getActiveWindow(), this.question, this.title, JOptionPane.YES_NO_OPTION,
                this.presentationType, null, QuestionDialog.QuestionDefault.getAllOptions(), this.defaultAnswer.getOption());
        // True only for the first supplied option, index 0. Closing the window returns -1, which
        // counts as no.
        return 0 == answer;
    }

}
