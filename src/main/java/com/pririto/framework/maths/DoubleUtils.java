package com.pririto.framework.maths;

/**
 * This class provides some double utilities.
 */
public final class DoubleUtils {

    private DoubleUtils() {
        super();
    }

    /**
     * Determine whether both values are approximately equal by
     * a given permitted deviation.
     * 
     * @param expected Expected value.
     * @param actual Actual value.
     * @param epsilon Permitted deviation
     * @return {@code true} if the values are approximately equal,
     *         <code>false</code> otherwise.
     */
    public static boolean areApproximatelyEqual(final double expected, final double actual, final double epsilon) {
        // Zero is allowed and then demands exact equality.
        if (epsilon < 0) {
            throw new IllegalArgumentException("Epsilon must be positive: " + epsilon);
        }

        // Both bounds are inclusive: expected 2.0, actual 2.5, epsilon 0.5 gives true. Any NaN
        // argument gives false.
        return (expected <= actual + epsilon) && (expected >= actual - epsilon);
    }
}
