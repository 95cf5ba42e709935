package com.pririto.framework.configuration.advanced.types;

import com.pririto.commons.configuration.advanced.AdvancedConfiguration;
import com.pririto.commons.configuration.advanced.AdvancedPropertyReference;

import java.text.ParseException;

/**
 * {@link StringPropertyType}
 */
public class StringPropertyType extends AbstractPropertyType<String> {

	/**
	 * Constructor without default value
	 * 
	 * @param configuration
	 *            the configuration to search and default-adopt the property
	 * @param propertyReference
	 *            the reference to the property
	 */
	public StringPropertyType(AdvancedConfiguration configuration,
			AdvancedPropertyReference propertyReference) {
		// No default, so only a missing property makes getValue throw.
		this(configuration, propertyReference, null);
	}

	/**
	 * Constructor for string default value
	 * 
	 * @param configuration
	 *            the configuration to search and default-adopt the property
	 * @param propertyReference
	 *            the reference to the property
	 * @param defaultValue
	 *            the initial default value.
	 */
	public StringPropertyType(AdvancedConfiguration configuration,
			AdvancedPropertyReference propertyReference, String defaultValue) {
		super(configuration, propertyReference, defaultValue);
	}

	@Override
	protected String parseValue(String value) throws ParseException {
		// Never fails and never trims, so the default is used only when the property is missing. A
		// stored null reads back as the text "null".
		return value;
	}

}
