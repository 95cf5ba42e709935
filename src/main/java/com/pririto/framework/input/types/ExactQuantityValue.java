package com.pririto.framework.input.types;

import com.pririto.framework.input.types.i18n.ValueInformation;

import javax.measure.quantity.Quantity;
import javax.measure.unit.Unit;

import org.jscience.physics.amount.Amount;

/**
 * Value of type QuantityValue that cannot be set to an inexact amount.
 * Inexact amounts raise exceptions.
 *
 * @param <Q> Quantity to use.
 */
public class ExactQuantityValue<Q extends Quantity> extends QuantityValue<Q>
{
	/**
	 * Creates this value and checks whether initialValue is exact.
	 *
	 * @param information Information about the value.
	 * @param unit Physical unit of this Quantity (eg "m")
	 * @param initialValue Initial amount to show.
	 */
	public ExactQuantityValue(
		final ValueInformation information,
		final Unit<Q> unit,
		final Amount<Q> initialValue)
		throws IllegalArgumentException
	{
		super(information, unit, initialValue);

		// The super call must come first, so the superclass already holds the inexact amount when
		// this throws.
		ensureExactnessOf(initialValue);
	}

	/**
	 * Checks whether a given amount is exact.
	 *
	 * @param valueToCheck Value to check.
	 *
	 * @return <code>true</code> iff the given value is exact or <code>null</code>.
	 */
	private boolean isAmountExact(final Amount<Q> valueToCheck)
	{
		// null counts as exact, so an empty value is allowed.
		return null == valueToCheck || valueToCheck.isExact();
	}

	/**
	 * Checks whether a given value is exact. If not, this triggers an exception.
	 *
	 * @param valueToCheck Value to check.
	 *
	 * @throws IllegalArgumentException If the given value is not exact.
	 */
	private void ensureExactnessOf(final Amount<Q> valueToCheck) throws
		IllegalArgumentException
	{
		if (!isAmountExact(valueToCheck)) {
			throw new IllegalArgumentException(
				"You need to provide an exact amount of "
					+ getUnit() + " instead of " + valueToCheck);
		}
	}

	/**
	 * Creates this value and checks whether initialValue is exact.
	 *
	 * @param information Information about the value.
	 * @param unit Physical unit of this Quantity (eg "m")
	 * @param initialValue Initial amount to show.
	 */
	public ExactQuantityValue(
		final ValueInformation information, final Unit<Q> unit,
		final long initialValue) throws IllegalArgumentException
	{
		// Boxing routes to the Long constructor, which builds the amount.
		this(information, unit, Long.valueOf(initialValue));
	}

	/**
	 * Creates this value and checks whether initialValue is exact.
	 *
	 * @param information Information about the value.
	 * @param unit Physical unit of this Quantity (eg "m")
	 * @param initialValue Initial amount to show.
	 */
	public ExactQuantityValue(
		final ValueInformation information, final Unit<Q> unit,
		final Long initialValue) throws IllegalArgumentException
	{
		// getAmountFor is static because it runs before the instance exists.
		this(information, unit, getAmountFor(initialValue, unit));
	}

	/**
	 * Getter for an exact amount representing the given value.
	 *
	 * @param value Value to use as amount.
	 * @param unit Unit of the amount.
	 * @return An amount using the given unit and value, or <code>null</code>
	 *         if no value is given.
	 */
	private static <Q extends Quantity> Amount<Q> getAmountFor(
		final Long value, final Unit<Q> unit)
	{
		if (null == value) {
			return null;
		}
		// An amount built from a long is exact, so the check in the main constructor passes.
		return Amount.valueOf(value.longValue(), unit);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected String getFormattedValueFor(final Amount<Q> toFormat)
	{
		if (null == toFormat) {
			return super.getFormattedValueFor(null);
		}

		// Shows the amount converted to a whole number of this value's unit.
		return getFormatter().format(toFormat.longValue(getUnit()));
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setValue(final Amount<Q> newValue)
	{
		// Checked before storing, so an inexact amount changes neither the value nor the input.
		ensureExactnessOf(newValue);
		super.setValue(newValue);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected Amount<Q> parseFromInput() throws NumberFormatException
	{
		// Long.parseLong accepts only an optional sign and digits. "5.0", " 5" and values beyond
		// the long range, e.g. "9223372036854775808", throw NumberFormatException.
		return Amount.valueOf(Long.parseLong(retrieveParseableSourceText()), getUnit());
	}
}
