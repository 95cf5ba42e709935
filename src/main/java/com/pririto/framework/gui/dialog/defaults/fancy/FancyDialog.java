package com.pririto.framework.gui.dialog.defaults.fancy;

import com.ezware.common.Markup;
import com.ezware.dialog.task.TaskDialog;
import com.pririto.framework.gui.swing.EDT;
import com.pririto.framework.gui.swing.EDTQuery;
import com.pririto.framework.text.StringUtil;
import com.pririto.framework.threading.PriritoThread;

import javax.swing.JLabel;

/**
 * A dialog that uses the {@link TaskDialog}. The content of the dialog is
 * defined by a given {@link FancyDialogInformation}.
 * 
 * Shows a dialog that is formatted to have an icon at the left, a title and subtitle at the top of the dialog and a
 * foldable panel on the bottom.
 * 
 * Use this within your {@link EDT} for a working {@link TaskDialog}.
 */
public class FancyDialog {
    /**
     * Read through getTextProvider(); each text is fetched when init() runs.
     */
    private final FancyDialogInformation textProvider;
    private TaskDialog dialog;

    /**
     * Makes prepareUI() build the TaskDialog at most once.
     */
    private boolean isBuilt;

    /**
     * Creates a dialog with the given content and type.
     * 
     * @param title
     *            the title that is shown at the first-level-window of the dialog
     * @param headline
     *            the headline of the dialog which visuallyappears in a larger font at the top of the dialog
     * @param message
     *            the main message shown below the headline
     * @param details
     *            some details of the usually hidden details area which expands if the details button is pressed
     * @param type
     *            which type of dialog is build (see {@link GenericDialogInformation#forType(DialogType)}
     */
    public FancyDialog(String title, String headline, String message, String details, DialogType type) {
        this(new GenericDialogInformation(title, headline, message, details, type));
    }

    /**
     * Creates the dialog with a given provider which encapsulates the dialogs content and appearance.
     * 
     * @param textProvider
     *            an implementation of the {@link FancyDialogInformation}-interface to provide the dialog window.
     */
    public FancyDialog(FancyDialogInformation textProvider) {
        // No Swing component is created here; the TaskDialog is built on first use.
        EDT.whatever();
        isBuilt = false;
        this.textProvider = textProvider;
    }

    /**
     * @return the currently shown {@link TaskDialog}.
     */
    protected final TaskDialog getTaskDialog() {
        EDT.only();
        // Lazily builds the dialog on first access.
        if (null == dialog) {
            prepareUI();
        }
        return dialog;
    }

    /**
     * See {@link #prepareUI()} and override to change behaviour.
     */
    protected void buildUI() {
        EDT.only();
        // The dialog must be assigned before init(). init() reaches it through getTaskDialog(),
        // which would otherwise call prepareUI() again while isBuilt is still false.
        this.dialog = new TaskDialog(textProvider.getTitle());

        init();
    }

    /**
     * Modifies the dialogs components such as texts, icon and formatting.
     * 
     * Override to change the behaviour of the class.
     */
    protected void init() {
        EDT.only();
        getTaskDialog().setIcon(textProvider.getType().getIcon());
        getTaskDialog().setInstruction(textProvider.getHeadline());
        getTaskDialog().setText(textProvider.getMessage());

        // A details panel is added only for non-empty details; getDetails() is called twice.
        if (!StringUtil.isEmptyOrNull(textProvider.getDetails())) {
            getTaskDialog().getDetails().setExpandableComponent(new JLabel(Markup.toHTML(textProvider.getDetails())));
            getTaskDialog().getDetails().setExpanded(false);
        }
    }

    /**
     * Fills the UI of the dialog - e.g. calls {@link #buildUI()} within the EDT.
     */
    protected void prepareUI() {
        EDT.whatever();

        if (!isBuilt) {
            EDT.performBlocking(new Runnable() {
                @Override
                public void run() {
                    buildUI();
                }
            });

            // Set only after the blocking build has returned.
            isBuilt = true;
        }
    }

    /**
     * Shows the dialog in blocking mode.
     */
    public void show() {
        EDT.whatever();
        prepareUI();

        // The hook and setVisible run in one EDT task, so subclass setup such as starting timers
        // happens right as the dialog appears.
        EDT.performBlocking(new Runnable() {
            @Override
            public void run() {
                afterInitBeforeShow();
                getTaskDialog().setVisible(true);
            }
        });

        waitUntilClosed();
    }

    /**
     * Waits until the dialog is closed.
     * 
     * Override to change behaviour.
     */
    protected void waitUntilClosed() {
        // Returns only once the dialog is hidden, whether by the user or by code calling
        // setVisible(false), such as TimedFancyDialog's closer. It polls every 10 ms on the
        // calling thread.
        TaskDialog shownDialog = EDT.performQuery(new EDTQuery<TaskDialog>() {
            @Override
            protected TaskDialog perform() {
                return getTaskDialog();
            }
        });

        while (shownDialog.isVisible()) {
            PriritoThread.performDelay(10L);
        }
    }

    /**
     * @return the current {@link FancyDialogInformation}.
     */
    protected FancyDialogInformation getTextProvider() {
        return textProvider;
    }

    /**
     * An empty hook method which is called after the dialog was prepared and before it is shown. Use this if you want
     * to modify the dialogs internal components.
     */
    protected void afterInitBeforeShow() {

    }
}
