package com.pririto.framework.maths;

/**
 * This class provides the functionality to determine,
 * if a floating point value has only integer digits.
 */
public final class IsInteger {

    private IsInteger() {
        super();
    }

    /**
     * @param x any floating point number.
     * @return {@code true} if {@code x} is an integer number
     *         otherwise {@code false}.
     */
    public static boolean value(final double x) {
        // Math.round clamps to the long range, so NaN, infinities and integral values beyond that
        // range all return false.
        return x == Math.round(x);
    }
}
