package com.pririto.framework.gui.dialog.defaults;

import com.pririto.framework.gui.dialog.model.DialogOption;
import com.pririto.framework.gui.model.WindowStack;
import com.pririto.framework.i18n.I18NKey;
import com.pririto.framework.i18n.I18NSpecification;
import com.pririto.framework.i18n.model.I18NResolvableObject;

import javax.swing.JOptionPane;

/**
 * This type contains methods to display standard dialogs.
 */
public final class DefaultDialog {

    /**
     * Returned by showOptionDialog when the answer index falls outside the given options, for
     * example when the dialog is closed without choosing. It is never a default option, and its
     * label is fixed text that is not looked up through I18N. It is a separate instance, so it
     * never equals any option passed in by a caller.
     */
    private static final DialogOption JUSTCLOSED_OPTION = new DialogOption() {
        @Override
        public String getDisplayName() {
            return "Dialog schließen";
        }

        @Override
        public boolean isDefaultOption() {
            return false;
        }
    };

    /**
     * Suffixes appended to a base key to form the title and message keys. A base key needs both
     * sub keys. QuestionDialog uses these suffixes too, so renaming them changes every derived
     * lookup.
     */
    public static final String I18N_MESSAGE = "message";
    public static final String I18N_TITLE = "title";

    /**
     * Hidden constructor.
     */
    private DefaultDialog() {
        // hidden
    }

    /**
     * Displays a error dialog.
     *
     * @param i18nKey The I18N key identification the base key of the I18N message.
     * @param parameters The I18N parameters.
     */
    public static void showErrorDialog(WindowStack windowStack, final I18NKey i18nKey, Object... parameters) {
        // Title and message are both resolved with the same parameter array.
        showErrorDialog(windowStack,
                new I18NSpecification(i18nKey.getAppended(I18N_TITLE), parameters),
                new I18NSpecification(i18nKey.getAppended(I18N_MESSAGE), parameters));
    }

    /**
     * Title and message keys are derived from the object's own key, and both reuse its parameters.
     * The object's own resolved text is never shown.
     */
    public static void showErrorDialogFor(WindowStack windowStack, I18NResolvableObject baseI18N) {
        showErrorDialog(windowStack, getDefaultTitleSpecification(baseI18N), getDefaultMessageSpecification(baseI18N));
    }

    private static I18NSpecification getDefaultTitleSpecification(I18NResolvableObject base) {
        return getDefaultSpecification(base, I18N_TITLE);
    }

    private static I18NSpecification getDefaultMessageSpecification(I18NResolvableObject base) {
        return getDefaultSpecification(base, I18N_MESSAGE);
    }

    /**
     * The appendix extends the base key, while the parameters come unchanged from the base object.
     */
    private static I18NSpecification getDefaultSpecification(I18NResolvableObject base, final String appendix) {
        return new I18NSpecification(base.getI18NKey().getAppended(appendix), base.getParameters());
    }

    /**
     * Displays a error dialog.
     *
     * @param title Title message
     * @param message Message content
     */
    public static void showErrorDialog(WindowStack windowStack, I18NResolvableObject title, I18NResolvableObject message) {
        showErrorDialog(windowStack, title.getResolvedText(), message.getResolvedText());
    }

    /**
     * Displays an error dialog.
     *
     * @param title The title of the error.
     * @param message The information text to display.
     */
    public static void showErrorDialog(WindowStack windowStack, String title, String message) {
        showNotificationDialog(windowStack, title, message, JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Displays an error type dialog.
     *
     * @param titleKey The title message.
     * @param messageKey The message content.
     * @param options The options to be displayed.
     * @param parameters The parameters to be replaced.
     *
     * @see DialogOption
     * @return The selected option.
     */
    public static DialogOption showErrorOptionDialog(WindowStack windowStack, I18NKey titleKey, I18NKey messageKey, DialogOption[] options, Object... parameters) {
        // Both specifications receive the same parameters.
        return showErrorOptionDialog(windowStack, new I18NSpecification(titleKey, parameters), new I18NSpecification(messageKey, parameters), options);
    }

    /**
     * Derives the title and message keys from i18nKey with buildFromContext. The error dialog
     * without options uses getAppended instead.
     */
    public static DialogOption showErrorOptionDialog(WindowStack windowStack, I18NKey i18nKey, DialogOption[] options, Object... parameters) {
        return showErrorOptionDialog(windowStack,
                I18NKey.buildFromContext(i18nKey, I18N_TITLE),
                I18NKey.buildFromContext(i18nKey, I18N_MESSAGE),
                options, parameters);
    }

    /**
     * Displays an error type dialog.
     *
     * @param titleSpecification The title message specification.
     * @param messageSpecification The message content.
     * @param options The options to be displayed.
     *
     * @see DialogOption
     * @return The selected option.
     */
    public static DialogOption showErrorOptionDialog(WindowStack windowStack, I18NResolvableObject titleSpecification, I18NResolvableObject messageSpecification, DialogOption... options) {
        return showErrorOptionDialog(windowStack, titleSpecification.getResolvedText(), messageSpecification.getResolvedText(), options);
    }

    /**
     * Displays an error type dialog.
     *
     * @param title The title of the dialog.
     * @param message The message content.
     * @param options The options to be displayed.
     *
     * @see DialogOption
     * @return The selected option.
     */
    public static DialogOption showErrorOptionDialog(WindowStack windowStack, String title, String message, DialogOption... options) {
        // Closing the dialog without a choice returns the close option rather than null.
        return showOptionDialog(windowStack, title, message, options, JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Displays a information dialog.
     *
     * @param i18nKey The I18N key identifying the group of the I18N message.
     * @param parameters The I18N parameters.
     */
    public static void showInformationDialog(WindowStack windowStack, final I18NKey i18nKey, Object... parameters) {
        showInformationDialog(windowStack,
                new I18NSpecification(i18nKey.getAppended(I18N_TITLE), parameters),
                new I18NSpecification(i18nKey.getAppended(I18N_MESSAGE), parameters));
    }

    /**
     * Displays an information dialog.
     *
     * @param message Message text
     * @param title Title message
     */
    public static void showInformationDialog(WindowStack windowStack, I18NResolvableObject title, I18NResolvableObject message) {
        showInformationDialog(windowStack, title.getResolvedText(), message.getResolvedText());
    }

    /**
     * Displays an information dialog.
     *
     * @param title The title of the information.
     * @param message The information text to display.
     */
    public static void showInformationDialog(WindowStack windowStack, String title, String message) {
        showMessageDialog(windowStack, title, message);
    }

    /**
     * Displays a information type dialog.
     *
     * @param titleKey The title message key.
     * @param messageKey The message content key.
     * @param options The options to be displayed.
     * @param parameters The parameters to be replaced.
     *
     * @see DialogOption
     * @return The selected option.
     */
    public static DialogOption showInformationOptionDialog(WindowStack windowStack, I18NKey titleKey, I18NKey messageKey, DialogOption[] options, Object... parameters) {
        // Both texts are resolved here with the same parameters before the String overload is
        // called.
        return showInformationOptionDialog(windowStack,
                new I18NSpecification(titleKey, parameters).getResolvedText(),
                new I18NSpecification(messageKey, parameters).getResolvedText(), options);
    }

    public static DialogOption showInformationOptionDialog(WindowStack windowStack, I18NKey i18nKey, DialogOption[] options, Object... parameters) {
        return showInformationOptionDialog(windowStack,
                I18NKey.buildFromContext(i18nKey, I18N_TITLE),
                I18NKey.buildFromContext(i18nKey, I18N_MESSAGE),
                options, parameters);
    }

    /**
     * Displays a information type dialog.
     *
     * @param title The title of the dialog.
     * @param message The message content.
     * @param options The options to be displayed.
     *
     * @see DialogOption
     * @return The selected option.
     */
    public static DialogOption showInformationOptionDialog(WindowStack windowStack, String title, String message, DialogOption[] options) {
        return showOptionDialog(windowStack, title, message, options, JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * Displays a message dialog.
     *
     * @param i18nKey The I18N key which language message should be displayed.
     */
    public static void showMessageDialog(WindowStack windowStack, final I18NKey i18nKey) {
        // No parameters are passed, so the derived title and message keys are resolved as they
        // stand.
        showMessageDialog(windowStack,
                i18nKey.getAppended(I18N_TITLE),
                i18nKey.getAppended(I18N_MESSAGE));
    }

    /**
     * Displays a message dialog.
     *
     * @param title Title for the message.
     * @param message A simple string to display to the user.
     */
    public static void showMessageDialog(WindowStack windowStack, I18NResolvableObject title, I18NResolvableObject message) {
        showMessageDialog(windowStack, title.getResolvedText(), message.getResolvedText());
    }

    /**
     * Displays a message dialog.
     *
     * @param title Title for the message.
     * @param message A simple string to display to the user.
     */
    public static void showMessageDialog(WindowStack windowStack, String title, String message) {
        showNotificationDialog(windowStack, title, message, JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * Displays a notification dialog.
     *
     * @param titleKey The I18N key of the title key message.
     * @param messageKey The I18N key of the message key.
     * @param messageType The type of the message.
     */
    public static void showNotificationDialog(WindowStack windowStack, I18NKey titleKey, I18NKey messageKey, int messageType) {
        showNotificationDialog(windowStack, titleKey.getResolvedText(), messageKey.getResolvedText(), messageType);
    }

    /**
     * Displays a notification dialog.
     *
     * @param i18nKey The key prefix of the I18N group.
     * @param messageType The type of the message.
     */
    public static void showNotificationDialog(WindowStack windowStack, I18NKey i18nKey, int messageType) {
        // Both sub keys are derived with getAppended, so the base key needs a title and a message
        // entry.
        showNotificationDialog(windowStack, i18nKey.getAppended(I18N_TITLE), i18nKey.getAppended(I18N_MESSAGE), messageType);
    }

    /**
     * Displays a notification message. You should prefer the easiest interface
     * methods for information or error purposes.
     *
     * @see JOptionPane
     * @param title The title of the message.
     * @param text The message content.
     * @param messageType The type of the message.
     */
    public static void showNotificationDialog(WindowStack windowStack, String title, String text, int messageType) {
        // The currently active window of the stack becomes the parent. The call blocks until the
        // user dismisses the message.
        JOptionPane.showMessageDialog(windowStack.getActiveWindow(), text, title, messageType);
    }

    /**
     * Displays a customizable option dialog.
     *
     * @param title The title of the message.
     * @param message The message content.
     * @param options The custom options presented.
     * @param notificationType The type of the message.
     * @return The selected option, or a "close dialog" option if no option is selected.
     */
    public static DialogOption showOptionDialog(WindowStack windowStack, String title, String message, final DialogOption[] options, int notificationType) {
        // Options must not be null and must not contain null, because the wrapping iterates them
        // and queries each one. The wrapping keeps their order, so the index JOptionPane returns
        // maps back to the same option.
        final DialogOptionWrapping wrapping = new DialogOptionWrapping(options);
        // The wrappers act as the button objects, and their toString supplies the labels. Because
        // an options array is given, the buttons come from it and not from the YES_NO_CANCEL type.
        // The initial value is the first option flagged as default, or null when none is flagged.
        final int answerIndex = JOptionPane.showOptionDialog(windowStack.getActiveWindow(), message, title,
                JOptionPane.YES_NO_CANCEL_OPTION, notificationType, null, wrapping.getOptions(),
                wrapping.getDefaultOption());

        // Closing the dialog yields JOptionPane.CLOSED_OPTION, which is -1. That value, and any
        // index past the list, falls through to JUSTCLOSED_OPTION instead of failing in
        // getOptionAt.
        if (answerIndex >= 0 && answerIndex < wrapping.getOptionCount()) {
            return wrapping.getOptionAt(answerIndex).getOption();
        } else {
            return JUSTCLOSED_OPTION;
        }
    }

    /**
     * Displays a warning message.
     *
     * @param titleKey The I18N key of the warning title.
     * @param messageKey The I18N key of the warning message.
     * @param parameters The parameters to be replaced.
     */
    public static void showWarningDialog(WindowStack windowStack, I18NKey titleKey, I18NKey messageKey, Object... parameters) {
        showWarningDialog(windowStack,
                new I18NSpecification(titleKey, parameters),
                new I18NSpecification(messageKey, parameters));
    }

    /**
     * Displays a warning message.
     *
     * @param i18nKey The key containing two sub keys. One key refers to the title
     *            another to the message to be displayed.
     * @param parameters The parameters to be replaced.
     */
    public static void showWarningDialog(WindowStack windowStack, I18NKey i18nKey, Object... parameters) {
        showWarningDialog(windowStack,
                new I18NSpecification(i18nKey.getAppended(I18N_TITLE), parameters),
                new I18NSpecification(i18nKey.getAppended(I18N_MESSAGE), parameters));
    }

    /**
     * Displays a warning message.
     *
     * @param title The title of the warning message.
     * @param message The warning message.
     */
    public static void showWarningDialog(WindowStack windowStack, I18NResolvableObject title, I18NResolvableObject message) {
        showNotificationDialog(windowStack, title.getResolvedText(), message.getResolvedText(), JOptionPane.WARNING_MESSAGE);
    }

    /**
     * Displays a warning type dialog.
     *
     * @param i18nKeyTitle The I18N key of the title.
     * @param i18nKeyMessage The I18N key of the message key.
     * @param parameters The parameters to be replaced.
     *
     * @see DialogOption
     */
    public static DialogOption showWarningOptionDialog(WindowStack windowStack, I18NKey i18nKeyTitle, I18NKey i18nKeyMessage, DialogOption[] options, Object... parameters) {
        return showWarningOptionDialog(windowStack,
                new I18NSpecification(i18nKeyTitle, parameters).getResolvedText(),
                new I18NSpecification(i18nKeyMessage, parameters).getResolvedText(), options);
    }

    /**
     * Displays a warning type dialog.
     *
     * @param i18nKey The key containing two sub keys. One key refers to the title
     *            another to the message to be displayed.
     * @param parameters The parameters to be replaced.
     *
     * @see DialogOption
     */
    public static DialogOption showWarningOptionDialog(WindowStack windowStack, I18NKey i18nKey, DialogOption[] options, Object... parameters) {
        return showWarningOptionDialog(windowStack,
                I18NKey.buildFromContext(i18nKey, I18N_TITLE),
                I18NKey.buildFromContext(i18nKey, I18N_MESSAGE),
                options, parameters);
    }

    /**
     * Displays a warning type dialog.
     *
     * @param title The message title.
     * @param text The message text.
     *
     * @see DialogOption
     */
    public static DialogOption showWarningOptionDialog(WindowStack windowStack, String title, String text, DialogOption[] options) {
        return showOptionDialog(windowStack, title, text, options, JOptionPane.WARNING_MESSAGE);
    }

    /**
     * Utility class to wrap a {@link DialogOption} into an object to be
     * presented by {@link JOptionPane#showOptionDialog(java.awt.Component, Object, String, int, int, javax.swing.Icon, Object[], Object)}
     */
    public static class DialogOptionWrapper {
        private final DialogOption option;

        public DialogOptionWrapper(final DialogOption option) {
            this.option = option;
        }

        /**
         * JOptionPane shows each option object through toString, so this display name becomes the
         * button label.
         */
        @Override
        public String toString() {
            return option.getDisplayName();
        }

        public DialogOption getOption() {
            return option;
        }
    }
}
