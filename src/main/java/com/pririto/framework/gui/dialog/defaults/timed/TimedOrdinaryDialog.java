package com.pririto.framework.gui.dialog.defaults.timed;

import com.pririto.framework.datetime.Time;
import com.pririto.framework.gui.dialog.GenericDialogOption;
import com.pririto.framework.gui.dialog.defaults.DefaultDialog;
import com.pririto.framework.gui.dialog.defaults.DialogOptionWrapping;
import com.pririto.framework.gui.dialog.model.DialogOption;
import com.pririto.framework.gui.model.WindowStack;
import com.pririto.framework.i18n.DirectI18NText;
import com.pririto.framework.i18n.I18NKey;
import com.pririto.framework.i18n.I18NSpecification;
import com.pririto.framework.i18n.model.I18NResolvableObject;
import com.pririto.framework.threading.DelayedExecutable;
import com.pririto.framework.threading.DelayedLoopingExecutable;
import com.pririto.framework.threading.Executable;
import com.pririto.framework.threading.delay.LeadingDelay;

import java.awt.EventQueue;

import javax.measure.Measurable;
import javax.measure.quantity.Duration;
import javax.measure.unit.SI;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.jscience.physics.amount.Amount;

/**
 * Dialogs which are visible for a specific amount of time and are closed automatically.
 * Use the methods of this class to let dialogs automatically get rid of being accidently present.<br><br>
 * 
 * <b>Be aware of the fact, that you cannot hide the countdown to the user!</b> It is always showing how
 * much time he has. Be sure to make all users aware of that!
 */
public final class TimedOrdinaryDialog {
    
    /**
     * Static helpers only.
     */
    private TimedOrdinaryDialog() {
    }
    
    /**
     * Shows a dialog with default buttons and colours which displays the given message.
     *
     * @param windowStack
     *            used to determine the parent window for the dialog
     * @param waitOnUser
     *            the duration that the dialog contains its window
     * @param title
     *            the title of the dialog
     * @param message
     *            the message which is shown to the user
     */
    public static void showErrorDialog(WindowStack windowStack, Measurable<Duration> waitOnUser,
            String title, String message) {
        // One confirm option; whatever is chosen, the returned option is discarded.
        showDialogForDuration(windowStack, waitOnUser, title, message, JOptionPane.ERROR_MESSAGE, JOptionPane.DEFAULT_OPTION, new GenericDialogOption(new DirectI18NText("Bestätigen").getResolvedText()));
    }
    
    /**
     * Shows a dialog with a title and a message which are resolved from the given key by adding title and message as a suffix: {@code <i>_title</i>} and {@code <i>key</i>_message}.
     * 
     * @param windowStack
     *            used to determine the parent window for the dialog
     * @param waitOnUser
     *            the duration that the dialog contains its window
     * @param i18nKey
     *            the key which resolves to messages
     * @param parameters
     *            to fill into the message content
     * @return the choosen dialog option
     */
    public static DialogOption showErrorOptionDialog(WindowStack windowStack, Measurable<Duration> waitOnUser, I18NKey i18nKey, DialogOption[] options, Object ... parameters) {
        // Title and message keys are derived from i18nKey with the contexts "title" and "message".
        return showErrorOptionDialog(windowStack, waitOnUser, I18NKey.buildFromContext(i18nKey, "title"), I18NKey.buildFromContext(i18nKey, "message"), options, parameters);
    }
    
    /**
     * Shows a dialog with a title and a message.
     * 
     * @param windowStack
     *            used to determine the parent window for the dialog
     * @param waitOnUser
     *            the duration that the dialog contains its window
     * @param titleKey
     *            the key which resolves to the title of the dialog
     * @param messageKey
     *            the key which resolves to the message that is shown to the user
     * @param options
     *            the possibilities which the user has - be sure to have a 'default' first (e.g. 'ok', 'continue', ...)
     * @param parameters
     *            to fill into the message content
     * @return the choosen dialog option
     */
    public static DialogOption showErrorOptionDialog(WindowStack windowStack, Measurable<Duration> waitOnUser, I18NKey titleKey, I18NKey messageKey, DialogOption[] options, Object ... parameters) {
        // The same parameters fill both the title and the message.
        return showErrorOptionDialog(windowStack, waitOnUser, new I18NSpecification(titleKey, parameters), new I18NSpecification(messageKey, parameters), options);
    }

    /**
     * Shows a dialog with a title and a message.
     * 
     * @param windowStack
     *            used to determine the parent window for the dialog
     * @param waitOnUser
     *            the duration that the dialog contains its window
     * @param titleSpecification
     *            which resolves to a keys which resolves to the title of the dialog
     * @param messageSpecification
     *            which resolves to a keys which resolves to the message that is shown to the user
     * @param options
     *            the possibilities which the user has - be sure to have a 'default' first (e.g. 'ok', 'continue', ...)
     * @return the choosen dialog option
     */
    public static DialogOption showErrorOptionDialog(WindowStack windowStack, Measurable<Duration> waitOnUser, I18NResolvableObject titleSpecification, I18NResolvableObject messageSpecification, DialogOption ... options) {
        // Both texts are resolved once here, before the dialog opens.
        return showErrorOptionDialogForDuration(windowStack, waitOnUser, titleSpecification.getResolvedText(), messageSpecification.getResolvedText(), options);
    }
    
    protected static String getMessageWithTimer(String message, Measurable<Duration> remainingWait) {
        // JOptionPane shows a String message split at "\n", so the remaining time appears after a
        // blank line.
        return message + "\n" + "\n" + new DirectI18NText("Verbleibende Wartezeit: ").getResolvedText() + remainingWait;
    }
    
    /**
     * Rewrites the whole pane message each second. It keeps the original message so that the timer
     * line replaces itself instead of piling up.
     */
    protected static class TimerMessageUpdater extends DelayedLoopingExecutable {
        private final JOptionPane pane;
        private final String message;
        private Measurable<Duration> currentWait;

        public TimerMessageUpdater(JOptionPane pane, String message, Measurable<Duration> initialWait) {
            super("TimedDialog message timer updater", new LeadingDelay(Time.MS_SECOND));
            this.pane = pane;
            this.message = message;
            this.currentWait = initialWait;
        }

        @Override
        protected void executeWithinLoop() throws Exception {
            currentWait = Amount.valueOf(currentWait.longValue(SI.SECOND) - 1L, SI.SECOND);

            // setMessage must run on the EDT.
            EventQueue.invokeLater(new Runnable() {
                @Override
                public void run() {
                    pane.setMessage(getMessageWithTimer(message, currentWait));
                }
                
            });
        }
    }

    protected static DialogOption showDialogForDuration(final WindowStack windowStack, final Measurable<Duration> waitOnUser, final String title, String message,
            final int messageType, final int optionType, DialogOption... options) {
        
        // The default option is both the initial selection and the result when time runs out.
        final DialogOptionWrapping wrapping = new DialogOptionWrapping(options);
        // A null icon lets JOptionPane use the look-and-feel icon for messageType.
        final JOptionPane pane = new JOptionPane(getMessageWithTimer(message, waitOnUser), messageType, optionType, null, wrapping.getOptions(), wrapping.getDefaultOption());
        pane.setInitialValue(wrapping.getDefaultOption());
        
        // createDialog yields a modal dialog centered on the active window of windowStack.
        final JDialog dialog = pane.createDialog(windowStack.getActiveWindow(), title);
        // Requests focus for the default option; this needs the pane to be in a window, hence
        // after createDialog.
        pane.selectInitialValue();
        
        final Executable messageUpdater = new TimerMessageUpdater(pane, message, waitOnUser);
        // Setting the value before hiding makes a timeout look like the default option was chosen.
        final Executable closer = new DelayedExecutable("TimedDialog closer", new LeadingDelay(waitOnUser)) {
            @Override
            protected void executeFunctionality() {
                // closes the dialog automatically after the given delay and sets the
                // default option as result

                messageUpdater.stopExecution();
                EventQueue.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        if (dialog.isVisible()) {
                            pane.setValue(wrapping.getDefaultOption());
                            dialog.setVisible(false);
                        }
                    }
                });
            }
        };
        
        // Timers must start before setVisible(true), because that call blocks until the modal
        // dialog is hidden.
        messageUpdater.startExecution();
        closer.startExecution();
        dialog.setVisible(true);
        messageUpdater.stopExecution();
        closer.stopExecution();
        
        // Wrapped options are unwrapped; closing the window without a choice leaves null.
        final Object selectedValue = pane.getValue();
        if (selectedValue instanceof DefaultDialog.DialogOptionWrapper) {
            return ((DefaultDialog.DialogOptionWrapper) selectedValue).getOption();
        } else {
            return (DialogOption) selectedValue;
        }
    }

    public static DialogOption showErrorOptionDialogForDuration(WindowStack windowStack, Measurable<Duration> waitOnUser, String title, String message,
            DialogOption... options) {
        
        // When explicit options are given, JOptionPane shows those instead of the YES_NO_CANCEL
        // buttons.
        return showDialogForDuration(windowStack, waitOnUser, title, message, JOptionPane.ERROR_MESSAGE, JOptionPane.YES_NO_CANCEL_OPTION, options);
    }
}
