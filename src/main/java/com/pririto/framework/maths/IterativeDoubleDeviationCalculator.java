package com.pririto.framework.maths;

/**
 * This class is an implementation of a iterative calculation of the deviation meanValue.
 */
public class IterativeDoubleDeviationCalculator extends AbstractIterativeDoubleCalculator {

    private final double initialValue;

    private double variance;
    private IterativeDoubleMeanCalculator meanCalculator;
    private double deviation;

    /**
     * Initializes a new IterativeDoubleDeviationCalculator instance.
     */
    public IterativeDoubleDeviationCalculator() {
        super();
        this.initialValue = 0;
        // This creates the first mean calculator. It is safe to call from the constructor because
        // internalReset is final.
        internalReset();
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.pririto.framework.maths.AbstractIterativeDoubleCalculator#internalAddValue(double)
     */
    @Override
    protected void internalAddValue(double newValue) {
        // This is the mean before the new value. It is NaN on the first value, since the count was
        // zero.
        double lastMeanValue = getMeanValue();
        meanCalculator.addValue(newValue);

        // On the first value the variance stays 0, so the deviation is 0.
        if (!Double.isNaN(lastMeanValue)) {
            // This is the population variance update var_n = (n-1)/n*var + x²/n + (n-1)/n*oldMean²
            // - newMean². For example, values 1 then 3 give 0 + 4.5 + 0.5 - 4 = 1, so the
            // deviation is 1.
            this.variance *= (double) (getValueCount() - 1) / (getValueCount());
            this.variance += (1d / getValueCount()) * newValue * newValue;
            this.variance += (double) (getValueCount() - 1) / getValueCount() * lastMeanValue * lastMeanValue;
            this.variance -= getMeanValue() * getMeanValue();
            // Rounding can leave a tiny negative result when the terms cancel, so keep it at zero.
            this.variance = Math.max(0d, this.variance);
        }
        this.deviation = Math.sqrt(this.variance);
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.pririto.framework.maths.AbstractIterativeDoubleCalculator#internalReset()
     */
    @Override
    protected final void internalReset() {
        this.variance = this.initialValue;
        this.deviation = Math.sqrt(this.variance);
        this.meanCalculator = new IterativeDoubleMeanCalculator();
    }

    /**
     * This method will return the lastly calculated meanValue value.
     * 
     * @return The meanValue value.
     */
    public double getMeanValue() {
        return meanCalculator.getMeanValue();
    }

    /**
     * @return The lastly calculated deviation.
     */
    public double getDeviation() {
        return deviation;
    }
}
