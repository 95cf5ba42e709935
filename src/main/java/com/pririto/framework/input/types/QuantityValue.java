/*
 * Holds a physical amount of type Q in one fixed unit and keeps it in step with a text input.
 * Reading the value re-parses the bound input's text into an Amount of that unit, with commas
 * turned into dots when the global option is on, and keeps the last good amount if parsing fails.
 * Writing stores the amount and pushes its formatted text back to the input. Validation first
 * checks that the text parses, then tests the number against the registered bounds in the order
 * they were added.
 */
package com.pririto.framework.input.types;

import com.pririto.framework.i18n.DirectI18NText;
import com.pririto.framework.input.datatypes.ValueBound;
import com.pririto.framework.input.global.GlobalInputFrameworkOptions;
import com.pririto.framework.input.i18n.Localisation;
import com.pririto.framework.input.inputs.InputFactory;
import com.pririto.framework.input.inputs.TextfieldInput;
import com.pririto.framework.input.inputs.generic.Input;
import com.pririto.framework.input.types.generic.ValueBase;
import com.pririto.framework.input.types.i18n.ValueInformation;
import com.pririto.framework.input.validation.InvalidInputResult;
import com.pririto.framework.input.validation.ValidInputResult;
import com.pririto.framework.input.validation.ValidationResult;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.measure.quantity.Quantity;
import javax.measure.unit.Unit;

import org.jscience.physics.amount.Amount;

public class QuantityValue<Q extends Quantity> extends ValueBase {

	// fields

	private final Unit<Q> unit;
	/**
	 * Last known amount. It is null when the value was built from a null initial value, and it is
	 * replaced on every successful re-parse of the input.
	 */
	private Amount<Q> value;
	/**
	 * Can be replaced through setFormatter; it produces every text this value writes to the input
	 * or returns as its textual value.
	 */
	private DecimalFormat formatter;
	/**
	 * Guarded by synchronizing on the list itself; it may hold nulls and duplicates, since adding
	 * does no checks.
	 */
	private final List<ValueBound> bounds;

	// constructors

	public QuantityValue(final ValueInformation valueInfo, final Unit<Q> unit, final Amount<Q> initialValue)
			throws IllegalArgumentException {
		// The amount, which may be null, also becomes the original value; the unit check can only
		// come after this call because Java requires super(...) to come first.
		super(valueInfo, initialValue);

		if (null == unit) {
			throw new IllegalArgumentException(
					"Sorry, QuantityValue needs an unit to perform sane (it was null)."
					);
		}

		this.unit = unit;
		value = initialValue;
		// Keeps up to 13 fraction digits and drops trailing zeros, so 2.50 formats as "2.5" and
		// 3.0 as "3"; English symbols make the separator a dot, which Double.parseDouble accepts
		// when the text is read back.
		formatter = new DecimalFormat("0.#############", new DecimalFormatSymbols(Locale.ENGLISH));
		bounds = new ArrayList<ValueBound>();
	}

	public QuantityValue(final ValueInformation valueInfo, final Unit<Q> unit, final double initialValue)
			throws IllegalArgumentException {
		this(valueInfo, unit, Double.valueOf(initialValue));
	}

	public QuantityValue(final ValueInformation valueInfo, final Unit<Q> unit, final Double initialValue)
			throws IllegalArgumentException {
		// A null Double yields a null amount rather than an exception, so the value starts empty.
		this(valueInfo, unit, getAmountFor(initialValue, unit));
	}

	private static <Q extends Quantity> Amount<Q> getAmountFor(final Double initialValue, final Unit<Q> unit) {
		if (null == initialValue) {
			return null;
		}
		return Amount.valueOf(initialValue.doubleValue(), unit);
	}

	// public methods

	public void addValueBounds(final ValueBound... valueBounds) {
		synchronized (bounds) {
			Collections.addAll(bounds, valueBounds);
		}
	}

	public void removeValueBounds(final ValueBound... valueBounds) {
		synchronized (bounds) {
			for (final ValueBound valueBound : valueBounds) {
				// List.remove drops only the first equal entry for each argument, so a bound added
				// twice must be removed twice.
				bounds.remove(valueBound);
			}
		}
	}

	public ValueBound[] getValueBounds() {
		synchronized (bounds) {
			// Returns a copy taken under the lock, so callers iterate without holding it and later
			// changes do not affect their loop.
			return bounds.toArray(new ValueBound[bounds.size()]);
		}
	}

	@Override
	public Input createNaturalInput() {
		return new TextfieldInput(this);
	}

	@Override
	public Input createNaturalInput(final InputFactory factory) {
		return factory.getTextfieldInputFor(this);
	}

	// ValueBase

	@Override
	protected String getCurrentValueRepresentation() {
		return getFormattedValue();
	}

	@Override
	public String getRestrictionDescription() {
		final StringBuilder result = new StringBuilder();

		result.append(Localisation.getLocalizedString("value.quantity.input.description"));
		for (final ValueBound valueBound : getValueBounds()) {
			result.append(valueBound.getDescription());
		}

		return result.toString();
	}

	// protected methods

	protected String getFormattedValue() {
		return getFormattedValueFor(getValue());
	}

	protected String getFormattedValueFor(final Amount<Q> toFormat) {
		if (null == toFormat) {
			return "";
		}

		// Converts to this value's unit before formatting, so an amount given in another
		// compatible unit is shown in this one; for example, 1 km with a metre unit formats as
		// "1000".
		return getFormatter().format(toFormat.doubleValue(getUnit()));
	}

	protected java.text.DecimalFormat getFormatter() {
		return formatter;
	}

	public void setFormatter(final java.text.DecimalFormat formatter) {
		this.formatter = formatter;
	}

	protected Unit<Q> getUnit() {
		return unit;
	}

	// Implementation of methods from Value

	@Override
	public String getTextualValue() {
		return getFormattedValue();
	}

	@Override
	public String getUnitString() {
		return getUnit().toString();
	}

	// ValueBase

	@Override
	protected ValidationResult[] internalValidation() {
		try {
			// Parseability is checked first so that the bound check below only runs on text that
			// yields a number.
			if (!isInputTextParseable()) {
				return asArray(new InvalidInputResult(getSource(),
						Localisation.getLocalizedText("value.double.error.invalidInput")
				));
			}

			final Double currentValue = getNumericValue();

			final ValueBound exceededValueBound = getExceededValueBound(currentValue);
			if (null != exceededValueBound) {
				return asArray(new InvalidInputResult(getSource(),
						new DirectI18NText(
								Localisation.getLocalizedString("value.error.rangeExceeded")
								+ exceededValueBound.getDescription()
								)
				));
			}

			return asArray(new ValidInputResult(getSource()));
		} catch (final NumberFormatException ex) {
			return asArray(new InvalidInputResult(getSource(),
					Localisation.getLocalizedText("value.double.error.invalidInput")
			));
		}
	}

	/**
	 * @return The bound, which is exceeded, or null, if all bounds are valid.
	 */
	private ValueBound getExceededValueBound(final Double testedValue) {
		for (final ValueBound valueBound : getValueBounds()) {
			// Null entries are skipped; the first bound that rejects the value wins, so only one
			// failure is reported.
			if ((null != valueBound)
					&& !valueBound.isValueInRange(testedValue)) {
				return valueBound;
			}
		}
		return null;
	}

	/**
	 * This method adjusts the input text to display the new amount. If
	 * newValue is null, nothing is done
	 */
	public void setValue(final Amount<Q> newValue) {
		if (null == newValue) {
			return;
		}

		value = newValue;
		// The text is built from the new amount with the same formatter, so the input shows the
		// amount in this value's unit.
		setInputText(getFormattedValueFor(newValue));
	}

	public Amount<Q> getValue() {
		// Re-reads the input first, so when a source is bound the result follows its current text
		// rather than what setValue last stored.
		resynchronizeWithInput();
		return value;
	}

	protected void resynchronizeWithInput() {
		if (hasSource()) {
			try {
				ensureSource();
				// On a parse failure, including the missing-source error from ensureSource, the
				// exception is dropped and value keeps its previous amount; for example, text
				// "abc" leaves an earlier 2.5 in place.
				value = parseFromInput();
			} catch (final NumberFormatException ex) {
				swallow(ex);
			}
		}
		// intentionally empty if (source == null)
	}

	protected boolean isInputTextParseable() {
		try {
			parseFromInput();
			return true;
		} catch (final NumberFormatException ex) {
			return false;
		}
	}

	protected Amount<Q> parseFromInput() throws NumberFormatException {
		// Double.parseDouble ignores leading and trailing whitespace; an empty text throws
		// NumberFormatException.
		return Amount.valueOf(Double.parseDouble(retrieveParseableSourceText()), getUnit());
	}

	private void ensureSource() throws NumberFormatException {
		if (null == getSource()) {
			throw new NumberFormatException(Localisation
					.getLocalizedString("errormessage.noboundinput"));
		}
	}

	protected String retrieveParseableSourceText() {
		String textualRepresentation = getSource().getText();
		if (GlobalInputFrameworkOptions.isCommaConversionEnabled()) {
			// For example, "1,5" becomes "1.5"; every comma is replaced, so "1.000,5" becomes
			// "1.000.5" and fails to parse.
			textualRepresentation = textualRepresentation.replace(',', '.');
		}
		return textualRepresentation;
	}

	private Double getNumericValue() {
		resynchronizeWithInput();
		// Gives the number in this value's unit, which is the number each bound is tested with.
		return value.doubleValue(getUnit());
	}

	/**
	 * Drops the given exception on purpose.
	 */
	private void swallow(final Throwable toSwallow) {
		// intentionally empty
	}
}
