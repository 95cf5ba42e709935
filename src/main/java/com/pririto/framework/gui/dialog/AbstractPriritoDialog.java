package com.pririto.framework.gui.dialog;

import com.pririto.framework.datatypes.collections.ArrayIterable;
import com.pririto.framework.gui.GenericWindowStack;
import com.pririto.framework.gui.dialog.button.DialogButton;
import com.pririto.framework.gui.dialog.defaults.DefaultDialog;
import com.pririto.framework.gui.dialog.model.DialogButtonHook;
import com.pririto.framework.gui.dialog.model.DialogOption;
import com.pririto.framework.gui.help.ContextHelpProvider;
import com.pririto.framework.gui.help.DefaultTransientContextHelpProvider;
import com.pririto.framework.gui.help.HelpIDAndComponentProvider;
import com.pririto.framework.gui.help.HelpIDProvider;
import com.pririto.framework.gui.help.HelpIDProviderCollector;
import com.pririto.framework.gui.i18n.I18NContext;
import com.pririto.framework.gui.lifecycle.GenericListenerRelationHandler;
import com.pririto.framework.gui.lifecycle.ListenerRelation;
import com.pririto.framework.gui.lifecycle.ListenerRelationHandler;
import com.pririto.framework.gui.model.WindowStack;
import com.pririto.framework.gui.swing.EDT;
import com.pririto.framework.i18n.I18NKey;
import com.pririto.framework.i18n.model.I18NKeyedObject;
import com.pririto.framework.i18n.model.I18NResolvableObject;
import com.pririto.framework.input.helper.InputUtil;
import com.pririto.framework.input.inputs.generic.Input;
import com.pririto.framework.input.inputs.layout.StringGridBagLayoutStrategy;
import com.pririto.framework.input.types.generic.Value;
import com.pririto.framework.input.validation.SwingValidator;
import com.pririto.framework.input.validation.ValidationAspect;
import com.pririto.framework.input.validation.ValidationAspectHolder;
import com.pririto.framework.layout.GridBagLayoutPanel;
import com.pririto.framework.listener.ListListenerHandler;
import com.pririto.framework.listener.Notifier;
import com.pririto.framework.util.GetNameOf;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dialog.ModalityType;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Abstract base class for our simple integrated {@link PriritoDialog}
 * implementations.
 * 
 * All interaction between dialog and components of the framework should be
 * handled by this class and hidden from its users.
 * 
 * The abstract class provides methods for building the UI, assigning
 * components or listeners to set help context ids, and closing the dialog.
 */
public abstract class AbstractPriritoDialog extends I18NContext implements
		PriritoDialog, DialogNotification, ListenerRelationHandler {

	/**
	 * Same value getModalityTypeFor(true) returns, so the boolean and default constructors agree.
	 */
	private static final ModalityType DEFAULT_MODALITY = ModalityType.DOCUMENT_MODAL;
	private static final String I18N_TITLE = "title";
	private static final String I18N_MESSAGE = "message";

	private final ValidationAspectHolder validationAspects;
	private final ListListenerHandler<DialogCloseListener> closeListeners;

	private final GenericListenerRelationHandler listenerRelationHandler;

	private SwingInternalPriritoDialog dialog;
	private ContextHelpProvider contextHelpProvider;
	private boolean isUIBuilt;
	private final WindowStack windowStack;
	private final Dialog.ModalityType modality;

	/**
	 * Standard constructor works with parent-less stack
	 */
	protected AbstractPriritoDialog() {
		this(GenericWindowStack.getParentlessWindowStack());
	}

	/**
	 * Construct a dialog using the given window stack as base for dialog
	 * construction (parenting) and default modality.
	 * 
	 * @param windowStack
	 */
	public AbstractPriritoDialog(final WindowStack windowStack)
			throws IllegalArgumentException {
		this(windowStack, DEFAULT_MODALITY);
	}

	/**
	 * Construct a dialog with the given window stack and isModal property.
	 * 
	 * @param windowStack
	 * @param isModal
	 */
	public AbstractPriritoDialog(final WindowStack windowStack,
			final boolean isModal) throws IllegalArgumentException {
		// Routes through the String constructor, so the empty string is wrapped in a new I18NKey
		// as the key base.
		this(windowStack, "", getModalityTypeFor(isModal));
	}

	/**
	 * Construct a dialog with the given window stack and modality.
	 * 
	 * @param windowStack
	 * @param modality
	 */
	public AbstractPriritoDialog(final WindowStack windowStack,
			final ModalityType modality) throws IllegalArgumentException {
		this(windowStack, "", modality);
	}

	/**
	 * Construct a dialog using the given window stack and set the given
	 * I18NKeyPrefix as this dialog's context prefix.
	 * 
	 * @param windowStack
	 * @param directKeyBase
	 */
	public AbstractPriritoDialog(final WindowStack windowStack,
			final String directKeyBase) throws IllegalArgumentException {
		this(windowStack, directKeyBase, DEFAULT_MODALITY);
	}

	/**
	 * Construct a dialog with the given window stack and isModal property,
	 * using the given string as {@link I18NKey} base.
	 * 
	 * @param windowStack
	 * @param directKeyBase
	 */
	public AbstractPriritoDialog(final WindowStack windowStack, final String directKeyBase, final boolean isModal)
			throws IllegalArgumentException {
		this(windowStack, new I18NKey(directKeyBase), getModalityTypeFor(isModal));
	}

	/**
	 * Construct a dialog with the given window stack and modality,
	 * using the given string as {@link I18NKey} base.
	 * 
	 * @param windowStack
	 * @param directKeyBase
	 */
	public AbstractPriritoDialog(final WindowStack windowStack,
			final String directKeyBase, final ModalityType modality)
			throws IllegalArgumentException {
		this(windowStack, new I18NKey(directKeyBase), modality);
	}

	/**
	 * Construct a dialog using the given window stack and set the given
	 * I18NKeyPrefix as this dialog's context prefix.
	 * 
	 * @param windowStack
	 * @param keyBase
	 *            the I18N key base to use
	 */
	public AbstractPriritoDialog(final WindowStack windowStack,
			final I18NKeyedObject keyBase) throws IllegalArgumentException {
		this(windowStack, keyBase, DEFAULT_MODALITY);
	}

	/**
	 * Construct a dialog with the given window stack and isModal property,
	 * using the given key base.
	 * 
	 * @param windowStack
	 * @param keyBase
	 */
	public AbstractPriritoDialog(final WindowStack windowStack, final I18NKeyedObject keyBase, final boolean isModal)
			throws IllegalArgumentException {
		this(windowStack, keyBase, getModalityTypeFor(isModal));
	}

	/**
	 * Construct a dialog with the given window stack and modality,
	 * using the given key base.
	 * 
	 * @param windowStack
	 * @param keyBase
	 */
	public AbstractPriritoDialog(final WindowStack windowStack, final I18NKeyedObject keyBase, final ModalityType modality)
			throws IllegalArgumentException {
		super(keyBase);

		EDT.whatever();

		this.windowStack = windowStack;
		this.modality = modality;

		this.closeListeners = new ListListenerHandler<DialogCloseListener>("dialogCloseListeners");
		this.validationAspects = new ValidationAspectHolder();
		this.contextHelpProvider = new DefaultTransientContextHelpProvider();
		this.listenerRelationHandler = new GenericListenerRelationHandler();
		// The UI is not built here but lazily in prepareUI. Calling the abstract buildUI from this
		// constructor would run it before subclass fields are initialised.
		this.isUIBuilt = false;
	}

	/**
	 * Set up all elements of this dialog.
	 */
	protected void setupUI() {
		// Order matters: the dialog field must be assigned before anything calls
		// getInternalDialog. Otherwise getInternalDialog sees null, calls prepareUI again while
		// isUIBuilt is still false, and recurses without end.
		EDT.only();
		this.dialog = this.createSwingDialogOn(windowStack);
		// Names the Swing window after the concrete subclass so it can be told apart from other
		// dialogs.
		this.dialog.setName(this.getClass().getName());
		// This listener drives close notification, relation disconnect and destructUI once the
		// window is closed.
		this.getInternalDialog().getDialog().addWindowListener(new WindowCloseListener());
		// Applies the modality chosen at construction, which may differ from the default the
		// window was created with.
		this.setModality(modality);
	}

	protected boolean isBuilt() {
		return this.isUIBuilt;
	}

	/**
	 * Builds the UI ahead of time. Calling it again after the UI is built does nothing.
	 */
	public final void prepare() {
		EDT.whatever();
		this.prepareUI();
	}

	/**
	 * Runs at most once per instance; later calls return at once.
	 */
	protected final void prepareUI() {
		EDT.whatever();
		if (this.isUIBuilt) {
			return;
		}

		// Order of steps: the window must exist before buildUI adds content, and repack comes last
		// so the size fits the finished content.
		EDT.performBlocking(new Runnable() {

			@Override
			public void run() {
				AbstractPriritoDialog.this.setupUI();
				AbstractPriritoDialog.this.buildUI();
				AbstractPriritoDialog.this.applyTouchscreen();
				AbstractPriritoDialog.this.repack();
			}
		});
		// Set only after the blocking build returns. Calls to getInternalDialog during the build
		// find the dialog field already set and do not re-enter.
		this.isUIBuilt = true;
	}

	/**
	 * Hook that runs after buildUI and before the final repack; the default does nothing.
	 */
	protected void applyTouchscreen() {
	}

	protected final void setModal(final boolean isModal) {
		this.setModality(getModalityTypeFor(isModal));
	}

	/**
	 * Like the other setters, this builds the whole UI through getInternalDialog if prepare has
	 * not run yet.
	 */
	protected final void setModality(final ModalityType modality) {
		this.getInternalDialog().getDialog().setModalityType(modality);
	}
	
	protected final void setAlwaysOnTop(final boolean isAlwaysOnTop) {
		this.getInternalDialog().getDialog().setAlwaysOnTop(isAlwaysOnTop);
	}

	/**
	 * Build the dialog's ui.
	 * 
	 * All <code>add</code> methods like to addCommitButton(...),
	 * addContent(...), . . . should follow here
	 */
	protected abstract void buildUI();

	protected void arrangeUI() {
	}

	/**
	 * Clean-Up handling on destroy
	 */
	protected void destructUI() {
		// last steps before closing
	}

	/**
	 * Add a listener relation to be managed by this dialog.<br />
	 * The given relation is only connected up to window closing. This is on
	 * window closing is explicitly disconnected. Hence you do not need to keep
	 * track of disconnecting the relation on close.
	 * 
	 * @param listenerRelation
	 *            the relation to keep connected until window closing.
	 */
	@Override
	public void addListenerRelation(final ListenerRelation listenerRelation) {
		this.listenerRelationHandler.addListenerRelation(listenerRelation);
	}

	/**
	 * Parents the new dialog on the stack's active window. With no active window it is created
	 * with a null Frame owner.
	 */
	private SwingInternalPriritoDialog createSwingDialogOn(final WindowStack currentStack) {
		final Window activeWindow = currentStack.getActiveWindow();
		if (null == activeWindow) {
			return new SwingInternalPriritoDialog((Frame) null, currentStack, getDefaultTitle(), this, this);
		} else if (activeWindow instanceof Dialog) {
			return new SwingInternalPriritoDialog((Dialog) activeWindow, currentStack, getDefaultTitle(), this, this);
		} else if (activeWindow instanceof Frame) {
			return new SwingInternalPriritoDialog((Frame) activeWindow, currentStack, getDefaultTitle(), this, this);
		}

		// Reached for any Window that is neither Dialog nor Frame; such a window cannot serve as
		// owner here.
		throw new IllegalArgumentException("activeWindow is neither Dialog nor Frame. This should not happen within a Swing application.");
	}

	/**
	 * true blocks only windows of the same document root (DOCUMENT_MODAL); false gives a modeless
	 * dialog.
	 */
	private static ModalityType getModalityTypeFor(final boolean isModal) {
		if (isModal) {
			return ModalityType.DOCUMENT_MODAL;
		} else {
			return ModalityType.MODELESS;
		}
	}

	private class WindowCloseListener extends WindowAdapter {

		public WindowCloseListener() {
		}

		/*
		 * (non-Javadoc)
		 * @see java.awt.event.WindowAdapter#windowClosed(java.awt.event.WindowEvent)
		 */
		@Override
		public void windowClosed(final WindowEvent e) {
			super.windowClosed(e);

			// Order: listeners are notified while listener relations are still connected and
			// before destructUI runs.
			AbstractPriritoDialog.this.notifyCloseListeners();

			AbstractPriritoDialog.this.listenerRelationHandler.disconnectListenerRelations();

			AbstractPriritoDialog.this.destructUI();
		}
	}

	/**
	 * Add a listener that will be notified if this dialog closes.
	 * 
	 * @param listener
	 */
	public void addCloseListener(final DialogCloseListener listener) {
		this.closeListeners.addListener(listener);
	}

	/**
	 * Remove a listener from being notified of this dialog's closing.
	 * 
	 * @param listener
	 */
	public void removeCloseListener(final DialogCloseListener listener) {
		this.closeListeners.removeListener(listener);
	}

	/**
	 * Notify all known listeners that this dialog has closed.
	 */
	private void notifyCloseListeners() {
		this.closeListeners.notifyListeners(new Notifier<DialogCloseListener>() {

			@Override
			public void performNotificationFor(
					final DialogCloseListener listener) throws Exception {
				// Listeners receive this wrapper, not the underlying Swing window.
				listener.dialogClosed(AbstractPriritoDialog.this);
			}
		});
	}

	/**
	 * Set the given id as context help key for this dialog.
	 * 
	 * @param helpID
	 */
	protected void setHelpContextID(final String helpID) {
		this.registerHelpContext(this.getInternalDialog().getDialog().getRootPane(), helpID);
	}

	/**
	 * Use this provider to register components for context help.
	 * 
	 * @return
	 */
	public ContextHelpProvider getHelpContext() {
		return this.contextHelpProvider;
	}

	/**
	 * Set a new context help provider and copy previously registered context
	 * help ids and assignments to components.
	 * 
	 * @param contextHelpProvider
	 */
	public void setContextHelpProvider(final ContextHelpProvider contextHelpProvider) {
		// Registrations made on the old provider are carried over first, so replacing it does not
		// lose them.
		this.contextHelpProvider.copyTo(contextHelpProvider);
		this.contextHelpProvider = contextHelpProvider;
	}

	protected void registerHelpContext(final Component component, final String contextKey) {
		this.getHelpContext().register(component, contextKey);
	}

	/**
	 * Returns the default title for this dialog or the empty string if the
	 * title key is not given.
	 * 
	 * @return
	 * @see #getDefaultTitleKey()
	 */
	protected String getDefaultTitle() {
		if (I18NKey.NOT_GIVEN.equals(this.getDefaultTitleKey())) {
			return "";
		}
		return this.getDefaultTitleKey().getResolvedText();
	}

	protected final void setDefaultTitle() {
		this.setTitle(this.getDefaultTitle());
	}

	/**
	 * Returns the I18N key for the default title of this dialog. This key is
	 * built from this dialogs I18N base and
	 * {@link AbstractPriritoDialog#I18N_TITLE}; it is {@link I18NKey#NOT_GIVEN}
	 * if the base is not given.
	 * 
	 * @return
	 */
	protected I18NKey getDefaultTitleKey() {
		if (I18NKey.NOT_GIVEN.equals(this.getI18NBase())) {
			return I18NKey.NOT_GIVEN;
		}
		return this.getI18NBase().getAppended(I18N_TITLE);
	}

	protected final void setTitle(final String title) {
		this.getInternalDialog().getDialog().setTitle(title);
	}

	protected final void setTitle(final I18NResolvableObject title) {
		this.setTitle(title.getResolvedText());
	}

	public static String getDefaultCommitButtonTitle() {
		return SwingInternalPriritoDialog.getDefaultCommitButtonTitle();
	}

	public static String getDefaultCancelButtonTitle() {
		return SwingInternalPriritoDialog.getDefaultCancelButtonTitle();
	}

	public static String getDefaultCloseButtonTitle() {
		return SwingInternalPriritoDialog.getDefaultCloseButtonTitle();
	}

	/**
	 * Add the given validation aspects to this dialog's validator.
	 * 
	 * @param aspects
	 */
	public void addValidationAspects(final ValidationAspect... aspects) {
		for (final ValidationAspect aspect : aspects) {
			this.validationAspects.addValidationAspect(aspect);
		}
	}

	/**
	 * Remove the given validation aspect from this dialog's validator.
	 * 
	 * @param aspects
	 */
	public void removeValidationAspects(final ValidationAspect... aspects) {
		for (final ValidationAspect aspect : aspects) {
			this.validationAspects.removeValidationAspect(aspect);
		}
	}

	/**
	 * Displays a dialog asking if the user wants to skip this warning.
	 * 
	 * @param session
	 * @param title
	 * @param warningMessage
	 * @param skipOptionText the text of the skip button (i.e. "hide warning")
	 * @param cancelOptionText the cancel button's text (i.e. "cancel")
	 * @return true if the skip option was chosen
	 */
	public static boolean askToSkipWarning(final WindowStack session, final String title, final String warningMessage, final String skipOptionText,
			final String cancelOptionText) {
		final DialogOption skipOption = new GenericDialogOption(skipOptionText);
		final DialogOption cancelOption = new GenericDialogOption(cancelOptionText, true);

		final DialogOption[] options = { skipOption, cancelOption };

		final DialogOption answer = DefaultDialog.showWarningOptionDialog(session, title, warningMessage, options);

		// Any other answer, including none, counts as not skipping, so this returns false.
		return skipOption.equals(answer);
	}

	/**
	 * @return the window of this dialog.
	 */
	public Window getDialogWindow() {
		return this.getInternalDialog().getDialog();
	}

	/**
	 * Lazy access point. If the UI was not built yet it is built here, and a warning names the
	 * calling methods so early access can be traced.
	 */
	private SwingInternalPriritoDialog getInternalDialog() {
		if (null == this.dialog) {
			this.getLogger().warn("Preparing dialog UI for internal access from " + GetNameOf.myCallingMethods(3));
			this.prepareUI();
		}
		return this.dialog;
	}

	/**
	 * Set the help button of this dialog to be the given button which will
	 * cause the help manager to be triggered on click.
	 * 
	 * @param helpButton
	 */
	protected void setHelpButton(final javax.swing.JButton helpButton) {
		this.getInternalDialog().setHelpButton(helpButton);
	}

	/**
	 * Allow access to validation of this dialog.
	 * 
	 * This is useful if you want to i.e. add some validations on listening to
	 * components.
	 * 
	 * @return
	 */
	public SwingValidator createValidator() {
		return new SwingValidator(this.getInternalDialog().getDialog(), this.validationAspects.getValidationAspects());
	}

	public void disableGenericCloseButton() {
		// Removes the internal dialog object as a window listener of its own window. The
		// WindowCloseListener added in setupUI stays registered.
		this.getInternalDialog().getDialog().removeWindowListener(this.getInternalDialog());
	}

	/*
	 * (non-Javadoc)
	 * @see com.pririto.framework.gui.dialog.PriritoDialog#isVisible()
	 */
	@Override
	public boolean isVisible() {
		return this.getInternalDialog().getDialog().isVisible();
	}

	/**
	 * @return the cancelButton or null if no such is defined (yet).
	 */
	public DialogButton getCancelButton() {
		return this.getInternalDialog().getCancelButton();
	}

	public DialogButton getCommitButton() {
		return this.getInternalDialog().getCommitButton();
	}

	/**
	 * Adds the given message to this dialog.
	 * 
	 * @param message
	 */
	public void addMessage(final DialogMessage message) {
		this.getInternalDialog().addMessage(message);
	}

	/**
	 * Adds the given message's text to this dialog with the standard formatting.
	 * 
	 * @param message
	 */
	public void addMessage(final String message) {
		this.getInternalDialog().addMessage(message);
	}

	/**
	 * Adds a message based on the given {@link I18NResolvableObject} to this dialog's content.
	 * 
	 * @param message 
	 */
	public void addMessage(final I18NResolvableObject message) {
		this.getInternalDialog().addMessage(message.getResolvedText());
	}

	/**
	 * Returns the text entry for {@link #I18N_MESSAGE} in this dialog's context.
	 * 
	 * @see #getTextEntry(String)
	 * @return the text of {@link #getI18NBase()} and '.' and {@link #I18N_MESSAGE}
	 */
	protected String getDefaultI18NMessage() {
		return this.getTextEntry(I18N_MESSAGE);
	}

	/**
	 * Adds {@link #getDefaultI18NMessage()} as message to dialog.
	 * 
	 * @see #addI18NMessage(String)
	 */
	public void addDefaultI18NMessage() {
		this.addMessage(this.getDefaultI18NMessage());
	}

	/**
	 * Retrieve the text content of <tt>{@link #getI18NBase()}.getAppended(i18nKeyPart)</tt>
	 * and add it as message to this dialog.
	 * 
	 * @param i18nKeyPart
	 */
	public void addI18NMessage(final String i18nKeyPart) {
		this.addMessage(this.getTextEntry(i18nKeyPart));
	}

	/**
	 * Adds the given message's text to this dialog in the given color.
	 * 
	 * @param message
	 * @param foreground
	 */
	public void addMessage(final String message, final Color foreground) {
		this.getInternalDialog().addMessage(message, foreground);
	}

	/**
	 * Adds an I18N message to this dialog.
	 * 
	 * @param i18nKeyPart
	 */
	public void addI18NMessage(final String i18nKeyPart, final Color foreground) {
		this.addMessage(this.getTextEntry(i18nKeyPart), foreground);
	}

	/**
	 * Closes this dialog by the given button.
	 * 
	 * @param button
	 */
	@Override
	public void closeDialog(final DialogButton button) {
		this.getInternalDialog().closeDialog(button);
	}

	/**
	 * @return the closeButton or null if no such is defined (yet).
	 */
	public DialogButton getCloseButton() {
		return this.getInternalDialog().getCloseButton();
	}

	@Override
	public void hideDialog() {
		this.getInternalDialog().hideDialog();
	}

	/**
	 * Set the given {@link DialogButton} to be the default button.
	 * 
	 * @param button
	 */
	public void setDefaultButton(final DialogButton button) {
		this.getInternalDialog().setDefaultButton(button);
	}

	/**
	 * @param content the content for this dialog.
	 */
	public void setContent(final javax.swing.JComponent content) {
		this.getInternalDialog().setDialogContent(content);
	}

	/**
	 * Marks this dialog's content as non-collapsable.
	 */
	public void setNonCollapsable() {
		this.getInternalDialog().setNonCollapsable();
	}

	/**
	 * @return the content as defined before by a call to {@link #setContent(JComponent)} or null.
	 */
	public javax.swing.JComponent getContent() {
		return this.getInternalDialog().getDialogContent();
	}

	@Override
	public void showDialog() {
		// Runs on the EDT and waits, so the dialog is fully prepared before this call returns.
		EDT.performBlocking(new Runnable() {

			@Override
			public void run() {
				AbstractPriritoDialog.this.prepareUI();
				// Relations are connected before showing, so their listeners are active while the
				// dialog is visible. They are disconnected again in windowClosed.
				AbstractPriritoDialog.this.listenerRelationHandler.connectListenerRelations();
				AbstractPriritoDialog.this.getInternalDialog().showDialog();

				// Help providers are gathered from the root pane after showing, so all content
				// added by then is covered.
				AbstractPriritoDialog.this.registerHelpContexts();
			}

			
		});
	}

	/**
	 * Providers that are neither a Component nor a HelpIDAndComponentProvider, or that report no
	 * component, get no registration.
	 */
	private void registerHelpContexts() {
		// register the help context manually
		final HelpIDProvider[] providerForHelpContext = HelpIDProviderCollector
				.getHelpIDProviderFor(this.getInternalDialog().getDialog().getRootPane());
		for (final HelpIDProvider contextProvider : providerForHelpContext) {
			Component component = null;
			if (contextProvider instanceof Component) {
				component = (Component) contextProvider;
			} else if (contextProvider instanceof HelpIDAndComponentProvider) {
				component = ((HelpIDAndComponentProvider) contextProvider).getComponent();
			}

			if (null != component) {
				this.registerHelpContext(component, contextProvider.getHelpContextID());
			}
		}
	}

	/**
	 * @param button
	 * @return true if the dialog was closed by the given {@link DialogButton}, else false.
	 */
	public boolean wasClosedBy(final DialogButton button) {
		return this.getInternalDialog().wasClosedBy(button);
	}

	/**
	 * Add a {@link DialogButtonHook} to be notified when this dialog's
	 * {@link #getCloseButton()} is clicked.
	 * 
	 * @param hook
	 */
	public void addHookForClose(final DialogButtonHook hook) {
		this.addHook(hook, this.getInternalDialog().getCloseButton());
	}

	/**
	 * Add a {@link DialogButtonHook} to be notified when this dialog's
	 * {@link #getCommitButton()} is clicked.
	 * 
	 * @param hook
	 */
	public void addHookForCommit(final DialogButtonHook hook) {
		this.addHook(hook, this.getInternalDialog().getCommitButton());
	}

	/**
	 * Add a {@link DialogButtonHook} to be notified when this dialog's
	 * {@link #getCancelButton()} is clicked.
	 * 
	 * @param hook
	 */
	public void addHookForCancel(final DialogButtonHook hook) {
		this.addHook(hook, this.getInternalDialog().getCancelButton());
	}

	/**
	 * If the button has not been added yet, the hook is silently dropped. Add the buttons before
	 * adding hooks.
	 */
	private void addHook(final DialogButtonHook hook, final DialogButton button) {
		if (button != null) {
			button.addButtonHook(hook);
		}
	}

	protected JPanel buildInputContent(final Input... inputs) {
		return this.buildInputContent(new ArrayIterable<Input>(inputs));
	}

	protected JPanel buildInputContent(final Iterable<Input> inputs) {
		final GridBagLayoutPanel content = new GridBagLayoutPanel();

		// A single layout strategy is shared by all inputs, and each input is added in iteration
		// order.
		final StringGridBagLayoutStrategy layoutStrategy = new StringGridBagLayoutStrategy();
		for (final Input input : inputs) {
			input.addToPanel(content, layoutStrategy);
		}

		return content;
	}

	protected void buildInputDialog(final String message, final Input[] inputs, final String commitTitle) {
		this.buildMainInputDialogContent(message, inputs);

		// The commit button gets the given title and an empty tooltip; the cancel button uses I18N
		// or the default title.
		this.addButton().commitButton(commitTitle, "");
		this.addButton().cancelButton();
	}

	protected void buildInputDialog(final String message, final Input[] inputs, final DialogButton commitButton) {
		this.buildMainInputDialogContent(message, inputs);

		this.addButton().commitButton(commitButton);
		this.addButton().cancelButton();
	}

	protected void buildMainInputDialogContent(final String message, final Input... inputs) {
		this.buildMainInputDialogContent(message, new ArrayIterable<Input>(inputs));
	}

	protected void buildMainInputDialogContent(final String message, final Iterable<Input> inputs) {
		this.addMessage(message);

		final JPanel content = this.buildInputContent(inputs);
		this.setContent(content);
	}

	protected void buildDefaultI18NInputDialog(final Value... values) {
		// The message is resolved from the key "message" appended to this dialog's I18N base.
		this.buildDefaultInputDialog(this.getI18NBase().getAppended(I18N_MESSAGE), values);
	}

	protected void buildDefaultInputDialog(final String message, final Value... values) {
		this.buildInputDialog(message, InputUtil.createDefaultInputsFor(values));
	}

	protected void buildDefaultInputDialog(final I18NKey message, final Value... values) {
		this.buildDefaultInputDialog(message.getResolvedText(), values);
	}

	protected void buildInputDialog(final String message, final Input... inputs) {
		this.buildInputDialog(message, new ArrayIterable<Input>(inputs));
	}

	protected void buildInputDialog(final String message, final Iterable<Input> inputs) {
		this.buildMainInputDialogContent(message, inputs);

		this.addButton().commitCancelButtons();
	}

	/**
	 * Returns a fresh adder on each call, bound to the internal dialog (building it if needed) and
	 * the current I18N base.
	 */
	public DialogButtonAdder addButton() {
		return new DialogButtonAdder(this, this.getInternalDialog(), this.getI18NBase());
	}

	/*
	 * (non-Javadoc)
	 * @see com.pririto.framework.gui.dialog.DialogNotification#wasClosedByCancel()
	 */
	@Override
	public boolean wasClosedByCancel() {
		return this.getInternalDialog().wasClosedByCancel();
	}

	/*
	 * (non-Javadoc)
	 * @see com.pririto.framework.gui.dialog.DialogNotification#wasClosedByCommit()
	 */
	@Override
	public boolean wasClosedByCommit() {
		return this.getInternalDialog().wasClosedByCommit();
	}

	protected WindowStack getWindowStack() {
		return this.windowStack;
	}

	@Override
	public void repack() {
		EDT.only();
		this.getInternalDialog().getDialog().pack();
	}
	
	public void disposeWithoutClosing() {
		
		// isVisible goes through getInternalDialog, so the dialog field is set by the time it is
		// used below. A visible dialog is left untouched.
		if (!this.isVisible()) {
			this.dialog.getDialog().dispose();
		}
	}
}
