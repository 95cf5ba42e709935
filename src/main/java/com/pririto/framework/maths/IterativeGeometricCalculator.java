package com.pririto.framework.maths;

/**
 * This is an iterative calculator that uses the geometric mean.
 */
public class IterativeGeometricCalculator extends IterativeCalculator {

    /**
     * Initializes a new {@link IterativeGeometricCalculator} instance.
     */
    public IterativeGeometricCalculator() {
        this("");
    }

    /**
     * Initializes a new {@link IterativeGeometricCalculator} instance.
     * @param denotation the denotation of the calculated values.
     */
    public IterativeGeometricCalculator(final String denotation) {
        // Only the mean is geometric; the minimum and maximum work as in the base class.
        super(denotation, new IterativeDoubleGeometricMeanCalculator());
    }

}
