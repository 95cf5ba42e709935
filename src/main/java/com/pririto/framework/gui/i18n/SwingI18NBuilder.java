package com.pririto.framework.gui.i18n;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JToggleButton;

/**
 * Simple builder class for internationalized Swing GUI elements.
 */
public final class SwingI18NBuilder {
	private SwingI18NBuilder() {
		// never to be instantiated.
	}

	/**
	 * Creates and {@link JButton} using the given information to set text and
	 * tooltip on that button.
	 * 
	 * @param displayInformation
	 *          to set.
	 * @return a localized {@link JButton} set with the given information.
	 */
	public static JButton buildButton(
	    final DisplayInformation displayInformation) {
		// A new JButton starts with empty text, which stays if the information has no title.
		final JButton result = new JButton();
		setDisplayInformationAt(result, displayInformation);
		return result;
	}

	/**
	 * Creates and {@link JToggleButton} using the given information to set text and
	 * tooltip on that button.
	 * 
	 * @param displayInformation
	 *          to set.
	 * @return a localized {@link JToggleButton} set with the given information.
	 */
	public static JToggleButton buildToggleButton(
	    final DisplayInformation displayInformation) {
		final JToggleButton result = new JToggleButton();
		setDisplayInformationAt(result, displayInformation);
		return result;
	}

	/** Sets the given Display Information to the given {@link AbstractButton}. */
	public static void setDisplayInformationAt(final AbstractButton button,
	    final DisplayInformation displayInformation) {
		// The title and the tooltip are each applied only when present, so a reused button keeps
		// its existing text or tooltip otherwise.
		if (displayInformation.hasTitle()) {
			button.setText(displayInformation.getTitle());
		}
		if (displayInformation.hasTooltip()) {
			button.setToolTipText(displayInformation.getTooltip());
		}
	}
}
