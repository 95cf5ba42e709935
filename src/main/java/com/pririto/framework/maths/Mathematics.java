package com.pririto.framework.maths;

/**
 * Some useful Mathematic functions which are not included in the standard
 * Java implementation.
 */
public final class Mathematics {

    private Mathematics() {
        super();
    }

    /**
     * Calculates the base 10 logarithm (decadic logarithm) for the given
     * double value.
     * 
     * @param value The double value to calculate the logarithm.
     * @return The base 10 logarithm of the given <code>value</code>.
     */
    public static double lg(final double value) {
        // For example, lg(100) gives 2 up to rounding. Zero gives -Infinity and negative values
        // give NaN.
        return Math.log(value) / Math.log(10);
    }

    /**
     * Returns the signum function of an <code>int</code> value.
     * The return value is -1 if the specified value is negative; 0 if the
     * specified value is zero; and 1 if the specified value is positive.
     * 
     * @param value the value whose signum is to be computed
     * @return the signum function of the specified value.
     */
    public static int signum(final int value) {
        // Widening to long cannot overflow, so the long overload gives the result for every int.
        return signum((long) value);
    }

    /**
     * Returns the signum function of an <code>long</code> value.
     * The return value is -1 if the specified value is negative; 0 if the
     * specified value is zero; and 1 if the specified value is positive.
     * 
     * @param value the value whose signum is to be computed
     * @return the signum function of the specified value.
     */
    public static int signum(final long value) {
        int result = 0;

        if (value > 0) {
            result = 1;
        } else if (value < 0) {
            result = -1;
        }

        return result;
    }

    /**
     * Returns the signum function of an <code>double</code> value.
     * The return value is -1 if the specified value is negative; 0 if the
     * specified value is zero; and 1 if the specified value is positive.
     * 
     * @param value the value whose signum is to be computed
     * @return the signum function of the specified value.
     */
    public static int signum(final double value) {
        int result = 0;

        // NaN fails both comparisons and yields 0, as does -0.0.
        if (value > 0) {
            result = 1;
        } else if (value < 0) {
            result = -1;
        }

        return result;
    }
}
