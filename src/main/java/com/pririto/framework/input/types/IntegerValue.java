package com.pririto.framework.input.types;

import com.pririto.framework.i18n.DirectI18NText;
import com.pririto.framework.input.datatypes.IntegerValueRange;
import com.pririto.framework.input.i18n.Localisation;
import com.pririto.framework.input.inputs.InputFactory;
import com.pririto.framework.input.inputs.SpinnerInput;
import com.pririto.framework.input.inputs.generic.BoundAwareInput;
import com.pririto.framework.input.inputs.generic.Input;
import com.pririto.framework.input.types.generic.NumericValue;
import com.pririto.framework.input.types.generic.ValueBase;
import com.pririto.framework.input.types.i18n.ValueInformation;
import com.pririto.framework.input.validation.InvalidInputResult;
import com.pririto.framework.input.validation.ValidInputResult;
import com.pririto.framework.input.validation.ValidationResult;
import com.pririto.framework.programming.NotYetImplementedException;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.DecimalFormat;
import java.text.ParsePosition;

/**
 * Single-value integer scalar.
 */
public class IntegerValue extends ValueBase implements NumericValue
{
	/**
	 * Formatter used by this class. May be <code>null</code>.
	 */
	private DecimalFormat formatter = null;

	/**
	 * Is this value restricted?
	 */
	private IntegerValueRange bounds;

	/**
	 * Unit string for this value.
	 */
	private String unitString;

	/**
	 * Latest read value. Used as a fallback in case the source cannot be read
	 * at some point.
	 */
	private int lastValue;

	/**
	 * Creates an unrestricted empty value without initial setting.
	 * Will not use units.
	 * 
	 * @param valueInfo Localised information.
	 * 
	 */
	public IntegerValue(final ValueInformation valueInfo)
	{
		this(valueInfo, null, new IntegerValueRange(), null);
	}

	/**
	 * Creates an unrestricted value with an initial setting.
	 * Will not use units.
	 * 
	 * @param valueInfo Localised information.
	 * @param originalValue Initial value to use.
	 * 
	 */
	public IntegerValue(final ValueInformation valueInfo, final int originalValue)
	{
		this(valueInfo, Integer.valueOf(originalValue));
	}

	/**
	 * Creates an unrestricted value with an initial setting.
	 * Will not use units.
	 * 
	 * @param valueInfo Localised information.
	 * @param originalValue Initial value to use.
	 * 
	 */
	public IntegerValue(final ValueInformation valueInfo, final Integer originalValue)
	{
		// The null here is the unit; overload resolution picks the Integer/String constructor
		// because it needs no unboxing.
		this(valueInfo, originalValue, null);
	}

	/**
	 * Creates an unrestricted empty value without initial setting.
	 * @param unitString Unit of this value.
	 * @param valueInfo Localised information.
	 */
	public IntegerValue(final ValueInformation valueInfo, final String unitString)
	{
		this(valueInfo, null, new IntegerValueRange(), unitString);
	}

	/**
	 * Creates an unrestricted value with an initial setting.
	 * @param originalValue Initial value to use.
	 * @param unitString Unit of this value.
	 * @param valueInfo Localised information.
	 */
	public IntegerValue(final ValueInformation valueInfo, final Integer originalValue, final String unitString)
	{
		this(valueInfo, originalValue, new IntegerValueRange(), unitString);
	}


	/**
	 * Creates a unit-less value without initial setting.
	 * @param valueInfo Localised information.
	 * @param valueRange Range für Bounds am IntegerValue.
	 */
	public IntegerValue(final ValueInformation valueInfo, final IntegerValueRange valueRange)
	{
		this(valueInfo, null, valueRange, null);
	}

	/**
	 * Creates a unit-less value with an initial setting.
	 * @param initialValue Initial value to use.
	 * @param valueInfo Localised information.
	 * @param valueRange Range für Bounds am IntegerValue.
	 */
	public IntegerValue(final ValueInformation valueInfo, final int initialValue, final IntegerValueRange valueRange)
	{
		this(valueInfo, Integer.valueOf(initialValue), valueRange, null);
	}

	/**
	 * Creates a value without initial setting.
	 * @param valueInfo Localised information.
	 * @param valueRange Range.
	 * @param unitString einheit
	 */
	public IntegerValue(final ValueInformation valueInfo, final IntegerValueRange valueRange, final String unitString)
	{
		this(valueInfo, null, valueRange, unitString);
	}

	/**
	 * Creates a new IntegerValue.
	 * 
	 * @param valueInfo Localised information.
	 * @param initialVal Initial value to use, may be <code>null</code>.
	 * @param valueRange Range whose bounds to use.
	 * @param unitString Unit of this value.
	 * 
	 */
	protected IntegerValue(
		final ValueInformation valueInfo,
		final Integer initialVal,
		final IntegerValueRange valueRange,
		final String unitString)
	{
		super(valueInfo, initialVal);

		this.bounds = valueRange;

		this.unitString = determineUnit(valueInfo, unitString);

		if (hasOriginalValue()) {
			// Unboxes initialVal, so it must be non-null whenever hasOriginalValue() is true;
			// otherwise lastValue keeps its default 0, which is then the fallback.
			lastValue = initialVal;
		}
	}

	/**
	 * Setzt Grenzen nachtraeglich.
	 *
	 * @param newBounds Die neuen Grenzen.
	 */
	public void setValueRange(final IntegerValueRange newBounds)
	{
		this.bounds = newBounds;
		final Input currentInput = getSource();
		// A bound-aware input is told to adopt the new limits; the current value is not
		// revalidated here.
		if (null != currentInput && currentInput instanceof BoundAwareInput) {
			((BoundAwareInput) currentInput).adjustBounds();
		}
	}


	@Override
	protected ValidationResult[] internalValidation()
	{
		try {
			// The parsed int is checked against the current range, which setValueRange may have
			// replaced.
			lastValue = getValue(true);

			if (bounds.isValueInRange(lastValue)) {
				return asArray(new ValidInputResult(getSource()));
			}

			return asArray(new InvalidInputResult(
				getSource(), new DirectI18NText(Localisation.getLocalizedString("value.error.rangeExceeded") + bounds.getFullDescription())));
		} catch (final NumberFormatException e) {
			return asArray(new InvalidInputResult(getSource(), Localisation.getLocalizedText("value.integer.error.invalidInput")));
		}
	}

	/**
	 * Gets the currently <em>internally</em> known value (falling back to the
	 * last known value if it cannot be parsed).
	 * 
	 * @return The parsed value.
	 */
	public int getValue()
	{
		return getValue(false);
	}

	/**
	 * Gets the currently <em>internally</em> known value (falling back to the
	 * last known value if it cannot be parsed).
	 * 
	 * @param internalAccess <code>true</code> if this method is called from
	 *        within this class
	 * @return The parsed value.
	 */
	public int getValue(final boolean internalAccess) throws NumberFormatException
	{
		try {
			if (hasSource()) {
				ensureSource();
				// Integer.parseInt rejects whitespace and decimal points; such text goes to the
				// decimal fallback below.
				lastValue = Integer.parseInt(getSource().getText());
			} else {
				// Without a source, a null original value fails unboxing with a
				// NullPointerException, which the catch below handles like a parse error. setValue
				// boxes its int, so the cast holds.
				lastValue = (Integer) getOriginalValue();
			}

			return lastValue;
		} catch (final RuntimeException e) {
			final Integer formattedValue = parseFormatted();
			if (null != formattedValue) {
				lastValue = formattedValue;
				return lastValue;
			}
			try {
				// Accept decimal notations of integral values, e.g. "5.0"
				ensureSource();
				final BigDecimal decimal = new BigDecimal(getSource().getText());
				final BigInteger integer = decimal.toBigInteger();
				final BigDecimal compare = new BigDecimal(integer);
				// compareTo ignores scale, so "5.00" matches 5 where equals would not; "5.5"
				// fails, and "1e3" gives 1000. A number past int fails as well.
				if (decimal.compareTo(compare) == 0 && integer.bitLength() < 32) {
					lastValue = integer.intValue();
					return lastValue;
				}
			} catch (final NumberFormatException e1) {
				if (internalAccess) {
					throw e1;
				}
				// lastValue is unchanged by the failed attempt.
				return lastValue;
			}

			if (internalAccess) {
				// Reached only with a bound source and a non-integral decimal or one past int, so
				// e is the parseInt error.
				throw e;
			}

			return lastValue;
		}
	}

	/**
	 * Parses the source text with the current formatter, if any.
	 * 
	 * @return The integral value, or <code>null</code> if it cannot be parsed.
	 */
	private Integer parseFormatted()
	{
		if (null == formatter || null == getSource() || null == getSource().getText()) {
			return null;
		}
		final String text = getSource().getText();
		final ParsePosition pos = new ParsePosition(0);
		final Number parsed = formatter.parse(text, pos);
		if (null == parsed || pos.getIndex() != text.length()) {
			return null;
		}
		final double d = parsed.doubleValue();
		if (d != Math.rint(d) || d < Integer.MIN_VALUE || d > Integer.MAX_VALUE) {
			return null;
		}
		return Integer.valueOf((int) d);
	}

	/**
	 * Ensures that {@link #getSource()} is available.
	 * 
	 * @throws NumberFormatException If there is no source available.
	 */
	private void ensureSource() throws NumberFormatException
	{
		if (null == getSource()) {
			throw new NumberFormatException(Localisation.getLocalizedString("errormessage.noboundinput"));
		}
	}

	/**
	 * Retrieves this value's bounds.
	 * 
	 * @return The bounds.
	 */
	public IntegerValueRange getBounds()
	{
		return bounds;
	}

	@Override
	public String getRestrictionDescription()
	{
		final StringBuffer resume = new StringBuffer();
		resume.append(Localisation.getLocalizedString("value.integer.input.description"));
		resume.append(bounds.getIntuitiveDescription());
		return resume.toString();
	}

	@Override
	public String getUnitString()
	{
		return unitString;
	}

	/**
	 * Retrieves the lower bound's value.
	 * 
	 * @return The value.
	 */
	public int getLowerBound()
	{
		return bounds.getLowerBound();
	}

	/**
	 * Retrieves the upper bound's value.
	 * 
	 * @return The value.
	 */
	public int getUpperBound()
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
	 * @param neuerWert Ein Wert, welche gespeichert werden soll
	 */
	public void setValue(final int neuerWert)
	{
		this.setValue(neuerWert, getFormatter());
	}

	/**
	 * Setzt den Wert entweder direkt in den Input oder, falls keine Eingabe
	 * existiert, als Originalwert.
	 * 
	 * @param neuerWert Ein Wert, welche gespeichert werden soll
	 * @param usedFormatter Formatierer, der für den Input genutzt werden soll.
	 */
	public void setValue(final int neuerWert, final DecimalFormat usedFormatter)
	{
		setOriginalValueIfNoSource(neuerWert);
		// lastValue is not updated here. The written text must parse back with parseInt, the
		// current formatter or as an integral decimal.
		setInputText(this.getFormattedValue(neuerWert, usedFormatter));
	}

	@Override
	protected String getCurrentValueRepresentation()
	{
		return getTextualValue();
	}

	/**
	 * Gets the currently <em>internally</em> known textual representation of
	 * the stored value, using the current formatter. Empty string if no valid
	 * current representation is available.
	 * 
	 * @return The textual representation of the current value..
	 */
	@Override
	public String getTextualValue()
	{
		try {
			return getFormattedValue(getValue(true), getFormatter());
		} catch (final NumberFormatException e) {
			// Unlike DoubleValue, a missing or invalid value yields "" rather than null.
			return "";
		}
	}

	/**
	 * Retrieves the formatted representation of a given number, using a given
	 * formatter.
	 *
	 * @param valueToFormat The int whose representation to return.
	 * @param usedFormatter If <code>null</code>, it will output the value as an
	 *            integer
	 * @return String that contains the formatted String of the current value.
	 */
	protected final String getFormattedValue(final int valueToFormat, final DecimalFormat usedFormatter)
	{
		if (null == usedFormatter) {
			return String.valueOf(valueToFormat);
		}
		return usedFormatter.format(valueToFormat);
	}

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

	@Override
	public Input createNaturalInput()
	{
		return new SpinnerInput(this);
	}

	/**
	 * @param unitString the unitString to set
	 */
	public void setUnitString(final String unitString)
	{
		// Replaces the unit directly, without going through determineUnit.
		this.unitString = unitString;
	}

	@Override
	public Input createNaturalInput(final InputFactory factory)
	{
		throw new NotYetImplementedException("createNaturalInput");
	}
}
