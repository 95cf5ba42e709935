package com.pririto.framework.configuration.advanced.types;

import com.pririto.commons.configuration.advanced.AdvancedConfiguration;
import com.pririto.commons.configuration.advanced.AdvancedPropertyReference;
import com.pririto.framework.datatypes.collections.IterableUtil;
import com.pririto.framework.text.transformation.StringJoin;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements a comma separated string type
 * <em>(The trim() method will be called for each parsed part)</em>
 */
public class CommaSeparatedStringIterablePropertyType extends
		IterablePropertyType<String> {

	/**
	 * Used as a String.split regex. A comma has no special meaning there, so it splits literally.
	 */
	private static final String SEPARATOR = ",";

	/**
	 * Constructor.
	 * 
	 * @param configuration
	 *            the configuration to search and default-adopt the property
	 * @param propertyReference
	 *            the reference to the property
	 * @param defaultValue
	 *            the optional default value (may be <code>null</code>)
	 */
	public CommaSeparatedStringIterablePropertyType(
			AdvancedConfiguration configuration,
			AdvancedPropertyReference propertyReference,
			Iterable<String> defaultValue) {
		super(configuration, propertyReference, SEPARATOR, defaultValue);
	}

	/**
	 * Constructor without default value.
	 * 
	 * @param configuration
	 *            the configuration to search and default-adopt the property
	 * @param propertyReference
	 *            the reference to the property
	 */
	public CommaSeparatedStringIterablePropertyType(
			AdvancedConfiguration configuration,
			AdvancedPropertyReference propertyReference) {
		// No default, so a missing property makes getValue throw NoSuchElementException.
		this(configuration, propertyReference, null);
	}

	/**
	 * @see com.pririto.framework.configuration.advanced.types.AbstractPropertyType#parseValue(java.lang.String)
	 */
	@Override
	protected Iterable<String> parseValue(String textualValue)
			throws ParseException {
		// Any non-null text parses, so the default is used only when the property is missing.
		return getIterableFrom(textualValue);
	}

	/**
	 * Set the value from the given textual value, which is split by the
	 * configured separator ({@value #SEPARATOR}).
	 * 
	 * @param textualValue
	 *            the comma separated value
	 */
	public void setValue(String textualValue) {
		// Splitting and trimming happen first, so the stored text comes from getStringValueOf, not
		// from the given text verbatim.
		setValue(getIterableFrom(textualValue));
	}

	/**
	 * Retrieve the iterable from the given textual value.
	 * 
	 * @param textualValue
	 *            the textual value
	 * @return the out value
	 */
	protected Iterable<String> getIterableFrom(String textualValue) {
		// Split drops trailing empty parts before trimming. Example: " a , b ,," gives [a, b], but
		// ", ," gives ["", ""], and "" gives one empty element.
		List<String> result = new ArrayList<String>();

		for (String value : split(textualValue)) {
			result.add(value.trim());
		}

		return IterableUtil.getSizedIterableFor(result);
	}

	/**
	 * Joins the iterable values comma separated.
	 * 
	 * @see com.pririto.framework.configuration.advanced.types.AbstractPropertyType#getStringValueOf(java.lang.Object)
	 */
	@Override
	protected String getStringValueOf(Iterable<String> value) {
		// The joined text is split again on every read, so an element that contains a comma comes
		// back as several elements.
		return StringJoin.commaSeparated(value);
	}

}
