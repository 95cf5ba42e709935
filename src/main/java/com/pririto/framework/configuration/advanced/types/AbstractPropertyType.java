package com.pririto.framework.configuration.advanced.types;

import com.pririto.commons.configuration.advanced.AdvancedConfiguration;
import com.pririto.commons.configuration.advanced.AdvancedPropertyReference;
import com.pririto.framework.system.Base;

import java.io.IOException;
import java.text.ParseException;
import java.util.NoSuchElementException;

/**
 * {@link AbstractPropertyType} allows access to a specific kind of property in
 * an {@link AdvancedConfiguration}.
 * 
 * @param <VALUE>
 *            the value wrapped
 */
public abstract class AbstractPropertyType<VALUE> {

	/**
	 * configuration containing the property
	 */
	private final AdvancedConfiguration configuration;

	/**
	 * reference to the property
	 */
	private final AdvancedPropertyReference propertyReference;

	/**
	 * (optional) default value
	 */
	private final VALUE defaultValue;

	/**
	 * flag if value changes should be committed automatically (defaults to
	 * true).
	 * <p />
	 * If switched off, {@link #setValue(Object)} only changes the property in
	 * the configuration without committing it.
	 */
	private boolean autoCommit;

	/**
	 * Constructor.
	 * 
	 * @param configuration
	 *            the configuration to search and default-adopt the property
	 * @param propertyReference
	 *            the reference to the property
	 */
	protected AbstractPropertyType(AdvancedConfiguration configuration,
			AdvancedPropertyReference propertyReference) {
		// A null default means none, so a missing or unparseable property makes getValue throw.
		this(configuration, propertyReference, null);
	}

	/**
	 * Constructor.
	 * 
	 * @param configuration
	 *            the configuration to search and default-adopt the property
	 * @param propertyReference
	 *            the reference to the property
	 * @param defaultValue
	 *            the default value
	 */
	protected AbstractPropertyType(AdvancedConfiguration configuration,
			AdvancedPropertyReference propertyReference, VALUE defaultValue) {
		this.configuration = configuration;
		this.propertyReference = propertyReference;
		this.defaultValue = defaultValue;

		/* by default, changes are committed automatically */
		this.autoCommit = true;
	}

	/**
	 * @param autoCommit
	 *            the autocommit flag
	 * @see #autoCommit
	 * @see AdvancedConfiguration#commit()
	 */
	public void setAutoCommit(boolean autoCommit) {
		this.autoCommit = autoCommit;
	}

	/**
	 * Set the value of this property type.
	 * 
	 * @param newValue
	 *            the new value
	 */
	public void setValue(VALUE newValue) {
		// The property is always changed in the configuration; only the commit depends on
		// autoCommit. A null value is stored as the text "null".
		configuration.setProperty(propertyReference, getStringValueOf(newValue));

		// A failed commit is only logged. The caller is not told, and the new value stays set but
		// uncommitted.
		if (autoCommit) {
			try {
				configuration.commit();
			} catch (IOException e) {
				Base.getLogger(this).error("Error while committing config", e);
			}
		}
	}

	/**
	 * Retrieve the string representation for the given value. This is needed to
	 * store data in the configuration.
	 * 
	 * @param newValue
	 *            the value
	 * @return the pure string value
	 */
	protected String getStringValueOf(VALUE newValue) {
		// Subclasses override this when toString output would not parse back through parseValue.
		return String.valueOf(newValue);
	}

	/**
	 * @return <code>true</code>, if a default value has been defined.
	 */
	public boolean hasDefaultValue() {
		// A default of null cannot be told apart from having no default.
		return null != defaultValue;
	}

	/**
	 * @return the independently parsed value of this property type, or the
	 *         default value if the property is missing or cannot be parsed
	 * @throws NoSuchElementException
	 *             if the default value is needed but none has been set
	 */
	public VALUE getValue() throws NoSuchElementException {
		// A missing property is never written here; reading leaves the configuration unchanged.
		if (!configuration.hasProperty(propertyReference)) {
			return getDefaultValue();
		}

		try {
			return parseValue(configuration
					.getPropertyValue(propertyReference));
		} catch (ParseException e) {
			// A malformed entry reads as the default and stays unchanged in the configuration.
			// With no default, this throws NoSuchElementException.
			return getDefaultValue();
		}
	}

	/**
	 * Retrieve the default value for the current property.
	 * 
	 * @return the default value
	 * @throws NoSuchElementException
	 *             if no default value has been set
	 */
	protected VALUE getDefaultValue() throws NoSuchElementException {
		if (hasDefaultValue()) {
			return defaultValue;
		}

		// Unchecked, so callers of getValue are not forced to handle it.
		throw new NoSuchElementException("No default value found");
	}

	/**
	 * Parse the given text to get the wrapped value of the type (VALUE).
	 * 
	 * @param value
	 *            the textual representation
	 * @return the parsed value
	 * @throws ParseException
	 *             if the textual value cannot be parsed
	 */
	protected abstract VALUE parseValue(String value) throws ParseException;
}
