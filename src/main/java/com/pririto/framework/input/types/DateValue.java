package com.pririto.framework.input.types;

import com.pririto.framework.input.i18n.Localisation;
import com.pririto.framework.input.inputs.InputFactory;
import com.pririto.framework.input.inputs.SpinnerInput;
import com.pririto.framework.input.inputs.generic.Input;
import com.pririto.framework.input.types.generic.ValueBase;
import com.pririto.framework.input.types.i18n.EmptyValueInformation;
import com.pririto.framework.input.types.i18n.ValueInformation;
import com.pririto.framework.input.validation.InvalidInputResult;
import com.pririto.framework.input.validation.ValidInputResult;
import com.pririto.framework.input.validation.ValidationResult;
import com.pririto.framework.programming.NotYetImplementedException;
import com.pririto.framework.system.Base;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.joda.time.DateTime;

/**
 * Single-date-value.
 */
public class DateValue extends ValueBase
{
	/**
	 * Formatter used by this class. May be <code>null</code>.
	 */
	private DateFormat formatter = new SimpleDateFormat("dd.MM.yyyy");

	{
		formatter.setLenient(false);
	}

	/**
	 * Unit string for this value.
	 */
	private final String unitString;

	/**
	 * Latest parsed or set value.
	 */
	private Date lastValue;

	/**
	 * Creates a new instance, containing no value at all. Will not use units.
	 */
	public DateValue()
	{
		this(new EmptyValueInformation());
	}

	/**
	 * Creates an unrestricted empty value.
	 * 
	 * @param valueInformation Localised information.
	 * 
	 */
	public DateValue(final ValueInformation valueInformation)
	{
		this(valueInformation, null);
	}

	/**
	 * Creates a new unit-less DateValue with the given initial value.
	 * 
	 * @param valueInformation Localised information.
	 * @param originalValue Initially set value.
	 */
	public DateValue(final ValueInformation valueInformation, final Date originalValue)
	{
		this(valueInformation, originalValue, null);
	}

	/**
	 * Creates a new DateValue with the given initial value and unit.
	 *
	 * @param valueInformation Localised information.
	 * @param originalValue Initially set value.
	 * @param unitString Unit string for the value.
	 */
	protected DateValue(
		final ValueInformation valueInformation,
		final Date originalValue,
		final String unitString)
	{
		super(valueInformation, originalValue);

		this.unitString = determineUnit(valueInformation, unitString);

		lastValue = null;

		// lastValue starts null and takes the original date only when the base class reports one,
		// so hasValue() is false for a value built without a date.
		if (hasOriginalValue()) {
			lastValue = originalValue;
		}
	}

	@Override
	protected ValidationResult[] internalValidation()
	{
		try {
			// getValue(true) throws both for unparseable text and for a missing date, so both give
			// the same invalid-input result; a successful parse has already updated lastValue.
			lastValue = getValue(true);
			return asArray(new ValidInputResult(getSource()));
		} catch (final ParseException e) {
			return asArray(new InvalidInputResult(getSource(), Localisation.getLocalizedText("value.date.error.invalidInput")));
		}
	}

	@Override
	public boolean hasValue()
	{
		// Reflects the last successful parse or set, not the current text of the input; an
		// unparseable edit leaves the previous answer in place.
		return (null != lastValue);
	}

	/**
	 * Retrieves the value currently stored in this value. Does not trigger an
	 * update, as {@link #getValue()} does.
	 */
	public Date getStoredValue()
	{
		if (null == lastValue) {
			return null;
		}
		// Date is mutable, so callers get a copy and cannot change the stored value through it.
		return new Date(lastValue.getTime());
	}

	/**
	 * Gets the currently <em>internally</em> known value (falling back to the
	 * current date if no value is known).
	 * 
	 * @return The parsed value.
	 */
	public Date getValue()
	{
		try {
			// With internalAccess false, getValue never rethrows, so this catch is not reached in
			// practice.
			return this.getValue(false);
		} catch (final ParseException e) {
			Base.getLogger(this).fatal("Darf nicht passieren.", new Throwable());
			return null;
		}
	}

	/**
	 * Converts getValue() to a Joda DateTime, so with no known date it yields the current time.
	 */
	public DateTime getValueAsDateTime()
	{
		try {
			return new DateTime(this.getValue(false));
		} catch (final ParseException e) {
			Base.getLogger(this).fatal("Darf nicht passieren.", new Throwable());
			return null;
		}

	}

	/**
	 * Gets the currently <em>internally</em> known value (falling back to the
	 * current date if no value is known).
	 *
	 * @param internalAccess <code>true</code> if this method is called from
	 *            within this class
	 * @return The parsed value.
	 */
	public Date getValue(final boolean internalAccess) throws ParseException
	{
		// Without a source the stored date is kept as is; unlike the numeric values, the original
		// value is not re-read here.
		if (hasSource()) {
			try {
				ensureSource();
				// DateFormat.parse(String) parses from the start of the text and need not consume
				// all of it.
				final Date parsedDate = this.getFormatter().parse(getSource().getText());
				lastValue = parsedDate;
			} catch (final ParseException e) {
				if (internalAccess) {
					throw e;
				}
			}
		}

		if (null == lastValue) {
			if (internalAccess) {
				// Empty message and offset 0; callers map this to a localised error text.
				throw new ParseException("", 0);
			}
			// The current time is returned but not stored, so hasValue() stays false.
			return new Date();
		}

		return getStoredValue();
	}

	@Override
	protected String getCurrentValueRepresentation()
	{
		// Empty text here rather than the current-date fallback that getValue() would give.
		if (!hasValue()) {
			return "";
		}
		// getValue() re-reads the source, so this may update lastValue as a side effect.
		return getDateRepresentation(getValue());
	}

	/**
	 * Ensures that {@link #getSource()} is available.
	 * 
	 * @throws ParseException If there is no source available.
	 */
	private void ensureSource() throws ParseException
	{
		if (null == getSource()) {
			throw new ParseException(Localisation.getLocalizedString("errormessage.noboundinput"), 0);
		}
	}

	@Override
	public String getRestrictionDescription()
	{
		final StringBuffer resume = new StringBuffer();
		resume.append(Localisation.getLocalizedString("value.date.input.description"));
		return resume.toString();
	}

	@Override
	public String getUnitString()
	{
		return unitString;
	}

	@Override
	public String getTextualValue()
	{
		try {
			// Reparses the input. For text that does not parse, "" is returned only for empty text
			// on a value that may be empty; otherwise the result is null.
			return getDateRepresentation(getValue(true));
		} catch (final ParseException e) {
			return getEmptyTextFromSource();
		}
	}

	/**
	 * Retrieves an empty textual value from the source if possible.
	 *
	 * @return The empty value represented as a string, or <code>null</code> if
	 *         none was found.
	 */
	protected String getEmptyTextFromSource()
	{
		final Input input = getSource();
		if (null == input) {
			return null;
		}

		final String inputText = input.getText();
		// Relies on the input returning non-null text.
		if (inputText.isEmpty() && canBeEmpty()) {
			return "";
		}

		return null;
	}

	/**
	 * Retrieves a nice representation of a given date, based on this classes
	 * formatter, if it exists.
	 * 
	 * @param value The date whose representation to return.
	 * 
	 * @return The nice representation.
	 */
	private String getDateRepresentation(final Date value)
	{
		// After setFormatter(null), representations fall back to Date.toString().
		if (hasFormatter()) {
			return getFormatter().format(value);
		}
		return String.valueOf(value);

	}

	/**
	 * Setzt den Wert entweder direkt in den Input oder, falls keine Eingabe
	 * existiert, als Originalwert.
	 * 
	 * @param value Ein Wert, welche gespeichert werden soll
	 */
	public void setValue(final Date value)
	{
		setOriginalValueIfNoSource(value);

		if (null == value) {
			lastValue = null;
		} else {
			// Copied for the same reason as in getStoredValue(). A null value clears the stored
			// date and writes empty text.
			lastValue = new Date(value.getTime());
		}

		final String representation = (null == value) ? "" : getDateRepresentation(value);

		setInputText(representation);
	}

	/**
	 * Checks whether this value has a valid formatter.
	 * 
	 * You can either use the internally set formatter or one specifically given
	 * for this instance.
	 * 
	 * @return <code>true</code>, if this object has a valid formatter set.
	 */

	public boolean hasFormatter()
	{
		return null != this.getFormatter();
	}

	/**
	 * Represent a new value with a given formatter.
	 * 
	 * @param value The new value to store.
	 * @param newFormatter The formatter to use.
	 */
	public void setValue(final Date value, final DateFormat newFormatter)
	{
		// Set first so the text written by setValue already uses the new formatter; it also stays
		// in place for later parsing.
		this.setFormatter(newFormatter);
		this.setValue(value);
	}

	/**
	 * @return the formatter
	 */
	public DateFormat getFormatter()
	{
		return formatter;
	}

	/**
	 * @param formatter the formatter to set
	 */
	public void setFormatter(final DateFormat formatter)
	{
		this.formatter = formatter;
	}

	@Override
	public Input createNaturalInput()
	{
		return new SpinnerInput(this);
	}

	@Override
	public Input createNaturalInput(final InputFactory factory)
	{
		throw new NotYetImplementedException("createNaturalInput");
	}
}
