package com.pririto.framework.input.types.i18n;

import com.pririto.framework.i18n.DirectI18NText;
import com.pririto.framework.i18n.model.I18NResolvableObject;

/**
 * Value information whose texts are resolved from i18n resolvable objects.
 * 
 */
public class I18NValueInformation extends AbstractValueInformation {

	/**
	 * Constructs a i18nified value information with given title, but no
	 * description and no unit.
	 * 
	 * @param title
	 *            A resolvable object to receive a localized title string.
	 */
	public I18NValueInformation(final I18NResolvableObject title) {
		// The description resolves to an empty text. Title and description must not be null,
		// because both are resolved in the full constructor.
		this(title, new DirectI18NText(""));
	}

	/**
	 * Constructs a i18nified value information with given title and description,
	 * but no associated help system and no unit.
	 * 
	 * @param title A resolvable object to receive a localized title string.
	 * @param description A resolvable object to receive a localized description.
	 */
	public I18NValueInformation(final I18NResolvableObject title,
			final I18NResolvableObject description) {
		// A null unit is accepted and is skipped when the unit is checked.
		this(title, description, null);
	}

	/**
	 * Constructs a i18nified value information with given title, description
	 * and unit, without associated help system.
	 * 
	 * @param title A resolvable object to receive a localized title string.
	 * @param description A resolvable object to receive a localized description.
	 * @param unit A resolvable object to receive a localized textual representation
	 *            of a string. Here, the resolvability is checked by
	 *            {@see I18NResolvableObject#isResolvableWithoutFallback()}.
	 */
	public I18NValueInformation(final I18NResolvableObject title,
			final I18NResolvableObject description,
			final I18NResolvableObject unit) {
		this(title, description, unit, null);
	}

	/**
	 * Constructs a fully specified i18nified value information.
	 * 
	 * @param title A resolvable object to receive a localized title string.
	 * @param description A resolvable object to receive a localized description.
	 * @param unit A resolvable object to receive a localized textual representation
	 *            of a string. Here, the resolvability is checked by
	 *            {@see I18NResolvableObject#isResolvableWithoutFallback()}.
	 * @param helpContext Identifier for the associated help system context.
	 */
	public I18NValueInformation(final I18NResolvableObject title,
			final I18NResolvableObject description,
			final I18NResolvableObject unit, final String helpContext) {
		//@formatter:off
		super(
			title.getResolvedText(),
			description.getResolvedText(),
			null,
			helpContext
		);
		//@formatter:on

		if ((null != unit) && unit.isResolvableWithoutFallback()) {
			// Texts are resolved once, at construction. The unit is set only if it resolves
			// without fallback, so a fallback text never appears as a unit.
			setUnit(unit.getResolvedText());
		}
	}

}
