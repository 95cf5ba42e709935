package com.pririto.framework.input.types;

import com.pririto.framework.i18n.DirectI18NText;
import com.pririto.framework.input.datatypes.DoubleValueRange;
import com.pririto.framework.input.global.GlobalInputFrameworkOptions;
import com.pririto.framework.input.i18n.Localisation;
import com.pririto.framework.input.inputs.InputFactory;
import com.pririto.framework.input.inputs.TextfieldInput;
import com.pririto.framework.input.inputs.generic.Input;
import com.pririto.framework.input.types.generic.NumericValue;
import com.pririto.framework.input.types.generic.ValueBase;
import com.pririto.framework.input.types.i18n.EmptyValueInformation;
import com.pririto.framework.input.types.i18n.ValueInformation;
import com.pririto.framework.input.validation.InvalidInputResult;
import com.pririto.framework.input.validation.ValidInputResult;
import com.pririto.framework.input.validation.ValidationResult;
import com.pririto.framework.programming.NotYetImplementedException;

import java.text.DecimalFormat;

/**
 * Single-value double-valued scalar.
 */
public class DoubleValue extends ValueBase implements NumericValue
{
	/**
	 * Is this double-valued scalar restricted?
	 */
	private final DoubleValueRange bounds;

	/**
	 * Formatter used by this class. May be <code>null</code>.
	 */
	private DecimalFormat formatter = null;

	/**
	 * @return the formatter
	 */
	public DecimalFormat getFormatter()
	{
		return formatter;
	}

	/**
	 * @param formatter the formatter to set
	 */
	public void setFormatter(final DecimalFormat formatter)
	{
		this.formatter = formatter;
	}

	/**
	 * Unit string for this double-valued scalar.
	 */
	private final String unitString;

	/**
	 * Latest read value. Used as a fallback in case the source cannot be read
	 * at some point.
	 */
	private Double lastValue;

	/**
	 * Creates a new instance, containing no value at all. Will not contain any
	 * range restrictions and will not use units.
	 */
	public DoubleValue()
	{
		this(new EmptyValueInformation());
	}

	/**
	 * Creates an unrestricted empty value.
	 * 
	 * @param localisedInfo Localised information.
	 * 
	 */
	public DoubleValue(final ValueInformation localisedInfo)
	{
		this(localisedInfo, (Double) null, DoubleValueRange.DEFAULT_RANGE,
			(String) null);
	}

	/**
	 * Creates an unrestricted value with no units.
	 * 
	 * @param localisedInfo Localised information.
	 * @param initialValue Initial value. Is not parsed.
	 */
	public DoubleValue(
		final ValueInformation localisedInfo, final double initialValue)
	{
		// The (String) cast picks the unit overload over the DoubleValueRange one; null means no
		// unit.
		this(localisedInfo, initialValue, (String) null);
	}

	/**
	 * Creates an unrestricted value with no units.
	 *
	 * @param localisedInfo Localised information.
	 * @param initialValue Initial value. Is not parsed.
	 */
	public DoubleValue(
		final ValueInformation localisedInfo, final Double initialValue)
	{
		this(localisedInfo, initialValue, (String) null);
	}

	/**
	 * Creates an unrestricted empty value without initial setting.
	 *
	 * @param localisedInfo Localised information.
	 * @param unit Unit to use.
	 */
	public DoubleValue(
		final ValueInformation localisedInfo, final String unit)
	{
		this(localisedInfo, (Double) null, DoubleValueRange.DEFAULT_RANGE, unit);
	}

	/**
	 * Creates an unrestricted value.
	 *
	 * @param localisedInfo Localised information.
	 * @param initialValue Initial value. Is not parsed.
	 * @param unit Unit to use.
	 */
	public DoubleValue(
		final ValueInformation localisedInfo, final double initialValue, final String unit)
	{
		this(localisedInfo, initialValue, DoubleValueRange.DEFAULT_RANGE, unit);
	}

	/**
	 * Creates an unrestricted value.
	 *
	 * @param localisedInfo Localised information.
	 * @param initialValue Initial value. Is not parsed.
	 * @param unit Unit to use.
	 */
	public DoubleValue(
		final ValueInformation localisedInfo,
		final Double initialValue, final String unit)
	{
		this(localisedInfo, initialValue, DoubleValueRange.DEFAULT_RANGE, unit);
	}

	/**
	 * Creates a new unit-less DoubleValue without initial setting.
	 *
	 * @param localisedInfo Localised information.
	 * @param valueRange Range of this double-valued scalar.
	 */
	public DoubleValue(
		final ValueInformation localisedInfo, final DoubleValueRange valueRange)
	{
		this(localisedInfo, (Double) null, valueRange, (String) null);
	}

	/**
	 * Creates a new unit-less DoubleValue.
	 * 
	 * @param localisedInfo Localised information.
	 * @param initialValue Initially set value.
	 * @param valueRange Range of this double-valued scalar.
	 */
	public DoubleValue(
		final ValueInformation localisedInfo,
		final double initialValue,
		final DoubleValueRange valueRange)
	{
		this(localisedInfo, initialValue, valueRange, (String) null);
	}

	/**
	 * Creates a new unit-less DoubleValue.
	 *
	 * @param localisedInfo Localised information.
	 * @param initialValue Initially set value.
	 * @param valueRange Range of this double-valued scalar.
	 */
	public DoubleValue(
		final ValueInformation localisedInfo,
		final Double initialValue,
		final DoubleValueRange valueRange)
	{
		this(localisedInfo, initialValue, valueRange, (String) null);
	}

	/**
	 * Creates a valid double-valued scalar.
	 *
	 * @param localisedInfo Localised information.
	 * @param valueRange Range of this double-valued scalar.
	 * @param unitString Unit to use.
	 */
	public DoubleValue(
		final ValueInformation localisedInfo,
		final DoubleValueRange valueRange,
		final String unitString)
	{
		this(localisedInfo, (Double) null, valueRange, unitString);
	}

	/**
	 * Creates a valid double-valued scalar.
	 *
	 * @param localisedInfo Localised information.
	 * @param initialValue Initially set value.
	 * @param valueRange Range of this double-valued scalar.
	 * @param unitString Unit to use.
	 */
	public DoubleValue(
		final ValueInformation localisedInfo,
		final double initialValue,
		final DoubleValueRange valueRange,
		final String unitString)
	{
		// Boxed so every constructor ends in the Double variant, where null means no initial
		// value.
		this(localisedInfo, new Double(initialValue), valueRange, unitString);
	}

	/**
	 * Creates a valid double-valued scalar.
	 *
	 * @param localisedInfo Localised information.
	 * @param initialValue Initially set value.
	 * @param valueRange Range of this double-valued scalar.
	 * @param unitString Unit to use.
	 */
	public DoubleValue(
		final ValueInformation localisedInfo,
		final Double initialValue,
		final DoubleValueRange valueRange,
		final String unitString)
	{
		super(localisedInfo, initialValue);

		// Every bound and validation method uses the range without a null check, so it must not be
		// null.
		bounds = valueRange;
		this.unitString = determineUnit(localisedInfo, unitString);

		// lastValue stays null unless the base class reports an original value.
		if (hasOriginalValue()) {
			lastValue = initialValue;
		}
	}

	@Override
	public String getRestrictionDescription()
	{
		final StringBuilder resume = new StringBuilder();
		resume.append(Localisation.getLocalizedString("value.abstractDouble.input.description"));
		resume.append(bounds.getIntuitiveDescription());

		return resume.toString();

	}

	/**
	 * Checks whether a given discrete value is within the bounds.
	 * 
	 * @param value The value to check.
	 * 
	 * @return <code>true</code>, iff the value is between the lower and higher bound.
	 */
	public boolean isValueInRange(double value)
	{
		return bounds.isValueInRange(value);
	}

	/**
	 * Retrieves a description of the value's range.
	 * 
	 * @return The description.
	 */
	public String getValueRangeDescription()
	{
		return bounds.getFullDescription();
	}

	/**
	 * Retrieves the lower bound's value.
	 * 
	 * @return The value.
	 */
	public double getLowerBound()
	{
		return bounds.getLowerBound();
	}

	/**
	 * @return the bounds
	 */
	public DoubleValueRange getBounds()
	{
		return bounds;
	}

	/**
	 * Retrieves the upper bound's value.
	 * 
	 * @return The value.
	 */
	public double getUpperBound()
	{
		return bounds.getUpperBound();
	}

	@Override
	public boolean hasLowerBound()
	{
		return bounds.hasLowerRestriction();
	}

	@Override
	public boolean hasUpperBound()
	{
		return bounds.hasUpperRestriction();
	}

	/**
	 * Setzt den Wert entweder direkt in den Input oder, falls keine Eingabe
	 * existiert, als Originalwert.
	 * 
	 * @param value Ein Wert, welche gespeichert werden soll
	 */
	public void setValue(final double value)
	{
		// Uses the instance formatter, which may be null and then gives String.valueOf output.
		setValue(value, getFormatter());
	}

	/**
	 * Sets the value of this double-valued scalar using a specified formatter.
	 *
	 * @param value Wert, welche gespeichert werden soll
	 * @param currentFormatter Formatierer, der für den Input genutzt werden soll.
	 */
	public void setValue(final double value, final DecimalFormat currentFormatter)
	{
		setOriginalValueIfNoSource(value);
		// lastValue is not touched here. The next getValue re-reads the written text, or the
		// original value if there is no source. The text must therefore parse back with
		// Double.parseDouble after optional comma conversion; grouped output such as "1,234.5"
		// would not.
		setInputText(getFormattedValue(value, currentFormatter));
	}

	/**
	 * Ensures that {@link #getSource()} is available.
	 * 
	 * @throws NumberFormatException If there is no source available.
	 */
	protected final void ensureSource() throws NumberFormatException
	{
		if (null == getSource()) {
			throw new NumberFormatException(Localisation.getLocalizedString("errormessage.noboundinput"));
		}
	}

	/**
	 * Retrieves a string representing a given double-valued scalar using a
	 * specified formatter.
	 *
	 * @param valueToFormat The value to format.
	 * @param currentFormatter Formatter to use.
	 *
	 * @return The formatted string.
	 */
	protected final String getFormattedValue(
		double valueToFormat, final DecimalFormat currentFormatter)
	{
		if (null == currentFormatter) {
			// Without a formatter, String.valueOf may use exponent notation, e.g. 1.0E7 for ten
			// million, which Double.parseDouble reads back.
			return String.valueOf(valueToFormat);
		}
		return currentFormatter.format(valueToFormat);
	}

	/**
	 * Checks whether this value has a valid formatter.
	 *
	 * You can either use the internally set formatter or one specifically
	 * given for this instance.
	 *
	 * @return <code>true</code>, if this object has a valid formatter set.
	 */
	public boolean hasFormatter()
	{
		return null != this.getFormatter();
	}

	@Override
	protected ValidationResult[] internalValidation()
	{
		try {
			lastValue = getValue(true);

			// Unboxes lastValue. Double.parseDouble also accepts forms like "NaN", "Infinity" and
			// "1e3", so whether these count as valid depends only on the range.
			if (isValueInRange(lastValue)) {
				return asArray(new ValidInputResult(getSource()));
			}

			// The range description is appended to the localised message and passed on as
			// already-resolved text.
			return asArray(new InvalidInputResult(
				getSource(), new DirectI18NText(Localisation.getLocalizedString("value.error.rangeExceeded") + getValueRangeDescription())));
		} catch (final NumberFormatException e) {
			return asArray(new InvalidInputResult(getSource(), Localisation.getLocalizedText("value.double.error.invalidInput")));
		}
	}

	/**
	 * Gets the currently <em>internally</em> known value (returning 0 if
	 * no value is known).
	 * 
	 * @return The parsed value.
	 */
	public double getValue()
	{
		return getValue(false);
	}

	/**
	 * Retrieves a string from the value's source that is parseable as a
	 * double.
	 *
	 * @return The parseable string
	 */
	private String retrieveParseableSourceText()
	{
		// getSource() is dereferenced directly, so callers must have checked the source first.
		String textualRepresentation = getSource().getText();
		if (GlobalInputFrameworkOptions.isCommaConversionEnabled()) {
			// Every comma becomes a dot, e.g. "3,5" reads as 3.5 and "1,000" as 1.0, so commas
			// cannot serve as grouping separators.
			textualRepresentation = textualRepresentation.replace(',', '.');
		}
		return textualRepresentation;
	}

	/**
	 * Gets the currently <em>internally</em> known value (returning 0 if
	 * no value is known).
	 *
	 * @param internalAccess <code>true</code> if this method is called from
	 *        within this class
	 * @return The parsed value.
	 */
	public double getValue(final boolean internalAccess)
		throws NumberFormatException
	{
		if (hasSource()) {
			try {
				ensureSource();
				// Double.parseDouble ignores leading and trailing whitespace.
				lastValue = Double.parseDouble(retrieveParseableSourceText());
			} catch (final NumberFormatException e) {
				// On external access a failed parse keeps the previous lastValue.
				if (internalAccess) {
					throw e;
				}
			}
		} else {
			// Without a source the original value always replaces lastValue. setValue boxes its
			// double, so the cast holds for values set that way.
			lastValue = (Double) getOriginalValue();
		}

		if (null == lastValue) {
			if (internalAccess) {
				throw new NumberFormatException();
			}
			// External callers get 0 when nothing is known, while lastValue stays null.
			return 0;
		}

		return lastValue;
	}

	@Override
	public String getUnitString()
	{
		return unitString;
	}

	@Override
	protected String getCurrentValueRepresentation()
	{
		// Shares getTextualValue(), so an invalid or missing value is represented as null.
		return getTextualValue();

	}

	@Override
	public String getTextualValue()
	{
		try {
			// Any failure, not only a parse error, yields null.
			return getFormattedValue(getValue(true), this.getFormatter());
		} catch (final Exception e) {
			return null;
		}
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
