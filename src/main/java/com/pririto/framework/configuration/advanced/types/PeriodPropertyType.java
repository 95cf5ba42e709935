package com.pririto.framework.configuration.advanced.types;

import com.pririto.commons.configuration.advanced.AdvancedConfiguration;
import com.pririto.commons.configuration.advanced.AdvancedPropertyReference;
import com.pririto.framework.datetime.PeriodParser;

import java.text.ParseException;

import org.joda.time.Period;
import org.joda.time.format.PeriodFormat;

/**
 * Property retrieval for {@link Period}s.
 */
public class PeriodPropertyType extends AbstractPropertyType<Period> {

	/**
	 * Constructor
	 * 
	 * @param configuration
	 *            the configuration to search and default-adopt the property
	 * @param propertyReference
	 *            the reference to the property
	 */
	public PeriodPropertyType(AdvancedConfiguration configuration,
			AdvancedPropertyReference propertyReference) {
		// No default, so a missing or unparseable property makes getValue throw
		// NoSuchElementException.
		super(configuration, propertyReference);
	}

	/**
	 * Constructor
	 * 
	 * @param configuration
	 *            the configuration to search and default-adopt the property
	 * @param propertyReference
	 *            the reference to the property
	 * @param defaultValue
	 *            the default value of the property
	 */
	public PeriodPropertyType(AdvancedConfiguration configuration,
			AdvancedPropertyReference propertyReference, Period defaultValue) {
		super(configuration, propertyReference, defaultValue);
	}

	@Override
	protected String getStringValueOf(Period newValue) {
		// Joda's default word-based format is written. parseValue must accept that form, or stored
		// periods read back as the default.
		return PeriodFormat.getDefault().print(newValue);
	}

	@Override
	protected Period parseValue(String value) throws ParseException {
		try {
			// A new parser is created on every read, so no parser state is shared between calls.
			return new PeriodParser().parseFrom(value);
		} catch (IllegalArgumentException e) {
			// Malformed text falls back to the default instead of escaping getValue.
			throw new ParseException(e.getMessage(), 0);
		}
	}

}
