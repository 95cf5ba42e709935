/*
 * Holds an inclusive double interval, checks values against it and describes it for users. A bound
 * equal to the extreme finite double means that side is unrestricted. The description methods test
 * for this, fetch localized words through Localisation and append the numbers after them. As a
 * ValueBound it takes a Double, rejects null and passes the value on to the primitive check.
 */
package com.pririto.framework.input.datatypes;

import com.pririto.framework.input.i18n.Localisation;
import com.pririto.framework.text.transformation.Embrace;

public class DoubleValueRange implements ValueBound {

    /**
     * The lowest representable (finite) <code>double</code>; a bound at this value counts as no restriction.
     */
    public static final double LOWEST_BOUND = -Double.MAX_VALUE;
    /**
     * Upper counterpart of LOWEST_BOUND; hasUpperRestriction compares against it.
     */
    public static final double UPMOST_BOUND = Double.MAX_VALUE;
    /**
     * Unrestricted range; highBound and the constructors that leave out a bound take the missing
     * bound from it.
     */
    public static final DoubleValueRange DEFAULT_RANGE = new DoubleValueRange(LOWEST_BOUND,
            Double.MAX_VALUE);
    private final double lowerBound;
    private final double upperBound;

    public static DoubleValueRange fullBounds(double low, double high) {
        return new DoubleValueRange(low, high);
    }

    public static DoubleValueRange lowBound(double low) {
        return new DoubleValueRange(low);
    }

    public static DoubleValueRange highBound(double high) {
        return new DoubleValueRange(DEFAULT_RANGE.getLowerBound(), high);
    }

    public static DoubleValueRange zeroToBound(double high) {
        return new DoubleValueRange(0, high);
    }

    public DoubleValueRange() {
        this(DEFAULT_RANGE.getLowerBound(), DEFAULT_RANGE.getUpperBound());
    }

    public DoubleValueRange(double lowerBound) {
        this(lowerBound, DEFAULT_RANGE.getUpperBound());
    }

    /**
     * Bounds are stored as given, with no ordering check; with lower 5 and upper 2 no value passes
     * isValueInRange.
     */
    public DoubleValueRange(double lowerBound, double upperBound) {
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
    }

    /**
     * Inclusive at both ends; NaN fails both comparisons, so it is never in range.
     */
    public boolean isValueInRange(double value) {
        return ((value >= getLowerBound()) && (value <= getUpperBound()));
    }

    @Override
    public boolean isValueInRange(Double value) {
        // A null Double counts as out of range instead of being unboxed.
        if (null == value) {
            return false;
        }
        return isValueInRange(value.doubleValue());
    }

    public double getLowerBound() {
        return lowerBound;
    }

    public double getUpperBound() {
        return upperBound;
    }

    /**
     * Negative infinity is not above LOWEST_BOUND, so it also counts as unrestricted.
     */
    public boolean hasLowerRestriction() {
        return getLowerBound() > LOWEST_BOUND;
    }

    public boolean hasUpperRestriction() {
        return getUpperBound() < UPMOST_BOUND;
    }

    @Override
    public String toString() {
        StringBuilder buffer = new StringBuilder();
        buffer.append(getLowerBound());
        buffer.append("; ");
        buffer.append(getUpperBound());
        // The text is "lower; upper" in Java double form, e.g. "12.0; 88.0", and Embrace wraps it
        // in angle brackets.
        return Embrace.withAngleBrackets(buffer.toString());
    }

    @Override
    public String getDescription() {
        return getIntuitiveDescription();
    }

    /**
     * Specifies a Value Range: int value is from 12 to 88
     *
     * @return a formated (internationalised) string, that describe the Value Range definition
     */
    public String getIntuitiveDescription() {
        StringBuffer result = new StringBuffer();

        // With only a lower bound the "ex" word precedes it, and with both bounds the "from" word
        // does. For 12 to 88 the result is " from-word 12.0  to-word 88.0". With neither bound
        // restricted the result is empty.
        if (hasLowerRestriction()) {
            if (hasUpperRestriction()) {
                stuffBufferWith(result, "valuerange.double.from");
            } else {
                stuffBufferWith(result, "valuerange.double.ex");
            }
            result.append(getLowerBound());
        }

        if (hasUpperRestriction()) {
            stuffBufferWith(result, "valuerange.double.to");
            result.append(getUpperBound());
        }

        return result.toString();
    }

    private void stuffBufferWith(StringBuffer result, String localizationKey) {
        result.append(" ");
        result.append(Localisation.getLocalizedString(localizationKey));
        result.append(" ");
    }

    /**
     * Specifies a Value Range:
     *
     * @return the full description from the value range. In the form "from [valueRange()] to [valueRange()]"
     */
    public String getFullDescription() {
        StringBuffer result = new StringBuffer();

        // Unlike getIntuitiveDescription, both bounds are always printed, so the default range
        // shows -1.7976931348623157E308.
        stuffBufferWith(result, "valuerange.double.from");
        result.append(getLowerBound());

        stuffBufferWith(result, "valuerange.double.to");
        result.append(getUpperBound());

        return result.toString();
    }
}
