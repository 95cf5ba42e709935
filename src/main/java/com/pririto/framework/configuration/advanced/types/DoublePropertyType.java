package com.pririto.framework.configuration.advanced.types;

import com.pririto.commons.configuration.advanced.AdvancedConfiguration;
import com.pririto.commons.configuration.advanced.AdvancedPropertyReference;

import java.text.ParseException;

/**
 * {@link DoublePropertyType}
 */
public class DoublePropertyType extends AbstractPropertyType<Double> {

	/**
	 * Constructor without default value
	 * 
	 * @param configuration
	 *            the configuration to search and default-adopt the property
	 * @param propertyReference
	 *            the reference to the property
	 */
	public DoublePropertyType(AdvancedConfiguration configuration,
			AdvancedPropertyReference propertyReference) {
		super(configuration, propertyReference);
	}

	/**
	 * Constructor for primitive default double value
	 * 
	 * @param configuration
	 *            the configuration to search and default-adopt the property
	 * @param propertyReference
	 *            the reference to the property
	 * @param defaultValue
	 *            the initial default value.
	 */
	public DoublePropertyType(AdvancedConfiguration configuration,
			AdvancedPropertyReference propertyReference, double defaultValue) {
		// Boxing a primitive means this default is never null.
		super(configuration, propertyReference, Double.valueOf(defaultValue));
	}

	/**
	 * Constructor for type object default double value<br>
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
	public DoublePropertyType(AdvancedConfiguration configuration,
			AdvancedPropertyReference propertyReference, Double defaultValue) {
		super(configuration, propertyReference, defaultValue);
	}

	/**
	 * Retrieve the primitive double value for this property type
	 * <p />
	 * <em>Danger notice:</em> see
	 * {@link AbstractPropertyType#getValue()} for
	 * details!
	 * 
	 * @return the double value of the property
	 * @throws NoSuchElementException
	 *             according to {@link AbstractPropertyType#getValue()}
	 */
	public double getPrimitiveValue() {
		// Unboxing is safe; getValue throws NoSuchElementException instead of returning null.
		return getValue().doubleValue();
	}

	@Override
	protected Double parseValue(String value) throws ParseException {
		try {
			// Double.valueOf ignores surrounding whitespace and accepts forms like "1e3" (1000.0),
			// "NaN" and "Infinity". Too-large input such as "1e400" becomes Infinity rather than
			// an error.
			return Double.valueOf(value);
		} catch (NumberFormatException e) {
			// Converting to ParseException makes getValue fall back to the default. A null text
			// throws NullPointerException, which is not converted.
			throw new ParseException(e.getMessage(), 0);
		}
	}

	/**
	 * Set the new double value
	 * 
	 * @param newValue
	 *            the new double value
	 */
	public void setValue(double newValue) {
		// Boxing routes to the inherited setValue. Double.toString output such as "1.0E7" parses
		// back.
		setValue(Double.valueOf(newValue));
	}

}
