package com.pririto.framework.gui.i18n;

import javax.swing.JButton;

/**
 * Applies the Display Information to known Components.
 */
public final class DisplayInformationApplier {
	private DisplayInformationApplier() {
		// never to be instantiated.
	}

	/**
	 * Applies the given {@link DisplayInformation} to the given
	 * {@link JButton}.
	 * 
	 * @param button
	 *          the base button to apply information to.
	 * @param displayInformation
	 *          the information to apply appearance to.
	 */
	public static void applyTo(JButton button,
	    DisplayInformation displayInformation) {
		// The title is set even when hasTitle is false. The tooltip is set only when present;
		// otherwise the button keeps its existing tooltip.
		button.setText(displayInformation.getTitle());
		if (displayInformation.hasTooltip()) {
			button.setToolTipText(displayInformation.getTooltip());
		}
	}
}
