package com.pririto.framework.maths;

/**
 * This calculates the maximum of iterative added values.
 */
public class IterativeDoubleMaximumCalculator extends AbstractIterativeDoubleCalculator {

    private final double resetValue;

    private double maximumValue;

    /**
     * Initializes a new {@link IterativeDoubleMaximumCalculator} instance.
     */
    public IterativeDoubleMaximumCalculator() {
        // -Double.MAX_VALUE is the lowest finite double, unlike Double.MIN_VALUE, which is the
        // smallest positive one. It is also what getMaximumValue returns before any value.
        this(-Double.MAX_VALUE);
    }

    /**
     * Initializes a new {@link IterativeDoubleMaximumCalculator} instance.
     * @param resetValue The value that will be used as maximum on reset.
     */
    public IterativeDoubleMaximumCalculator(double resetValue) {
        super();
        this.resetValue = resetValue;
        this.maximumValue = resetValue;
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.pririto.framework.maths.AbstractIterativeDoubleCalculator#internalAddValue(double)
     */
    @Override
    protected void internalAddValue(final double value) {
        this.maximumValue = Math.max(this.maximumValue, value);
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.pririto.framework.maths.AbstractIterativeDoubleCalculator#internalReset()
     */
    @Override
    protected void internalReset() {
        this.maximumValue = this.resetValue;
    }

    /**
     * Will return the maximum of the added values.
     * 
     * @return The maximum.
     */
    public double getMaximumValue() {
        return this.maximumValue;
    }

}
