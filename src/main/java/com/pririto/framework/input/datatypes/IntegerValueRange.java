/*
 * Integer counterpart of the double range: an inclusive int interval in which Integer.MIN_VALUE or
 * Integer.MAX_VALUE as a bound means no restriction. It builds the same localized descriptions
 * from "valuerange.integer" keys. It does not implement ValueBound and has no null-checking
 * overload, so callers always pass a primitive int.
 */
package com.pririto.framework.input.datatypes;

import com.pririto.framework.input.i18n.Localisation;

public class IntegerValueRange {

    public static final int LOWEST_BOUND = Integer.MIN_VALUE;
    public static final int UPMOST_BOUND = Integer.MAX_VALUE;
    /**
     * The restriction checks compare against these defaults, which equal the extreme int values.
     */
    public static final int DEFAULT_LOWER_BOUND = LOWEST_BOUND;
    public static final int DEFAULT_UPPER_BOUND = UPMOST_BOUND;
    private final int lowerBound;
    private final int upperBound;

    public static IntegerValueRange fullBounds(int low, int high) {
        return new IntegerValueRange(low, high);
    }

    public static IntegerValueRange lowBound(int low) {
        return new IntegerValueRange(low);
    }

    public static IntegerValueRange highBound(int high) {
        return new IntegerValueRange(Integer.MIN_VALUE, high);
    }

    public static IntegerValueRange zeroToBound(int high) {
        return new IntegerValueRange(0, high);
    }

    public IntegerValueRange() {
        this(LOWEST_BOUND, UPMOST_BOUND);
    }

    public IntegerValueRange(int lowerBound) {
        this(lowerBound, UPMOST_BOUND);
    }

    /**
     * There is no ordering check; a lower bound above the upper bound leaves every value out of
     * range.
     */
    public IntegerValueRange(int lowerBound, int upperBound) {
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
    }

    /**
     * Inclusive at both ends, so the range 12 to 88 accepts both 12 and 88.
     */
    public boolean isValueInRange(int value) {
        return ((value >= getLowerBound()) && (value <= getUpperBound()));
    }

    public int getLowerBound() {
        return lowerBound;
    }

    public int getUpperBound() {
        return upperBound;
    }

    public boolean hasLowerRestriction() {
        // A lower bound of exactly Integer.MIN_VALUE counts as unrestricted, so a highBound range
        // reports only its upper restriction.
        return getLowerBound() > DEFAULT_LOWER_BOUND;
    }

    public boolean hasUpperRestriction() {
        return getUpperBound() < DEFAULT_UPPER_BOUND;
    }

    @Override
    public String toString() {
        // Uses square brackets, e.g. "[12; 88]".
        return "[" + getLowerBound() + "; " + getUpperBound() + "]";
    }

    /**
     * Specifies a Value Range: int value is from 12 to 88
     *
     * @return a formated (internationalised) string, that describe the Value Range definition
     */
    public String getIntuitiveDescription() {
        StringBuffer result = new StringBuffer();

        // new IntegerValueRange(5) yields " ex-word 5", highBound(9) yields " to-word 9", and the
        // unrestricted range yields an empty string.
        if (hasLowerRestriction()) {
            if (hasUpperRestriction()) {
                stuffBufferWith(result, "valuerange.integer.from");
            } else {
                stuffBufferWith(result, "valuerange.integer.ex");
            }
            result.append(getLowerBound());
        }

        if (hasUpperRestriction()) {
            stuffBufferWith(result, "valuerange.integer.to");
            result.append(getUpperBound());
        }

        return result.toString();
    }

    /**
     * Specifies a Value Range: "from [valueRange()] to [valueRange()]"
     *
     * @return the full description from the value range
     */
    public String getFullDescription() {
        StringBuffer result = new StringBuffer();

        // Both bounds are always printed, so the default range reads "-2147483648" and
        // "2147483647" after the localized words.
        stuffBufferWith(result, "valuerange.integer.from");
        result.append(getLowerBound());
        stuffBufferWith(result, "valuerange.integer.to");
        result.append(getUpperBound());

        return result.toString();
    }

    /**
     * Each localized word gets a space on both sides, so the output starts with a space and has
     * two spaces between joined parts.
     */
    private void stuffBufferWith(StringBuffer result, String localizationKey) {
        result.append(" ");
        result.append(Localisation.getLocalizedString(localizationKey));
        result.append(" ");
    }
}
