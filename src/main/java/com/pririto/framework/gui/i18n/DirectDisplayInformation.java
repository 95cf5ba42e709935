/*
 * Holds a title and tooltip exactly as passed and reports each one as present only when
 * Text.isEmpty says it is not empty; the getters return the stored strings even when the
 * has-checks answer false.
 */
package com.pririto.framework.gui.i18n;

import com.pririto.framework.text.Text;

/**
 * Display information with a title and tooltip given directly, without localization.
 */
public class DirectDisplayInformation implements DisplayInformation {
	private final String title;
	private final String tooltip;

	public DirectDisplayInformation(final String title, final String tooltip) {
		this.title = title;
		this.tooltip = tooltip;
	}

	@Override
	public boolean hasTitle() {
		return !Text.isEmpty(this.title);
	}

	@Override
	public String getTitle() {
		return this.title;
	}

	@Override
	public boolean hasTooltip() {
		return !Text.isEmpty(this.tooltip);
	}

	@Override
	public String getTooltip() {
		return this.tooltip;
	}
}
