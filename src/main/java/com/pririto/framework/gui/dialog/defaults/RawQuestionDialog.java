package com.pririto.framework.gui.dialog.defaults;

import com.pririto.framework.gui.dialog.model.DialogOption;
import com.pririto.framework.gui.model.WindowStack;

import javax.swing.JOptionPane;

/**
 * This type contains methods to display string based message dialogs.
 */
final public class RawQuestionDialog {

    private RawQuestionDialog() {
    }

    /**
     * Shows a yes or no information message.
     *
     * @param title The title text reference.
     * @param message The message content.
     * @param presentationType The JOptionPane message presentation type.
     * @return true if answered with 'yes'.
     */
    static boolean showYesNoQuestionDialog(WindowStack windowStack, String title, String message, final int presentationType, QuestionDialog.QuestionDefault defaultButton) {
        // The button labels come from QuestionDefault, and the returned index refers to that
        // array. defaultButton must not be null, because its label is read to preselect a button.
        final int answer = JOptionPane.showOptionDialog(windowStack.getActiveWindow(), message, title,
                JOptionPane.YES_NO_OPTION, presentationType, null, QuestionDialog.QuestionDefault.getAllOptions(),
                defaultButton.getOption());
        // Index 0 is YES_BUTTON, which matches YES_OPTION. No (index 1) and closing
        // (CLOSED_OPTION, -1) both give false.
        return JOptionPane.YES_OPTION == answer;
    }

    /**
     * Displays a question type dialog.
     *
     * @param title The title of the dialog.
     * @param text The message content.
     * @param options The options to be displayed.
     *
     * @see DialogOption
     * @return The selected option.
     */
    public static DialogOption showQuestionDialog(WindowStack windowStack, String title, String text, DialogOption[] options) {
        // A closed dialog yields the close option from DefaultDialog rather than null.
        return DefaultDialog.showOptionDialog(windowStack, title, text, options, JOptionPane.QUESTION_MESSAGE);
    }

    /**
     * Displays a question type dialog.
     *
     * @param title The title of the dialog.
     * @param text The message content.
     * @param options The options to be displayed.
     *
     * @see DialogOption
     * @return The selected option.
     */
    public static DialogOption showQuestionOptionDialog(WindowStack windowStack, String title, String text, DialogOption... options) {
        return DefaultDialog.showOptionDialog(windowStack, title, text, options, JOptionPane.QUESTION_MESSAGE);
    }

    /**
     * Displays a warning confirm box with yes or no options.
     *
     * @param title The title of the window.
     * @param text The message to be displayed.
     * @return Returns true if the yes button has been pressed
     */
    public static boolean showWarningConfirmationDialog(WindowStack windowStack, String title, String text) {
        // Yes is preselected by default.
        return showWarningConfirmationDialog(windowStack, title, text, QuestionDialog.QuestionDefault.YES_BUTTON);
    }

    /**
     * Displays a warning confirm box with yes or no options.
     *
     * @param title The title of the window.
     * @param text The message to be displayed.
     * @param defaultButton The button which will be selected per default.
     * @return Returns true if the yes button has been pressed
     */
    public static boolean showWarningConfirmationDialog(WindowStack windowStack, String title, String text, QuestionDialog.QuestionDefault defaultButton) {
        // Shows the warning icon, while the buttons are the yes/no labels from QuestionDefault.
        return showYesNoQuestionDialog(windowStack, title, text, JOptionPane.WARNING_MESSAGE, defaultButton);
    }

    /**
     * Displays a yes or no decision dialog.
     *
     * @param titleSpecification The title of the question.
     * @param messageSpecification The message of the question.
     * @return True if answered yes or false on a no or close response.
     */
    public static boolean showYesNoDecisionDialog(WindowStack windowStack, String titleSpecification, String messageSpecification) {
        return showDecisionDialog(windowStack, titleSpecification, messageSpecification, JOptionPane.YES_NO_OPTION);
    }

    /**
     * Shows a decision message with custom options.
     *
     * @param title The title text reference.
     * @param message The message text reference.
     * @return True if answered with 'yes' value.
     */
    static boolean showDecisionDialog(WindowStack windowStack, String title, String message, final int optionType) {
        // Uses the question icon when no presentation type is given.
        return showDecisionDialog(windowStack, title, message, optionType, JOptionPane.QUESTION_MESSAGE);
    }

    /**
     * Shows a decision message with custom options.
     *
     * @param title The title text reference.
     * @param message The message text reference.
     * @param presentationType The JOptionPane message presentation type.
     *
     * @see JOptionPane
     * @return True if answered with 'yes' value.
     */
    static boolean showDecisionDialog(WindowStack windowStack, String title, String message, final int optionType, final int presentationType) {
        final int answer = JOptionPane.showConfirmDialog(windowStack.getActiveWindow(), message, title, optionType, presentationType);
        // OK_OPTION and YES_OPTION share the value 0, so this check also serves OK/Cancel dialogs.
        // Cancel, no and closing all give false.
        return answer == JOptionPane.YES_OPTION;
    }

    /**
     * Displays an ok or cancel decision dialog.
     *
     * @param title The title of the question.
     * @param message The message of the question.
     * @return True if answered 'ok' or false on a cancel or close response.
     */
    public static boolean showOkCancelDecisionDialog(WindowStack windowStack, String title, String message) {
        return showDecisionDialog(windowStack, title, message, JOptionPane.OK_CANCEL_OPTION);
    }
}
