package com.pririto.framework.configuration.advanced.types;

import com.pririto.commons.configuration.advanced.AdvancedConfiguration;
import com.pririto.commons.configuration.advanced.AdvancedPropertyReference;

import java.text.ParseException;

/**
 * {@link FloatPropertyType}
 */
public class FloatPropertyType extends AbstractPropertyType<Float> {

	/**
	 * Constructor without default value
	 * 
	 * @param configuration
	 *            the configuration to search and default-adopt the property
	 * @param propertyReference
	 *            the reference to the property
	 */
	public FloatPropertyType(AdvancedConfiguration configuration,
			AdvancedPropertyReference propertyReference) {
		super(configuration, propertyReference);
	}

	/**
	 * Constructor for primitive default float value
	 * 
	 * @param configuration
	 *            the configuration to search and default-adopt the property
	 * @param propertyReference
	 *            the reference to the property
	 * @param defaultValue
	 *            the initial default value.
	 */
	public FloatPropertyType(AdvancedConfiguration configuration,
			AdvancedPropertyReference propertyReference, float defaultValue) {
		// Boxing a primitive means this default is never null.
		super(configuration, propertyReference, Float.valueOf(defaultValue));
	}

	/**
	 * Constructor for type object default float value<br>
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
	public FloatPropertyType(AdvancedConfiguration configuration,
			AdvancedPropertyReference propertyReference, Float defaultValue) {
		super(configuration, propertyReference, defaultValue);
	}

	/**
	 * Retrieve the primitive float value for this property type
	 * <p />
	 * <em>Danger notice:</em> see
	 * {@link AbstractPropertyType#getValue()} for
	 * details!
	 * 
	 * @return the float value of the property
	 * @throws NoSuchElementException
	 *             according to {@link AbstractPropertyType#getValue()}
	 */
	public float getPrimitiveValue() {
		// Unboxing is safe; getValue throws NoSuchElementException instead of returning null.
		return getValue().floatValue();
	}

	@Override
	protected Float parseValue(String value) throws ParseException {
		try {
			// Surrounding whitespace is ignored. Out-of-range text such as "1e39" becomes
			// Infinity, not an error.
			return Float.valueOf(value);
		} catch (NumberFormatException e) {
			// Converting to ParseException makes getValue fall back to the default. A null text
			// throws NullPointerException, which is not converted.
			throw new ParseException(e.getMessage(), 0);
		}
	}

	/**
	 * Set the new float value
	 * 
	 * @param newValue
	 *            the new float value
	 */
	public void setValue(float newValue) {
		// Boxing routes to the inherited setValue. Float.toString output parses back to the same
		// float.
		setValue(Float.valueOf(newValue));
	}

}
