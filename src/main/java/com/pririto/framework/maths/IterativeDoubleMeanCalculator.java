package com.pririto.framework.maths;

/**
 * This class is an implementation of a iterative calculation of the mean value.
 */
public class IterativeDoubleMeanCalculator extends AbstractIterativeDoubleMeanCalculator {

    /**
     * Initializes a new IterativeDoubleMeanCalculator instance.
     */
    public IterativeDoubleMeanCalculator() {
        super(0.0);
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.pririto.framework.maths.AbstractIterativeDoubleCalculator#internalAddValue(double)
     */
    @Override
    protected void internalAddValue(double value) {
        // The accumulation is the plain running sum.
        setAccumulation(getAccumulation() + value);
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.pririto.framework.maths.AbstractIterativeDoubleMeanCalculator#getMeanValue()
     */
    @Override
    public double getMeanValue() {
        // For example, the sum 6 over 2 values gives 3. With no values this is 0/0, i.e. NaN.
        return getAccumulation() / getValueCount();
    }

}
