package com.pririto.framework.maths;

import com.pririto.framework.util.EqualsBuilder;

import java.text.DecimalFormat;

/**
 * This class handles percent values.
 */
public class Percent implements EqualsBuilder.EqualComparable {

    /**
     * This runs before PERCENTAGE_FACTOR's declaration, but that field is a compile-time constant
     * and is inlined, so the factor is already 100 here.
     */
    public static final Percent ONEHUNDRED_PERCENT = Percent.fromFactor(1.0d);
    public static final double PERCENTAGE_FACTOR = 100d;

    /**
     * The originial percent value (not just factor)
     */
    private final double value;

    /**
     * Initializes this Percent-Object
     * 
     * @param value - This is the original percent value (not just factor)
     */
    public Percent(final double value) {
        super();
        // The value is stored in percent, e.g. 10 for 10 %, not as a factor.
        this.value = value;
    }

    /**
     * The percent value here has not been multiplied by 100, so a return value of
     * 10 means 10 because the original percent was 10 %
     * 
     * @return The original percent value (not just factor)
     */
    public double getValue() {
        return this.value;
    }

    /**
     * 
     * @return The percent value as factor => 10 percent returns 0.10
     */
    public double getAsFactor() {
        // For example, a value of 10 gives 0.1.
        return getValue() / PERCENTAGE_FACTOR;
    }

    /**
     * Creates a percent object based on a factor.
     * 
     * @param factor - The factor (e.g. 1.0 => 100%)
     * @return A percent object with a value
     */
    public static Percent fromFactor(double factor) {
        // For example, a factor of 0.25 gives 25 %.
        return new Percent(factor * PERCENTAGE_FACTOR);
    }

    /**
     * Creates a percent object based on the amount (e.g. 2) and the relative amount (4).
     * 
     * @param amount amount
     * @param relativeAmount relative amount
     * @return a Percent
     */
    public static Percent createFromFactor(long amount, long relativeAmount) {
        // For example, 2 of 4 gives 0.5, i.e. 50 %. A relativeAmount of 0 gives infinity or NaN,
        // not an exception.
        return Percent.fromFactor(((double) amount) / ((double) relativeAmount));
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.pririto.framework.util.EqualsBuilder.EqualComparable#getValuesToCompare()
     */
    @Override
    public Object[] getValuesToCompare() {
        // Equality uses the exact double. Percent.fromFactor(0.07) holds 7.000000000000001 and is
        // not equal to new Percent(7).
        return new Object[] { getValue() };
    }

    /**
     * {@inheritDoc}
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
        return EqualsBuilder.isEqual(this, obj);
    }

    /**
     * {@inheritDoc}
     * 
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        return EqualsBuilder.getHashCodeFor(this);
    }

    /**
     * {@inheritDoc}
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return toFormattedString(null);
    }

    /**
     * Creates a formatted string
     * 
     * @param decimalFormat decimal format, may be null (no formatting)
     * @return the formatted percent string, like "10.00 %"
     */
    public String toFormattedString(DecimalFormat decimalFormat) {
        StringBuilder result = new StringBuilder();
        if (decimalFormat != null) {
            result.append(decimalFormat.format(getValue()));
        } else {
            // Without a format, Double.toString is used, e.g. "10.0 %".
            result.append(getValue());
        }
        result.append(" %");

        return result.toString();
    }
}
