/*
 * Creates dialog buttons and registers each with the internal Swing dialog under a role: optional,
 * commit, cancel or close. Each public method ends in the private two-argument button, which
 * passes the button and its type to the internal dialog's addButton. Default titles and tooltips
 * are looked up under the dialog's I18N base with "button.<role>.title" and
 * "button.<role>.tooltip" suffixes. When the text base has no entry for a key, a fallback title or
 * an empty tooltip is used instead.
 */
package com.pririto.framework.gui.dialog;

import com.pririto.framework.gui.dialog.button.DialogButton;
import com.pririto.framework.gui.dialog.button.DialogButtonHandler;
import com.pririto.framework.gui.dialog.button.DialogButtonType;
import com.pririto.framework.gui.dialog.button.HandledDialogButton;
import com.pririto.framework.gui.dialog.button.NonvalidatingDialogButton;
import com.pririto.framework.gui.dialog.button.ValidatingDialogButton;
import com.pririto.framework.gui.i18n.DirectDisplayInformation;
import com.pririto.framework.gui.i18n.DisplayInformation;
import com.pririto.framework.i18n.I18NKey;
import com.pririto.framework.i18n.model.I18NResolvableObject;
import com.pririto.framework.system.Base;

public class DialogButtonAdder {
	
	private final SwingInternalPriritoDialog internalDialog;
	private final AbstractPriritoDialog dialog;
	/**
	 * Key base that the button.* suffixes are appended to for title and tooltip lookups.
	 */
	private final I18NKey i18n;

	public DialogButtonAdder(final AbstractPriritoDialog dialog, final SwingInternalPriritoDialog internalDialog, final I18NKey i18n) {
		super();
		
		this.dialog = dialog;
		this.internalDialog = internalDialog;
		this.i18n = i18n;
	}

	/**
	 * The type given here tells the internal dialog which role the button plays.
	 */
	private void button(final DialogButton button, final DialogButtonType buttonType) {
		this.internalDialog.addButton(button, buttonType);
	}
	
	public void button(final DialogButton button) {
		this.button(button, DialogButtonType.OPTIONAL_BUTTON);
	}
	
	public DialogButton button(final String title, final String shortcutTip, final DialogButtonHandler handler) {
		final HandledDialogButton button = new HandledDialogButton(title, shortcutTip, handler);
		this.button(button);

		return button;
	}
	
	/**
	 * Example: four buttons register [0] as commit, [1] and [2] as optional and [3] as cancel.
	 * With two buttons the loop body never runs. Zero or one button throws, and a null array fails
	 * on the length check.
	 */
	public void withFirstCommitAndLastCancel(final DialogButton[] buttons) throws IllegalArgumentException {
		if(buttons.length > 1) {
			this.commitButton(buttons[0]);
			for (int i = 1; i < buttons.length - 1; i++) {
				this.button(buttons[i]);
			}
			this.cancelButton(buttons[buttons.length - 1]);
		} else {
			throw new IllegalArgumentException("DialogButton-Array zu klein (muss 2 oder mehr Elemente enthalten).");
		}
	}

	public void closeButton() {
		// Close buttons are nonvalidating, with title and tooltip from the I18N base or the given
		// defaults.
		this.button(new NonvalidatingDialogButton(new DirectDisplayInformation(this.getI18NEntryIfPresent(i18n.getAppended("button.close.title"), AbstractPriritoDialog.getDefaultCloseButtonTitle()), this.getI18NEntryIfPresent(i18n.getAppended("button.close.tooltip"), ""))), DialogButtonType.CLOSE_BUTTON);
	}

	public void cancelButton() {
		this.cancelButton(this.getI18NEntryIfPresent(i18n.getAppended("button.cancel.title"), SwingInternalPriritoDialog.getDefaultCancelButtonTitle()), this.getI18NEntryIfPresent(i18n.getAppended("button.cancel.tooltip"), ""));
	}

	/**
	 * @param i18n
	 * @return the I18N entry at {@link I18NKey#getResolvedText()} from the given
	 *         {@link I18NKey}, if present in {@link Base#getTextContent()}, or
	 *         the given fallBackValue if not.
	 */
	private String getI18NEntryIfPresent(final I18NKey i18n, final String fallBackValue) {
		// The key is checked with hasTextFor before it is resolved, so a missing entry yields the
		// fallback rather than whatever getResolvedText returns for an unknown key.
		String result = fallBackValue;
		if (Base.getTextContent().hasTextFor(i18n.getKey())) {
			result = i18n.getResolvedText();
		}
		return result;
	}
	
	
	public void cancelButton(final DialogButton button) {
		this.button(button, DialogButtonType.CANCEL_BUTTON);
	}
	
	public void cancelButton(final String title, final String tooltip) {
		this.cancelButton(new NonvalidatingDialogButton(new DirectDisplayInformation(title, tooltip)));
	}
	
	public void cancelButton(final DisplayInformation displayInformation) {
		this.cancelButton(displayInformation.getTitle(), displayInformation.getTooltip());
	}
	
	/**
	 * Private overload used only by commitCancelButtons; the fallback applies only when no commit
	 * title exists under the I18N base.
	 */
	private void commitButton(final String fallbackTitle) {
		this.commitButton(this.getI18NEntryIfPresent(i18n.getAppended("button.commit.title"), fallbackTitle), this.getI18NEntryIfPresent(i18n.getAppended("button.commit.tooltip"), ""));
	}
	
	public void commitButton(final DialogButton button) {
		this.button(button, DialogButtonType.COMMIT_BUTTON);
	}

	public void commitButton(final String title, final String tooltip) {
		// Text-built commit buttons are validating and receive the owning dialog, while cancel and
		// close buttons are nonvalidating.
		this.commitButton(new ValidatingDialogButton(new DirectDisplayInformation(title, tooltip), this.dialog));
	}
	
	public void commitButton(final DisplayInformation displayInformation) {
		this.commitButton(displayInformation.getTitle(), displayInformation.getTooltip());
	}
	
	public void commitCancelButtons() {
		this.commitButton(SwingInternalPriritoDialog.getDefaultCommitButtonTitle());
		this.cancelButton();
	}
	
	public void commitCancelButtons(final String commit, final String cancel) {
		// Explicit titles skip the I18N lookup entirely, and both tooltips are empty.
		this.commitButton(commit, "");
		this.cancelButton(cancel, "");
	}

	public void commitCancelButtons(final I18NResolvableObject commitTitle, final I18NResolvableObject cancelTitle) {
		this.commitCancelButtons(commitTitle.getResolvedText(), cancelTitle.getResolvedText());
	}
}
