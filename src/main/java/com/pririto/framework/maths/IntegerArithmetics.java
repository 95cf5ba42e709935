package com.pririto.framework.maths;

/**
 * This class has some handy methods for longer integer arithmetics.
 */
public final class IntegerArithmetics {

    private IntegerArithmetics() {
        super();
    }

    /**
     * This method determines whether the given value is negative or not.
     * 
     * @param value This is the value to check.
     * @return {@code true} if value is negative, otherwise {@code false}.
     */
    public static boolean isNegative(final long value) {
        // Int arguments widen to long, so the same methods serve both types.
        return 0 > value;
    }

    /**
     * This method determines whether the given value is positive or not.
     * 
     * @param value This is the value to check.
     * @return {@code true} if value is positive, otherwise {@code false}.
     */
    public static boolean isPositive(final long value) {
        // Zero counts as neither positive nor negative.
        return 0 < value;
    }

    /**
     * This method determines whether the given value is zero or not.
     * 
     * @param value This is the value to check.
     * @return {@code true} if value is zero, otherwise {@code false}.
     */
    public static boolean isZero(final long value) {
        return 0 == value;
    }

}
