package com.pririto.framework.input.types;

import com.pririto.framework.input.datatypes.EmailAddress;
import com.pririto.framework.input.datatypes.EmailFormatException;
import com.pririto.framework.input.i18n.Localisation;
import com.pririto.framework.input.inputs.InputFactory;
import com.pririto.framework.input.inputs.TextfieldInput;
import com.pririto.framework.input.inputs.generic.Input;
import com.pririto.framework.input.types.generic.ValueBase;
import com.pririto.framework.input.types.i18n.EmptyValueInformation;
import com.pririto.framework.input.types.i18n.ValueInformation;
import com.pririto.framework.input.validation.InvalidInputResult;
import com.pririto.framework.input.validation.ValidInputResult;
import com.pririto.framework.input.validation.ValidationResult;
import com.pririto.framework.programming.NotYetImplementedException;

/**
 * Single email address value.
 */
public class EmailValue extends ValueBase
{
	/**
	 * Holds the last actually parsed email address.
	 */
	private EmailAddress lastValue;

	/**
	 * Creates a new instance, containing no value at all. Will not use units.
	 */
	public EmailValue()
	{
		this(new EmptyValueInformation());
	}

	/**
	 * Creates an unrestricted empty value.
	 * 
	 * @param valueInformation Localised information.
	 * 
	 */
	public EmailValue(final ValueInformation valueInformation)
	{
		// An empty string is passed on as the original value; if EmailAddress rejects it, only a
		// warning is logged.
		this(valueInformation, "");
	}

	/**
	 * Creates a new unit-less EmailValue with the given initial value.
	 * 
	 * @param valueInformation Localised information.
	 * @param initialValue Initially set value.
	 */
	public EmailValue(final ValueInformation valueInformation, final String initialValue)
	{
		super(valueInformation, initialValue);

		if (initialValue != null) {
			try {
				// A malformed initial string does not fail construction; lastValue simply stays
				// null.
				lastValue = new EmailAddress(initialValue);
			} catch (final EmailFormatException e) {
				getLogger().warn("Wrong format.", e);
			}
		}
	}

	@Override
	protected ValidationResult[] internalValidation()
	{
		// Requires a bound source. Only checks the text; lastValue is updated later by getValue.
		final boolean validString = EmailAddress.isValidString(getSource().getText());
		if (!validString) {
			return asArray(new InvalidInputResult(getSource(), Localisation.getLocalizedText("value.email.error.invalidInput")));
		}
		return asArray(new ValidInputResult(getSource()));
	}

	/**
	 * gets the current Value
	 * @return the current Value
	 */
	public EmailAddress getAddress()
	{
		return getValue();
	}

	/**
	 * gets the current Value
	 * @return the current Value
	 */
	public EmailAddress getValue()
	{
		// EmailFormatException must be unchecked, since this method neither catches nor declares
		// it.
		return getValue(false);
	}

	/**
	 * Gets the currently <em>internally</em> known value (keeping the last
	 * known address if the input cannot be parsed).
	 * 
	 * @param internalAccess <code>true</code> if this method is called from
	 *        within this class
	 * @return The parsed value.
	 */

	public EmailAddress getValue(final boolean internalAccess) throws EmailFormatException
	{
		try {
			// A missing source also raises EmailFormatException, so external callers then get the
			// last address, possibly null.
			ensureSource();
			lastValue = new EmailAddress(getSource().getText());
			return lastValue;
		} catch (final EmailFormatException e) {
			if (internalAccess) {
				throw e;
			}
			return lastValue;
		}
	}

	/**
	 * Ensures that {@link #getSource()} is available.
	 * 
	 * @throws EmailFormatException If there is no source available.
	 */
	private void ensureSource() throws EmailFormatException
	{
		if (null == getSource()) {
			throw new EmailFormatException(Localisation.getLocalizedString("errormessage.noboundinput"));
		}

	}

	@Override
	public String getRestrictionDescription()
	{
		return Localisation.getLocalizedString("value.email.input.description");
	}

	/**
	 * gets the unit of this Value. Currently there is no unit...
	 * 
	 * @return the Unit
	 */
	@Override
	public String getUnitString()
	{
		return "";
	}

	/**
	 * setzt den Wert direkt in den Input oder, falls keine Eingabe existiert,
	 * als Originalwert.
	 * 
	 * @param value Ein Wert, welche gespeichert werden soll
	 */
	public void setValue(final EmailAddress value)
	{
		setOriginalValueIfNoSource(value);
		// value must not be null; its address text is written to the input.
		setInputText(value.getAddress());
	}

	@Override
	protected String getCurrentValueRepresentation()
	{
		// No known address gives an empty text.
		return null == getValue() ? "" : String.valueOf(getValue());
	}

	/**
	 * Accesses the current email, using the getValue(). Please use it carefully.
	 * 
	 * @return Die Email als Eingabe-Validierbares String.
	 */
	@Override
	public String getTextualValue()
	{
		final StringBuffer result = new StringBuffer();
		// A null address gives an empty string.
		result.append(null == getValue() ? "" : getValue());
		return result.toString();
	}

	@Override
	public Input createNaturalInput()
	{
		return new TextfieldInput(this);
	}

	@Override
	public Input createNaturalInput(final InputFactory factory)
	{
		throw new NotYetImplementedException("createNaturalInput");
	}
}
