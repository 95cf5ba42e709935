package com.pririto.framework.configuration.advanced.types;

import com.pririto.commons.configuration.advanced.AdvancedConfiguration;
import com.pririto.commons.configuration.advanced.AdvancedPropertyReference;

import java.text.ParseException;
import java.util.NoSuchElementException;

/**
 * {@link BooleanPropertyType}
 */
public class BooleanPropertyType extends AbstractPropertyType<Boolean> {

	/**
	 * Accepted spellings are matched ignoring case but not trimmed. Examples: "YES" reads true,
	 * "0" reads false, " true" fails. setValue stores String.valueOf, so only "true" or "false" is
	 * ever written.
	 */
	private static final BooleanValues[] VALUES = new BooleanValues[] {
			new BooleanValues("true", "false"),
			new BooleanValues("ja", "nein"),
			new BooleanValues("yes", "no"),
			new BooleanValues("1", "0"),
			new BooleanValues("enabled", "disabled"), };

	/**
	 * Constructor without default value
	 * 
	 * @param configuration
	 *            the configuration to search and default-adopt the property
	 * @param propertyReference
	 *            the reference to the property
	 */
	public BooleanPropertyType(AdvancedConfiguration configuration,
			AdvancedPropertyReference propertyReference) {
		super(configuration, propertyReference);
	}

	/**
	 * Constructor for primitive default boolean value
	 * 
	 * @param configuration
	 *            the configuration to search and default-adopt the property
	 * @param propertyReference
	 *            the reference to the property
	 * @param defaultValue
	 *            the initial default value
	 */
	public BooleanPropertyType(AdvancedConfiguration configuration,
			AdvancedPropertyReference propertyReference, boolean defaultValue) {
		// Boxing a primitive means this default is never null, so getValue never throws for lack
		// of a default.
		this(configuration, propertyReference, Boolean.valueOf(defaultValue));
	}

	/**
	 * Constructor for type object default boolean value
	 * 
	 * @param configuration
	 *            the configuration to search and default-adopt the property
	 * @param propertyReference
	 *            the reference to the property
	 * @param defaultValue
	 *            the initial default value. <br>
	 *            If <code>null</code> is passed, the property will never
	 *            get a default value set, and a
	 *            {@link NoSuchElementException} will be thrown on
	 *            {@link #getValue()}, when the property does not exist in the
	 *            configuration
	 */
	public BooleanPropertyType(AdvancedConfiguration configuration,
			AdvancedPropertyReference propertyReference, Boolean defaultValue) {
		super(configuration, propertyReference, defaultValue);
	}

	/**
	 * Retrieve the primitive value of this property.
	 * <p />
	 * <em>Danger notice:</em> see
	 * {@link AbstractPropertyType#getValue()} for
	 * details!
	 * 
	 * @return the boolean value
	 * @throws NoSuchElementException
	 *             according to {@link AbstractPropertyType#getValue()}
	 */
	public boolean getPrimitiveValue() throws NoSuchElementException {
		// Unboxing cannot fail on null: getValue either returns a parsed or default value or
		// throws.
		return getValue().booleanValue();
	}

	@Override
	protected Boolean parseValue(String value) throws ParseException {
		// The first pair that recognises the text decides the value.
		for (BooleanValues syntax : VALUES) {
			if (syntax.canParse(value)) {
				return syntax.getValueOf(value);
			}
		}

		// A null or unrecognised text ends here, which makes getValue fall back to the default.
		throw new ParseException("Could not parse", 0);
	}

	/**
	 * Set the new boolean value
	 * 
	 * @param newValue
	 *            the new boolean value
	 */
	public void setValue(boolean newValue) {
		// The explicit boxing selects the inherited setValue rather than this overload, so it does
		// not recurse.
		setValue(Boolean.valueOf(newValue));
	}

}
