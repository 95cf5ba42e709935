package com.pririto.framework.configuration.advanced.types;

import com.pririto.commons.configuration.advanced.AdvancedConfiguration;
import com.pririto.commons.configuration.advanced.AdvancedPropertyReference;

import java.text.ParseException;

/**
 * {@link IntegerPropertyType}
 */
public class IntegerPropertyType extends AbstractPropertyType<Integer> {

	/**
	 * Constructor without default value
	 * 
	 * @param configuration
	 *            the configuration to search and default-adopt the property
	 * @param propertyReference
	 *            the reference to the property
	 */
	public IntegerPropertyType(AdvancedConfiguration configuration,
			AdvancedPropertyReference propertyReference) {
		super(configuration, propertyReference);
	}

	/**
	 * Constructor for primitive default integer value
	 * 
	 * @param configuration
	 *            the configuration to search and default-adopt the property
	 * @param propertyReference
	 *            the reference to the property
	 * @param defaultValue
	 *            the initial default value.
	 */
	public IntegerPropertyType(AdvancedConfiguration configuration,
			AdvancedPropertyReference propertyReference, int defaultValue) {
		// Boxing a primitive means this default is never null.
		super(configuration, propertyReference, Integer.valueOf(defaultValue));
	}

	/**
	 * Constructor for type object default integer value<br>
	 * <p />
	 * <em>Danger notice:</em> If <code>null</code> is passed, the property
	 * will never get a default value set, and a
	 * {@link NoSuchElementException} will be thrown on
	 * {@link #getValue()}, when the property does not exist in the
	 * configuration
	 * 
	 * @param configuration
	 *            the configuration to search and default-adopt the property
	 * @param propertyReference
	 *            the reference to the property
	 * @param defaultValue
	 *            the initial default value.
	 */
	public IntegerPropertyType(AdvancedConfiguration configuration,
			AdvancedPropertyReference propertyReference, Integer defaultValue) {
		super(configuration, propertyReference, defaultValue);
	}

	/**
	 * Retrieve the primitive integer value for this property type
	 * <p />
	 * <em>Danger notice:</em> see
	 * {@link AbstractPropertyType#getValue()} for
	 * details!
	 * 
	 * @return the integer value of the property
	 * @throws NoSuchElementException
	 *             according to {@link AbstractPropertyType#getValue()}
	 */
	public int getPrimitiveValue() {
		// Unboxing is safe; getValue throws NoSuchElementException instead of returning null.
		return getValue().intValue();
	}

	@Override
	protected Integer parseValue(String value) throws ParseException {
		try {
			// Whitespace, decimals and out-of-range text all fail. Examples: " 5", "5.0" and
			// "2147483648" all read as the default.
			return Integer.valueOf(value);
		} catch (NumberFormatException e) {
			// Integer.valueOf reports null as NumberFormatException too, so null also falls back
			// to the default.
			throw new ParseException(e.getMessage(), 0);
		}
	}

	/**
	 * Set the new integer value
	 * 
	 * @param newValue
	 *            the new integer value
	 */
	public void setValue(int newValue) {
		// Boxing routes to the inherited setValue rather than recursing into this overload.
		setValue(Integer.valueOf(newValue));
	}

}
