package com.pririto.framework.configuration.advanced.types;

import com.pririto.commons.configuration.advanced.AdvancedConfiguration;
import com.pririto.commons.configuration.advanced.AdvancedPropertyReference;

import java.text.ParseException;

import javax.measure.quantity.Quantity;

import org.jscience.physics.amount.Amount;

/**
 * {@link QuantityPropertyType}
 * 
 * @param <Q>
 *            the type of the physical property, this type models
 */
public class QuantityPropertyType<Q extends Quantity> extends
		AbstractPropertyType<Amount<Q>> {

	/**
	 * Constructor
	 * 
	 * @param configuration
	 *            the configuration to search and default-adopt the property
	 * @param propertyReference
	 *            the reference to the property
	 */
	public QuantityPropertyType(AdvancedConfiguration configuration,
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
	public QuantityPropertyType(AdvancedConfiguration configuration,
			AdvancedPropertyReference propertyReference,
			Amount<Q> defaultValue) {
		super(configuration, propertyReference, defaultValue);
	}

	@Override
	protected Amount<Q> parseValue(String value) throws ParseException {
		try {
			// The value is written with the inherited String.valueOf, so it must be text that
			// Amount.valueOf can read back.
			return (Amount<Q>) Amount.valueOf(value);
		} catch (RuntimeException e) {
			// Every runtime failure is mapped, so malformed text falls back to the default instead
			// of escaping getValue.
			throw new ParseException(e.getMessage(), 0);
		}
	}

}
