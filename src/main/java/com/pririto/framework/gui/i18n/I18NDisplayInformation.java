package com.pririto.framework.gui.i18n;

import com.pririto.framework.i18n.EmptyI18NText;
import com.pririto.framework.i18n.I18NKey;
import com.pririto.framework.i18n.model.I18NResolvableObject;
import com.pririto.framework.text.Text;

/**
 * Localized displayable information with localized tile and tooltip text.
 */
public class I18NDisplayInformation implements DisplayInformation {
	/**
	 * Both are dereferenced without checks, so neither may be null.
	 */
	private final I18NResolvableObject	title;
	private final I18NResolvableObject	tooltip;

	/**
	 * Constructs an display information instance just with a localized title
	 * using the given {@value #titleKey} as keyword. The tooltip will be empty.
	 * 
	 * @param titleKey
	 *          to use for the title.
	 */
	public I18NDisplayInformation(final String titleKey) {
		this(new I18NKey(titleKey), new EmptyI18NText());
	}

	/**
	 * Constructs an display information instance with a localized title using the
	 * given {@value #titleKey} as keyword and the resolved content of the
	 * provided {@value #tooltipKey} as tooltip.
	 * 
	 * @param titleKey
	 *          to use for the title.
	 * @param tooltipKey
	 *          to use for the {@link I18NResolvableObject} of the tooltip.
	 */
	public I18NDisplayInformation(final String titleKey, final String tooltipKey) {
		this(new I18NKey(titleKey), new I18NKey(tooltipKey));
	}

	/**
	 * Constructs an display information instance with a localized title using the
	 * given {@value #title} and an empty tooltip.
	 * 
	 * @param title
	 *          to use.
	 */
	public I18NDisplayInformation(final I18NResolvableObject title) {
		this(title, new EmptyI18NText());
	}

	/**
	 * Constructs an display information instance with a localized title using the
	 * given {@value #title} and a localized text for the
	 * {@link #getTooltip()} returning method from the {@value #tooltip}.
	 * 
	 * @param title
	 *          to use.
	 * @param tooltip
	 *          to use.
	 */
	public I18NDisplayInformation(final I18NResolvableObject title,
	    final I18NResolvableObject tooltip) {
		this.title = title;
		this.tooltip = tooltip;
	}

	/** {@inheritDoc} */
	@Override
	public boolean hasTitle() {
		// True only when the title resolves without fallback. getTitle still returns the resolved
		// text either way, which may be the fallback.
		return this.title.isResolvableWithoutFallback();
	}

	/** {@inheritDoc} */
	@Override
	public String getTitle() {
		return this.title.getResolvedText();
	}

	/** {@inheritDoc} */
	@Override
	public String getTooltip() {
		// A tooltip that resolves only through fallback counts as absent. The result is then the
		// empty string, never the fallback text.
		if (this.tooltip.isResolvableWithoutFallback()) {
			return this.tooltip.getResolvedText();
		}
		return "";
	}

	/** {@inheritDoc} */
	@Override
	public boolean hasTooltip() {
		// Relies on getTooltip returning the empty string for a missing tooltip, so this check and
		// getTooltip always agree.
		return !Text.isEmpty(getTooltip());
	}
}
