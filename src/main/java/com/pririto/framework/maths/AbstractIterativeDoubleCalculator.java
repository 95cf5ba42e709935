package com.pririto.framework.maths;

/**
 * This is the basic class for all mathematical calculations that will be used to track data
 * that has arrived incrementally and that is too big to be kept as a whole.
 */
public abstract class AbstractIterativeDoubleCalculator {

    private int valueCount;

    public AbstractIterativeDoubleCalculator() {
        super();
        this.valueCount = 0;
    }

    /**
     * Add a value.
     * 
     * @param value the value to be added.
     */
    public final synchronized void addValue(final double value) {
        // NaN and infinities are dropped silently and are not counted.
        if (isValidValue(value)) {
            // The count is raised before the subclass hook runs. On the first value, subclasses
            // therefore already see a count of 1.
            this.valueCount++;
            internalAddValue(value);
        }
    }

    /**
     * Internal add value.
     * Respect valid values were checked before.
     * 
     * @param value the value to be added.
     */
    protected abstract void internalAddValue(final double value);

    /**
     * Resets the calculators calculation.
     */
    public final synchronized void reset() {
        // The count is cleared before the subclass hook, so internalReset sees zero.
        this.valueCount = 0;
        internalReset();
    }

    /**
     * Internal reset.
     */
    protected abstract void internalReset();

    /**
     * Will return the current amount of added values.
     * 
     * @return The value count.
     */
    public final synchronized int getValueCount() {
        return this.valueCount;
    }

    /**
     * Checks if the given value is valid, i.e. not NaN and not infinite.
     * 
     * @param value The value to check.
     * @return true if the value is valid, otherwise false.
     */
    public static boolean isValidValue(double value) {
        return !Double.isNaN(value) && !Double.isInfinite(value);
    }

}
