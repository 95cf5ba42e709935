package com.pririto.framework.gui.dialog;

import com.pririto.framework.gui.GUITools;
import com.pririto.framework.gui.dialog.button.DialogButton;
import com.pririto.framework.gui.dialog.button.DialogButtonManager;
import com.pririto.framework.gui.dialog.button.DialogButtonType;
import com.pririto.framework.gui.dialog.model.DialogButtonHook;
import com.pririto.framework.gui.model.WindowStack;
import com.pririto.framework.gui.swing.EDT;
import com.pririto.framework.input.inputs.generic.DialogCleanupHandler;
import com.pririto.framework.system.Base;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.WindowConstants;
import javax.swing.border.Border;

import net.miginfocom.swing.MigLayout;

/**
 * The class represents a modal dialog.
 * 
 * This modal dialog supports one additional element, the message panel, to
 * display some text over the main interface element of the dialog.
 * 
 * 
 */
class SwingInternalPriritoDialog extends WindowAdapter {

    /**
     * The border of the center panel.
     */
    private static final Border CENTER_PANEL_BORDER = BorderFactory
            .createEmptyBorder(0, 12, 0, 12);

    /**
     * The internal managed dialog.
     */
    private final JDialog dialog;

    /**
     * The bound dialog.
     */
    private final AbstractPriritoDialog boundDialog;

    /**
     * The window stack this dialog is associated with.
     */
    private WindowStack windowStack;

    /**
     * The button manager of the dialog.
     */
    private DialogButtonManager buttonManager;

    /**
     * The message manager of the dialog.
     */
    private MessageManager messageManager;

    /**
     * The central UI component.
     */
    private JComponent centerPanel;

    /**
     * The button that closed the dialog the last time.
     */
    private DialogButton wasClosedBy;

    /**
     * Flag, if the dialog is built.
     */
    private boolean isBuilt;

    /**
     * Flag, if the dialog is non-collapsable.
     */
    private boolean nonCollapsable;

    /**
     * The constructor.
     * 
     * Creates a new modal dialog associated with the passed stack.
     * 
     * @param parent
     *            The parent window.
     * @param session
     *            The window session the dialog belongs to.
     * @param title
     *            The dialog title.
     * @param parentDialog
     *            The instance that handles closing events.
     * @param boundDialog
     *            parent.
     */
    public SwingInternalPriritoDialog(final Dialog parent,
            final WindowStack session, final String title,
            final DialogNotification parentDialog,
            final AbstractPriritoDialog boundDialog) {
        super();
        this.boundDialog = boundDialog;
        this.dialog = new JDialog(parent, title, true);
        initDialog(session, parentDialog);
    }

    /**
     * The constructor.
     * 
     * Creates a new modal dialog associated with the passed stack.
     * 
     * @param parent
     *            The parent window.
     * @param windowStack
     *            The window session the dialog belongs to.
     * @param title
     *            The dialog title.
     * @param parentDialog
     *            The instance that handles closing events.
     * @param boundDialog
     *            parent.
     */
    public SwingInternalPriritoDialog(final Frame parent,
            final WindowStack windowStack,
            final String title,
            final DialogNotification parentDialog,
            final AbstractPriritoDialog boundDialog) {
        super();
        this.boundDialog = boundDialog;
        this.dialog = new JDialog(parent, title, true);
        initDialog(windowStack, parentDialog);
    }

    /**
     * Initializes the dialog.
     * 
     * @param session
     *            The window stack the dialog belongs to.
     * @param parentDialog
     *            The closing event handler.
     */
    private void initDialog(final WindowStack session,
            final DialogNotification parentDialog) {
        this.windowStack = session;
        this.wasClosedBy = null;
        this.buttonManager = new DialogButtonManager(parentDialog);

        this.dialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        this.dialog.addWindowListener(this);
        this.messageManager = new MessageManager();
        this.setDialogContent(new JPanel());
        isBuilt = false;
        nonCollapsable = false;
    }

    /**
     * Returns the localized default commit button title.
     * 
     * @return The default button title.
     */
    public static String getDefaultCommitButtonTitle() {
        return Base.getTextContent()
                .getText("dialog.default.button.commit.title");
    }

    /**
     * Returns the localized default cancel button title.
     * 
     * @return The default button title.
     */
    public static String getDefaultCancelButtonTitle() {
        return Base.getTextContent()
                .getText("dialog.default.button.cancel.title");
    }

    /**
     * Returns the localized default close button title.
     * 
     * @return The default button title.
     */
    public static String getDefaultCloseButtonTitle() {
        return Base.getTextContent().getText("dialog.default.button.close.title");
    }

    /**
     * Returns the window session this dialog belongs to.
     * 
     * @return the window session
     */
    public WindowStack getWindowStack() {
        return windowStack;
    }

    /**
     * Changes the window stack this dialog is associated with.
     * 
     * @param windowStack
     *            The new window stack.
     */
    protected void setWindowStack(final WindowStack windowStack) {
        this.windowStack = windowStack;
    }

    /**
     * Sets the help button in the button panel.
     * 
     * @param helpButton
     *            The new help button.
     */
    public void setHelpButton(final JButton helpButton) {
        this.buttonManager.setHelpButton(helpButton);
    }

    /**
     * Sets the main content of the dialog.
     * 
     * The border of the element will be set to the default size, all previous
     * content will be replaced.
     * 
     * @param contentPanel
     *            The new content.
     */
    public final void setDialogContent(final JComponent contentPanel) {
        contentPanel.setBorder(CENTER_PANEL_BORDER);
        this.centerPanel = contentPanel;
    }

    /**
     * Returns the central UI component of the dialog.
     * 
     * @return The content.
     */
    public final JComponent getDialogContent() {
        return this.centerPanel;
    }

    /**
     * Adds a button to the dialog.
     * 
     * @param button
     *            The button to add.
     * @param type
     *            The type of the button.
     */
    public void addButton(final DialogButton button, final DialogButtonType type) {
        this.buttonManager.addButton(button, type);
    }

    /**
     * Specifies the button that will be pressed when the enter button was
     * pressed.
     * 
     * @param button
     *            The default button.
     */
    public void setDefaultButton(final DialogButton button) {
        if (this.buttonManager.hasButtonHandler(button)) {
            this.dialog.getRootPane().setDefaultButton(button);
        }
    }

    /**
     * Returns the commit button of the dialog.
     * 
     * @return The commit button.
     */
    public DialogButton getCommitButton() {
        return getButtonBy(DialogButtonType.COMMIT_BUTTON);
    }

    /**
     * Returns the abort button of the dialog.
     * 
     * @return The abort button.
     */
    public DialogButton getCancelButton() {
        return getButtonBy(DialogButtonType.CANCEL_BUTTON);
    }

    /**
     * Returns the close button which should always be the right button.
     * 
     * @return The close button
     */
    public DialogButton getCloseButton() {
        return getButtonBy(DialogButtonType.CLOSE_BUTTON);
    }

    /**
     * Adds a simple message to the dialog.
     * 
     * @param message
     *            The message to add.
     */
    public void addMessage(final String message) {
        addMessage(new DialogMessage(message));
    }

    /**
     * Adds a simple message to the dialog with colored text.
     * 
     * @param message
     *            The message to add.
     * @param color
     *            The text color.
     */
    public void addMessage(final String message, final Color color) {
        addMessage(new DialogMessage(message, color));
    }

    /**
     * Adds a message to the dialog.
     * 
     * @param message
     *            The message to add.
     */
    public void addMessage(final DialogMessage message) {
        messageManager.addMessage(message);
    }

    /**
     * Shows the dialog.
     * 
     * This method is blocking. It returns when the dialog is closed by the
     * user.
     */
    public void showDialog() {
        buildContent();
        pack();
        if (nonCollapsable) {
            dialog.setMinimumSize(dialog.getPreferredSize());
        }
        boundDialog.arrangeUI();
        setAppropriateLocation();
        this.dialog.setVisible(true);
    }

    /**
     * Hides the dialog from the user.
     */
    public void hideDialog() {
        this.setVisible(false);
    }

    /**
     * Modifies the visibility of the dialog.
     * 
     * True, if the dialog shall be visible, false, if the dialog shall be
     * hidden.
     */
    public void setVisible(final boolean visibility) {
        if (visibility) {
            showDialog();
        } else {
            this.dialog.setVisible(false);
        }
    }

    /**
     * Changes the name of the dialog.
     * 
     * @param newName
     *            The new name of the dialog.
     */
    public void setName(final String newName) {
        EDT.only();
        this.dialog.setName(newName);
    }

    /**
     * Builds the final dialog.
     */
    private void buildContent() {
        if (this.isBuilt) {
            return;
        }
        this.isBuilt = true;

        final JPanel messagePanel = messageManager.getMessagePanel();

        final Container contentPane = this.dialog.getContentPane();
        contentPane.setLayout(new MigLayout("", // Layout Constraints
                "0[grow, fill]0", // Column constraints
                "0[][grow,fill][]0")); // Row constraints
        contentPane.add(messagePanel, "wrap");
        contentPane.add(this.centerPanel, "wrap");
        final JPanel buttonPanel = buttonManager.getButtonPanel();
        if (null != buttonPanel) {
            contentPane.add(buttonPanel, "align right");
        }
        if (getCloseButton() != null) {
            setDefaultButton(getCloseButton());
        } else {
            setDefaultButton(getCommitButton());
        }
    }

    /**
     * Closes the dialog and handles the result.
     * 
     * @param button
     *            the closing button.
     */
    public void closeDialog(final DialogButton button) {
        if (null == button) {
            return;
        }
        wasClosedBy = button;
        final DialogCleanupHandler cleanupHandler = new DialogCleanupHandler();
        cleanupHandler.performCleanupFor(this.dialog.getContentPane());
        this.dialog.dispose();
        notifyButtonHooks(wasClosedBy);
    }

    /**
     * Invokes the specified listeners with the button.
     * 
     * @param button
     *            The closing button that will be passed to the listeners.
     */
    private void notifyButtonHooks(final DialogButton button) {
        final DialogButtonHook[] hooks = button.getButtonHooks();
        for (final DialogButtonHook element : hooks) {
            element.dialogButtonCausedClose(button);
        }
    }

    /**
     * Returns true, if the user has used the commit button to close the dialog.
     * 
     * @return The current flag.
     */
    public boolean wasClosedByCommit() {
        return wasClosedBy(getCommitButton());
    }

    /**
     * Returns the button of the specified type.
     * 
     * @param type
     *            type.
     * 
     * @return The button or null, if the specified button could not found.
     */
    private DialogButton getButtonBy(final DialogButtonType type) {
        return this.buttonManager.getButtonBy(type);
    }

    /**
     * Returns true, if the user has used abort button to close the dialog.
     * 
     * @return The abort flag.
     */
    public boolean wasClosedByCancel() {
        return wasClosedBy(getCancelButton());
    }

    /**
     * Checks if the specified button was pressed to close the dialog.
     * 
     * @param button
     *            potential source of the closing action
     * 
     * @return True, when the passed button is the button that was pressed to
     *         close the dialog.
     */
    public boolean wasClosedBy(final DialogButton button) {
        if (button != null) {
            return button.equals(wasClosedBy());
        }
        return false;
    }

    /**
     * Returns the button, that caused the closing.
     * 
     * @return The button or null, if the dialog wasn't closed on a regular way.
     */
    public DialogButton wasClosedBy() {
        return wasClosedBy;
    }

    /**
     * Marks the dialog as non-implodable.
     */
    public void setNonCollapsable() {
        this.nonCollapsable = true;
    }

    /**
     * Packs the dialog to the packed buttons and messages exactly.
     */
    public void pack() {
        this.dialog.pack();
    }

    /**
     * At the given window stack, set the dialog to a appropriate location,
     */
    public void setAppropriateLocation() {
        this.dialog.setLocation(GUITools.calculateWindowStackLocation(
                this.getWindowStack(), this.dialog));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void windowClosing(final WindowEvent event) {
        final DialogButton requiredButton = buttonManager.getRequiredButton();
        if (requiredButton != null && pressButton(requiredButton)) {
            closeDialog(requiredButton);
            return;
        }
        this.dialog.dispose();
    }

    /**
     * Simulates the click of passed button.
     * 
     * @param button
     *            The pressed button.
     * @return True if the action of the button returns true, false in other
     *         cases.
     */
    private boolean pressButton(final DialogButton button) {
        if (button != null && button.isEnabled()) {
            return button.performButtonAction();
        }
        return false;
    }

    /**
     * Returns the internal dialog.
     * 
     * @return the inner dialog instance.
     */
    public JDialog getDialog() {
        return this.dialog;
    }
}
