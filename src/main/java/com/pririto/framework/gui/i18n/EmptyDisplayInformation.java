package com.pririto.framework.gui.i18n;

/**
 * Display information type with no content.
 */
public class EmptyDisplayInformation extends DirectDisplayInformation {
	/** Constructs an instance without any content. */
	public EmptyDisplayInformation() {
		// Passes empty strings rather than null for both the title and the tooltip.
		super("", "");
	}
}
