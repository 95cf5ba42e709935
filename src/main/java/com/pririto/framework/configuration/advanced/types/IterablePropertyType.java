package com.pririto.framework.configuration.advanced.types;

import com.pririto.commons.configuration.advanced.AdvancedConfiguration;
import com.pririto.commons.configuration.advanced.AdvancedPropertyReference;

/**
 * General type for iterable properties
 * 
 * @param <TYPE>
 *            the type contained in the iterable list
 */
public abstract class IterablePropertyType<TYPE> extends
		AbstractPropertyType<Iterable<TYPE>> {

	/**
	 * delimiter (regular expression) used to split the textual value
	 */
	private final String delimiter;

	public IterablePropertyType(AdvancedConfiguration configuration,
			AdvancedPropertyReference propertyReference, String delimiter,
			Iterable<TYPE> defaultValue) {
		super(configuration, propertyReference, defaultValue);
		// Must be a valid, non-null regular expression, because split passes it to String.split.
		this.delimiter = delimiter;
	}

	public IterablePropertyType(AdvancedConfiguration configuration,
			AdvancedPropertyReference propertyReference, String delimiter) {
		// No default, so a missing property makes getValue throw NoSuchElementException.
		this(configuration, propertyReference, delimiter, null);
	}

	protected String[] split(String textualValue) {
		// String.split drops trailing empty parts: "a,b," gives two elements. A null text throws
		// NullPointerException.
		return textualValue.split(delimiter);
	}

}
