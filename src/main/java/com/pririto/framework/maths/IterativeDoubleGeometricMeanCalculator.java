package com.pririto.framework.maths;

/**
 * This is an iterative calculator for geometric mean value.
 */
public class IterativeDoubleGeometricMeanCalculator extends AbstractIterativeDoubleMeanCalculator {

    /**
     * Initializes a new {@link IterativeDoubleGeometricMeanCalculator} instance.
     */
    public IterativeDoubleGeometricMeanCalculator() {
        // Starting at 1.0 makes the first step yield the value itself.
        super(1.0);
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.pririto.framework.maths.AbstractIterativeDoubleMeanCalculator#internalAddValue(double)
     */
    @Override
    protected void internalAddValue(double value) {
        double newMean = getAccumulation();

        // G_n = G_(n-1)^((n-1)/n) * x^(1/n). For example, 2 then 8 gives 2, then sqrt(2)*sqrt(8) =
        // 4. Negative values give NaN from the fractional power.
        newMean = Math.pow(newMean, (double) (getValueCount() - 1) / getValueCount());
        newMean *= Math.pow(value, 1.0 / getValueCount());

        setAccumulation(newMean);
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.pririto.framework.maths.AbstractIterativeDoubleMeanCalculator#getMeanValue()
     */
    @Override
    public double getMeanValue() {
        return getAccumulation();
    }

}
