package com.pririto.framework.maths;

/**
 * Listener for new calculations.
 */
public interface CalculatorListener {

    /**
     * Will be called, if a new calculation is available.
     * 
     * @param iterativeCalculator The {@link IterativeCalculator} that has new calculations.
     */
    void newCalculations(IterativeCalculator iterativeCalculator);

}
