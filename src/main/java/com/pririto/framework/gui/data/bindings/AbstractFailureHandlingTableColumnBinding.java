package com.pririto.framework.gui.data.bindings;

import com.pririto.framework.i18n.EmptyI18NText;
import com.pririto.framework.i18n.model.I18NResolvableObject;

/**
 * Abstract extension to the abstract column binding which helps handle failures during
 * data retrieval.
 * 
 * @param <E>
 *            The type of elements for table
 * @param <V>
 *            The value to show in columns cell
 */
public abstract class AbstractFailureHandlingTableColumnBinding<E, V> extends
		AbstractTableColumnBinding<E, V> {

	/**
	 * Text that subclasses show in place of a value that could not be retrieved. It is empty by
	 * default.
	 */
	private final I18NResolvableObject invalidValueText;

	/**
	 * Constructors chain to the last one, defaulting to synchronous loading and an empty invalid
	 * value text.
	 */
	public AbstractFailureHandlingTableColumnBinding(final String name) {
		this(name, DEFAULT_LONG_RUNNING);
	}

	public AbstractFailureHandlingTableColumnBinding(final String name,
			final boolean isLongRunning) {
		this(name, isLongRunning, new EmptyI18NText());
	}

	public AbstractFailureHandlingTableColumnBinding(final String name,
			final I18NResolvableObject invalidValueText) {
		this(name, DEFAULT_LONG_RUNNING, invalidValueText);
	}

	/**
	 * @param invalidValueText
	 *            The text to be returned when invalid
	 */
	public AbstractFailureHandlingTableColumnBinding(final String name,
			final boolean isLongRunning,
			final I18NResolvableObject invalidValueText) {
		super(name, isLongRunning);
		this.invalidValueText = invalidValueText;
	}

	protected I18NResolvableObject getInvalidValueText() {
		return invalidValueText;
	}
}
