package com.pririto.framework.maths;

/**
 * This calculates the minimum of iterative added values.
 */
public class IterativeDoubleMinimumCalculator extends AbstractIterativeDoubleCalculator {

    private final double resetValue;

    private double minimumValue;

    /**
     * Initializes a new {@link IterativeDoubleMinimumCalculator} instance.
     */
    public IterativeDoubleMinimumCalculator() {
        // Double.MAX_VALUE is what getMinimumValue returns before any value is added.
        this(Double.MAX_VALUE);
    }

    /**
     * Initializes a new {@link IterativeDoubleMinimumCalculator} instance.
     * @param resetValue the value that will be used for the minimum on reset.
     */
    public IterativeDoubleMinimumCalculator(double resetValue) {
        super();
        this.resetValue = resetValue;
        this.minimumValue = resetValue;
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.pririto.framework.maths.AbstractIterativeDoubleCalculator#internalAddValue(double)
     */
    @Override
    protected void internalAddValue(final double value) {
        this.minimumValue = Math.min(this.minimumValue, value);
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.pririto.framework.maths.AbstractIterativeDoubleCalculator#internalReset()
     */
    @Override
    protected void internalReset() {
        this.minimumValue = this.resetValue;
    }

    /**
     * This method will return the minimum of the values added until now.
     * 
     * @return The minimum.
     */
    public double getMinimumValue() {
        return this.minimumValue;
    }

}
