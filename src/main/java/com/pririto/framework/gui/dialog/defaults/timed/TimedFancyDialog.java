/*
 * Adds a countdown to FancyDialog that closes the dialog after a given duration. buildUI adds a
 * label that shows the remaining time. afterInitBeforeShow runs on the EDT just before the dialog
 * becomes visible. It starts a looping updater that lowers the count by one second on each tick
 * and rewrites the label, and a delayed closer that stops the updater and hides the dialog. Once
 * waitUntilClosed returns, either after a user answer or after the timeout, both background tasks
 * are stopped.
 */
package com.pririto.framework.gui.dialog.defaults.timed;

import com.ezware.common.Markup;
import com.pririto.framework.datetime.Time;
import com.pririto.framework.gui.dialog.defaults.fancy.FancyDialog;
import com.pririto.framework.gui.dialog.defaults.fancy.FancyDialogInformation;
import com.pririto.framework.gui.swing.EDT;
import com.pririto.framework.i18n.DirectI18NText;
import com.pririto.framework.threading.DelayedExecutable;
import com.pririto.framework.threading.DelayedLoopingExecutable;
import com.pririto.framework.threading.Executable;
import com.pririto.framework.threading.delay.LeadingDelay;

import javax.measure.Measurable;
import javax.measure.quantity.Duration;
import javax.measure.unit.SI;
import javax.swing.JLabel;

import org.jscience.physics.amount.Amount;

/**
 * Enhanced version of a {@link FancyDialog} with a 
 * timed response execution.
 */
public class TimedFancyDialog extends FancyDialog {

    /**
     * Runs as a loop that waits Time.MS_SECOND before each pass, so the label counts down in steps
     * of whole seconds.
     */
    protected static class TimerMessageUpdater extends DelayedLoopingExecutable {
        private final JLabel messageLabel;
        private Measurable<Duration> currentWait;

        public TimerMessageUpdater(JLabel messageLabel, Measurable<Duration> initialWait) {
            super("TimedDialog message timer updater", new LeadingDelay(Time.MS_SECOND));
            this.messageLabel = messageLabel;
            this.currentWait = initialWait;
        }

        @Override
        protected void executeWithinLoop() throws Exception {
            EDT.never();

            // The count is converted to whole seconds and lowered by one: a wait of 10 s becomes 9
            // s on the first tick and 8 s on the second.
            currentWait = Amount.valueOf(currentWait.longValue(SI.SECOND) - 1L, SI.SECOND);

            // The label is a Swing component, so the new text is applied through EDT.perform and
            // not from the loop's own thread.
            EDT.perform(new Runnable() {
                @Override
                public void run() {
                    messageLabel.setText(getTimerMessage(currentWait));
                }

            });
        }
    }

    private final Measurable<Duration> waitOnUser;
    private JLabel waitLabel;
    /**
     * Both tasks are created in afterInitBeforeShow each time the dialog is shown, and
     * waitUntilClosed relies on them having been set.
     */
    private Executable messageUpdater;
    private Executable closer;

    /**
     * @param textProvider
     *            the main information container for the dialog, see {@link FancyDialog#FancyDialog(FancyDialogInformation)}
     * @param waitOnUser
     *            the duration that the dialog is waiting for input
     */
    public TimedFancyDialog(FancyDialogInformation textProvider, Measurable<Duration> waitOnUser) {
        super(textProvider);

        this.waitOnUser = waitOnUser;
    }

    @Override
    protected void buildUI() {
        // super.buildUI has already created the TaskDialog, so getTaskDialog below returns that
        // instance and does not build the dialog again.
        super.buildUI();
        EDT.only();

        // The label starts at the full duration, and the updater replaces its text on each tick.
        waitLabel = new JLabel(getTimerMessage(waitOnUser));
        getTaskDialog().setFixedComponent(waitLabel);
    }

    @Override
    protected void afterInitBeforeShow() {
        super.afterInitBeforeShow();
        EDT.only();

        messageUpdater = new TimerMessageUpdater(waitLabel, waitOnUser);
        // The closer waits the full duration, so the dialog hides at about the moment the
        // countdown label reaches zero.
        closer = new DelayedExecutable("TimedDialog closer", new LeadingDelay(waitOnUser)) {
            @Override
            protected void executeFunctionality() {
                // hides the dialog automatically after the given delay
                messageUpdater.stopExecution();
                // Once the dialog is hidden, the visibility polling in FancyDialog.waitUntilClosed
                // ends and show() returns.
                EDT.perform(new Runnable() {
                    @Override
                    public void run() {
                        getTaskDialog().setVisible(false);
                    }
                });
            }
        };

        // Both tasks start only here, after buildUI has created waitLabel, which the updater
        // writes to.
        messageUpdater.startExecution();
        closer.startExecution();
    }

    @Override
    protected void waitUntilClosed() {
        super.waitUntilClosed();
        // An answer before the timeout ends the countdown too.
        messageUpdater.stopExecution();
        closer.stopExecution();
    }

    protected static String getTimerMessage(Measurable<Duration> remainingWait) {
        // {0} is filled with the text form of the Measurable, and the result is converted to HTML
        // so that the label renders the italic markup.
        return Markup.toHTML(new DirectI18NText("<i>Dieser Dialog schließt sich automatisch in {0}</i>", remainingWait)
                .getResolvedText());
    }
}
