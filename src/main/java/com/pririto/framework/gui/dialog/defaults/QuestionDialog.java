package com.pririto.framework.gui.dialog.defaults;

import com.pririto.framework.gui.dialog.model.DialogOption;
import com.pririto.framework.gui.model.WindowStack;
import com.pririto.framework.i18n.DirectI18NText;
import com.pririto.framework.i18n.I18NKey;
import com.pririto.framework.i18n.I18NSpecification;
import com.pririto.framework.i18n.model.I18NResolvableObject;

/**
 * Utility class to display different types of question dialogs.
 */
public final class QuestionDialog {

    private QuestionDialog() {
        super();
    }

    /**
     * Enum to define the default values for {@link RawQuestionDialog#showYesNoQuestionDialog(WindowStack, String, String, int, com.pririto.framework.gui.dialog.defaults.QuestionDialog.QuestionDefault)}
     */
    public static enum QuestionDefault {
        /**
         * Labels are resolved once, when the enum is initialized, and keep that text afterwards.
         */
        YES_BUTTON(new DirectI18NText("Ja").getResolvedText()),
        NO_BUTTON(new DirectI18NText("Nein").getResolvedText());

        private final String option;

        private QuestionDefault(String option) {
            this.option = option;
        }

        public String getOption() {
            return option;
        }

        /**
         * Returns labels in declaration order, with YES_BUTTON at index 0 and NO_BUTTON at index
         * 1. RawQuestionDialog compares the chosen index with JOptionPane.YES_OPTION, which is 0,
         * so reordering the constants would invert the answer.
         */
        public static String[] getAllOptions() {
            final QuestionDefault[] values = QuestionDefault.values();
            final String[] result = new String[values.length];

            for (int i = 0; i < result.length; i++) {
                result[i] = values[i].getOption();
            }

            return result;
        }
    }

    /**
     * Displays a question type dialog.
     *
     * @param titleKey The I18N key of the title message.
     * @param messageKey The I18N key of the message content.
     * @param options The options to be displayed.
     * @param parameters The parameters to be replaced.
     *
     * @see DialogOption
     * @return The selected option.
     */
    public static DialogOption showQuestionDialog(WindowStack windowStack, I18NKey titleKey, I18NKey messageKey, DialogOption[] options, Object... parameters) {
        // Title and message are resolved with the same parameters before the string-based dialog
        // is shown. A closed dialog returns the close option from DefaultDialog, not null.
        return RawQuestionDialog.showQuestionDialog(windowStack,
                new I18NSpecification(titleKey, parameters).getResolvedText(),
                new I18NSpecification(messageKey, parameters).getResolvedText(),
                options);
    }

    /**
     * The title and message keys are built from i18nKey with buildFromContext and the suffixes
     * defined in DefaultDialog.
     */
    public static DialogOption showQuestionDialog(WindowStack windowStack, I18NKey i18nKey, DialogOption[] options, Object... parameters) {
        return showQuestionDialog(windowStack,
                I18NKey.buildFromContext(i18nKey, DefaultDialog.I18N_TITLE),
                I18NKey.buildFromContext(i18nKey, DefaultDialog.I18N_MESSAGE),
                options, parameters);
    }

    /**
     * Displays a question type dialog.
     *
     * @param titleKey The I18N key of the title message.
     * @param messageKey The I18N key of the message content.
     * @param options The options to be presented.
     * @param parameters The parameters to be replaced.
     *
     * @see DialogOption
     * @return The selected option.
     */
    public static DialogOption showQuestionOptionDialog(WindowStack windowStack, I18NKey titleKey, I18NKey messageKey, DialogOption[] options, Object... parameters) {
        // Takes the same path as showQuestionDialog: both end in DefaultDialog.showOptionDialog
        // with the question icon.
        return RawQuestionDialog.showQuestionOptionDialog(windowStack,
                new I18NSpecification(titleKey, parameters).getResolvedText(),
                new I18NSpecification(messageKey, parameters).getResolvedText(),
                options);
    }

    public static DialogOption showQuestionOptionDialog(WindowStack windowStack, I18NKey i18nKey, DialogOption[] options, Object... parameters) {
        return showQuestionOptionDialog(windowStack,
                I18NKey.buildFromContext(i18nKey, DefaultDialog.I18N_TITLE),
                I18NKey.buildFromContext(i18nKey, DefaultDialog.I18N_MESSAGE),
                options, parameters);
    }

    /**
     * Displays a warning confirm box with yes or no options.
     *
     * @param i18nKey The message key to be displayed. Subkeys "title" and "message" are generated to specify the content.
     * @param parameters The parameters which have to be filled into the specified i18n message.
     * @return Returns true if the yes button has been pressed
     */
    public static boolean showWarningConfirmationDialog(WindowStack windowStack, I18NKey i18nKey, Object... parameters) {
        // Both sub keys are built from i18nKey and share one parameter array. Yes is preselected.
        return RawQuestionDialog.showWarningConfirmationDialog(windowStack,
                new I18NSpecification(I18NKey.buildFromContext(i18nKey, DefaultDialog.I18N_TITLE), parameters).getResolvedText(),
                new I18NSpecification(I18NKey.buildFromContext(i18nKey, DefaultDialog.I18N_MESSAGE), parameters).getResolvedText()
        );
    }

    /**
     * Displays a warning confirm box with yes or no options.
     *
     * @param baseKey The message key to be displayed. Subkeys "title" and "message" are generated to specify the content.
     * @return Returns true if the yes button has been pressed
     */
    public static boolean showWarningConfirmationDialog(WindowStack windowStack, I18NResolvableObject baseKey) {
        // Uses sub keys of the object's own key together with its own parameters. The object's own
        // text is never shown.
        return RawQuestionDialog.showWarningConfirmationDialog(windowStack,
                new I18NSpecification(baseKey.getI18NKey().getAppended(DefaultDialog.I18N_TITLE), baseKey.getParameters()).getResolvedText(),
                new I18NSpecification(baseKey.getI18NKey().getAppended(DefaultDialog.I18N_MESSAGE), baseKey.getParameters()).getResolvedText()
        );
    }

    /**
     * Displays a warning confirm box with yes or no options.
     *
     * @param title The title of the window.
     * @param message The message to be displayed.
     * @return Returns true if the yes button has been pressed
     */
    public static boolean showWarningConfirmationDialog(WindowStack windowStack, I18NResolvableObject title, I18NResolvableObject message) {
        // Yes is preselected when no default button is given.
        return showWarningConfirmationDialog(windowStack, title, message, QuestionDefault.YES_BUTTON);
    }

    /**
     * Displays a warning confirm box with yes or no options.
     *
     * @param title The title of the window.
     * @param message The message to be displayed.
     * @param defaultButton The button which should be selected per default.
     * @return Returns true if the yes button has been pressed
     */
    public static boolean showWarningConfirmationDialog(WindowStack windowStack, I18NResolvableObject title, I18NResolvableObject message, QuestionDefault defaultButton) {
        return RawQuestionDialog.showWarningConfirmationDialog(windowStack, title.getResolvedText(), message.getResolvedText(), defaultButton);
    }

    /**
     * Displays a decision type dialog with 'yes' or 'no' options.
     *
     * @param i18nKey The I18N key used as base key for the specification.
     * @param parameters The parameters to be replaced.
     * @return the boolean answer value based on the 'yes' answer.
     */
    public static boolean showYesNoDecisionDialog(WindowStack windowStack, I18NKey i18nKey, Object... parameters) {
        // Closing the dialog counts as no.
        return showYesNoDecisionDialog(windowStack,
                new I18NSpecification(I18NKey.buildFromContext(i18nKey, DefaultDialog.I18N_TITLE), parameters),
                new I18NSpecification(I18NKey.buildFromContext(i18nKey, DefaultDialog.I18N_MESSAGE), parameters));
    }

    /**
     * Displays a decision yes or no type dialog.
     *
     * @param titleSpecification The title of the type.
     * @param messageSpecification The message of the type.
     * @return True if answered with 'yes', false if answered with no or it was
     *         just closed.
     */
    public static boolean showYesNoDecisionDialog(WindowStack windowStack, I18NResolvableObject titleSpecification, I18NResolvableObject messageSpecification) {
        return RawQuestionDialog.showYesNoDecisionDialog(windowStack, titleSpecification.getResolvedText(), messageSpecification.getResolvedText());
    }

    /**
     * Displays a decision type dialog with 'okCancel' options.
     *
     * @param i18nKey The I18N key used as base key for the specification.
     * @param parameters The parameters to be replaced.
     * @return the boolean answer value based on the 'ok' answer.
     */
    public static boolean showOkCancelDecisionDialog(WindowStack windowStack, I18NKey i18nKey, Object... parameters) {
        // Closing the dialog counts as cancel.
        return showOkCancelDecisionDialog(windowStack,
                new I18NSpecification(I18NKey.buildFromContext(i18nKey, DefaultDialog.I18N_TITLE), parameters),
                new I18NSpecification(I18NKey.buildFromContext(i18nKey, DefaultDialog.I18N_MESSAGE), parameters));
    }

    /**
     * Displays a decision ok or cancel type dialog.
     *
     * @param titleSpecification The title of the type.
     * @param messageSpecification The message of the type.
     * @return True, if answered with 'ok', false if closed response.
     */
    public static boolean showOkCancelDecisionDialog(WindowStack windowStack, I18NResolvableObject titleSpecification, I18NResolvableObject messageSpecification) {
        return RawQuestionDialog.showOkCancelDecisionDialog(windowStack, titleSpecification.getResolvedText(), messageSpecification.getResolvedText());
    }
}
