package com.pririto.framework.configuration.advanced.types;

import com.pririto.commons.configuration.advanced.AdvancedConfiguration;
import com.pririto.commons.configuration.advanced.AdvancedPropertyReference;

import java.text.ParseException;

/**
 * {@link LongPropertyType}
 */
public class LongPropertyType extends AbstractPropertyType<Long> {

	/**
	 * Constructor without default value
	 * 
	 * @param configuration
	 *            the configuration to search and default-adopt the property
	 * @param propertyReference
	 *            the reference to the property
	 */
	public LongPropertyType(AdvancedConfiguration configuration,
			AdvancedPropertyReference propertyReference) {
		super(configuration, propertyReference);
	}

	/**
	 * Constructor for primitive default long value
	 * 
	 * @param configuration
	 *            the configuration to search and default-adopt the property
	 * @param propertyReference
	 *            the reference to the property
	 * @param defaultValue
	 *            the initial default value.
	 */
	public LongPropertyType(AdvancedConfiguration configuration,
			AdvancedPropertyReference propertyReference, long defaultValue) {
		// Boxing a primitive means this default is never null.
		super(configuration, propertyReference, Long.valueOf(defaultValue));
	}

	/**
	 * Constructor for type object default long value<br>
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
	public LongPropertyType(AdvancedConfiguration configuration,
			AdvancedPropertyReference propertyReference, Long defaultValue) {
		super(configuration, propertyReference, defaultValue);
	}

	/**
	 * Retrieve the primitive long value for this property type
	 * <p />
	 * <em>Danger notice:</em> see
	 * {@link AbstractPropertyType#getValue()} for
	 * details!
	 * 
	 * @return the long value of the property
	 * @throws NoSuchElementException
	 *             according to {@link AbstractPropertyType#getValue()}
	 */
	public long getPrimitiveValue() {
		// Unboxing is safe; getValue throws NoSuchElementException instead of returning null.
		return getValue().longValue();
	}

	@Override
	protected Long parseValue(String value) throws ParseException {
		try {
			// No whitespace, decimals or "L" suffix are accepted, and "9223372036854775808"
			// overflows. Such text reads as the default.
			return Long.valueOf(value);
		} catch (NumberFormatException e) {
			// Long.valueOf reports null as NumberFormatException too, so null also falls back to
			// the default.
			throw new ParseException(e.getMessage(), 0);
		}
	}

	/**
	 * Set the new long value
	 * 
	 * @param newValue
	 *            the new long value
	 */
	public void setValue(long newValue) {
		// Boxing routes to the inherited setValue rather than recursing into this overload.
		setValue(Long.valueOf(newValue));
	}

}
