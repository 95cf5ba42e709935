package com.pririto.framework.configuration.advanced.types;

import java.text.ParseException;

/**
 * Helper for supporting a value language for {@link Boolean}s instead of
 * {@link Boolean#parseBoolean(String)}.
 */
public class BooleanValues {

	/**
	 * Both names must be non-null, because compareValues calls equalsIgnoreCase on them.
	 */
	private final String positiveValue;
	private final String negativeValue;

	public BooleanValues(String positiveValue, String negativeValue) {
		this.positiveValue = positiveValue;
		this.negativeValue = negativeValue;
	}

	/**
	 * Retrieve the negative value name of the boolean value.
	 * 
	 * @return the negative value name
	 */
	public String getNegativeValue() {
		return negativeValue;
	}

	/**
	 * Retrieve the positive value name of the boolean value.
	 * 
	 * @return the positive value name
	 */
	public String getPositiveValue() {
		return positiveValue;
	}

	/**
	 * Retrieve the boolean value, that is represented by the given value name.
	 * This is determined by the {@link #isPositiveValue(String)} and
	 * {@link #isNegativeValue(String)}.
	 * 
	 * @param value
	 *            value name to get the boolean value for
	 * @return the boolean value
	 * @throws ParseException
	 *             if the given value could not be determined
	 */
	public boolean getValueOf(String value) throws ParseException {
		// Positive is checked first, so if both names are equal ignoring case, the result is true.
		if (isPositiveValue(value)) {
			return true;
		}

		if (isNegativeValue(value)) {
			return false;
		}

		// Reached for null as well as for unknown text.
		throw new ParseException("Could not determine value for: " + value, 0);
	}

	/**
	 * Retrieve the string value for the given boolean value.
	 * 
	 * @param value
	 *            the boolean value
	 * @return the string value
	 *         <p>
	 *         <em>negative value:</em> {@link #getNegativeValue()}
	 *         </p>
	 *         <p>
	 *         <em>positive value:</em> {@link #getPositiveValue()}
	 *         </p>
	 */
	public String getValueOf(boolean value) {
		if (value) {
			return getPositiveValue();
		}

		return getNegativeValue();
	}

	/**
	 * Determine if the given value is a positive value.
	 * 
	 * @param value
	 *            the value
	 * @return <code>true</code>, if the given value is a positive value.
	 */
	public boolean isPositiveValue(String value) {
		return compareValues(getPositiveValue(), value);
	}

	/**
	 * Determine if the given value is a negative value.
	 * 
	 * @param value
	 *            the value
	 * @return <code>true</code>, if the given value is a negative value.
	 */
	public boolean isNegativeValue(String value) {
		return compareValues(getNegativeValue(), value);
	}

	/**
	 * Compare the internal and external values for equality, ignoring case.
	 */
	protected boolean compareValues(String internalValue, String externalValue) {
		// A null externalValue gives false, never an exception. Example: "Ja" matches "ja".
		return internalValue.equalsIgnoreCase(externalValue);
	}
	
	/**
	 * Determine if this values collection can parse the given value.
	 * 
	 * @param value
	 *            the value
	 * @return <code>true</code>, if it can parse the given value.
	 */
	public boolean canParse(String value) {
		// Lets callers test before getValueOf and avoid its ParseException.
		return isPositiveValue(value) || isNegativeValue(value);
	}

}
