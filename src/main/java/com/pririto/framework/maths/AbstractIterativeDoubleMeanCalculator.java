package com.pririto.framework.maths;

/**
 * Implementation of an iterative mean value calculator.
 * 
 * It can be used to calculate the arithmetic mean, geometric mean or similar mean values.
 */
public abstract class AbstractIterativeDoubleMeanCalculator extends AbstractIterativeDoubleCalculator {

    /**
     * This is kept so that reset restores the start value, e.g. 0.0 for a running sum or 1.0 for a
     * geometric mean.
     */
    private final double initialAccumulation;

    private double accumulation;

    /**
     * Initializes a new {@link AbstractIterativeDoubleMeanCalculator} instance.
     * 
     * @param initialAccumulation The initial accumulation, i.e. the initial mean value without value.
     */
    protected AbstractIterativeDoubleMeanCalculator(double initialAccumulation) {
        super();
        this.initialAccumulation = initialAccumulation;
        this.accumulation = initialAccumulation;
    }

    /**
     * Will return the accumulation.
     * 
     * @return The accumulation.
     */
    protected final double getAccumulation() {
        // This is called from internalAddValue, which runs inside the synchronized addValue.
        return accumulation;
    }

    /**
     * Will set the accumulation.
     * 
     * @param accumulation The accumulation.
     */
    protected final void setAccumulation(double accumulation) {
        this.accumulation = accumulation;
    }

    /**
     * {@inheritDoc} <br>
     * This method is implemented in the subclasses.
     * 
     * @see com.pririto.framework.maths.AbstractIterativeDoubleCalculator#internalAddValue(double)
     */
    @Override
    protected abstract void internalAddValue(double value);

    /**
     * {@inheritDoc}
     * 
     * @see com.pririto.framework.maths.AbstractIterativeDoubleCalculator#internalReset()
     */
    @Override
    protected final void internalReset() {
        // This method is final, so the accumulation is the only state a mean subclass gets reset.
        this.accumulation = this.initialAccumulation;
    }

    /**
     * Will return the mean value.
     * This method is implemented in the subclasses.
     * 
     * @return The mean value.
     */
    public abstract double getMeanValue();

}
