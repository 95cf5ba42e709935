package com.pririto.framework.maths;

import com.pririto.framework.i18n.I18NObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Calculator that can be used to calculate mean, minimum and maximum of arriving data.
 */
public class IterativeCalculator extends I18NObject {

    private final String denotation;

    /**
     * This count is kept separately from the sub-calculators and counts only valid values.
     */
    private int valueCount;

    private final AbstractIterativeDoubleMeanCalculator meanValue;
    private final IterativeDoubleMaximumCalculator maximumValue;
    private final IterativeDoubleMinimumCalculator minimumValue;

    private final List<CalculatorListener> calculatorListenerList;

    /**
     * Initializes a new {@link IterativeCalculator} instance.
     */
    public IterativeCalculator() {
        this("");
    }

    /**
     * Initializes a new {@link IterativeCalculator} instance.
     * @param denotation the denotation of the calculated values.
     */
    public IterativeCalculator(final String denotation) {
        // Without an explicit calculator, the arithmetic mean is used.
        this(denotation, new IterativeDoubleMeanCalculator());
    }

    /**
     * Initializes a new {@link IterativeCalculator} instance.
     * @param denotation the denotation of the calculated values.
     * @param meanValueCalculator the calculator used for the mean value.
     */
    public IterativeCalculator(final String denotation, final AbstractIterativeDoubleMeanCalculator meanValueCalculator) {
        super();

        this.denotation = denotation;
        this.calculatorListenerList = new ArrayList<CalculatorListener>();

        this.meanValue = meanValueCalculator;
        this.valueCount = 0;
        // Before any value, the maximum is -Double.MAX_VALUE and the minimum is Double.MAX_VALUE.
        // The arithmetic mean is then 0/0, i.e. NaN.
        this.maximumValue = new IterativeDoubleMaximumCalculator();
        this.minimumValue = new IterativeDoubleMinimumCalculator();
    }

    /**
     * Add a new listener to the calculator.
     * 
     * @param listener The new listener.
     */
    public void addCalculatorListener(final CalculatorListener listener) {
        // Null listeners are ignored on both add and remove.
        if (listener != null) {
            synchronized (this.calculatorListenerList) {
                this.calculatorListenerList.add(listener);
            }
        }
    }

    /**
     * Remove a listener from this calculator.
     * 
     * @param listener The listener to be removed.
     */
    public void removeCalculatorListener(final CalculatorListener listener) {
        if (listener != null) {
            synchronized (this.calculatorListenerList) {
                this.calculatorListenerList.remove(listener);
            }
        }
    }

    /**
     * Notify the listeners that there are new calculations.
     */
    protected void notifyNewCalculations() {
        // Listeners run synchronously on the adding thread while the list lock is held. A callback
        // must not add or remove listeners, since that modifies the list being iterated.
        synchronized (this.calculatorListenerList) {
            final Iterator<CalculatorListener> listenerIterator = this.calculatorListenerList.iterator();
            while (listenerIterator.hasNext()) {
                final CalculatorListener calculatorListener = listenerIterator.next();
                calculatorListener.newCalculations(this);
            }

        }
    }

    /**
     * This method will return the denotation of the calculated values.
     * 
     * @return The denotation.
     */
    public String getDenotation() {
        return this.denotation;
    }

    /**
     * This method will add a calculation value for the calculation.
     * 
     * @param value This is the value to add.
     */
    public void addValue(final double value) {
        // Invalid values skip all calculators and send no notification.
        if (AbstractIterativeDoubleCalculator.isValidValue(value)) {
            this.valueCount++;
            meanValue.addValue(value);
            maximumValue.addValue(value);
            minimumValue.addValue(value);
            notifyNewCalculations();
        }
    }

    /**
     * This method will return the mean value of all added values.
     * 
     * @return The mean value.
     */
    public final double getMeanValue() {
        return meanValue.getMeanValue();
    }

    /**
     * This method will return the maximum value of all added values.
     * 
     * @return The maximum.
     */
    public final double getMaximumValue() {
        return maximumValue.getMaximumValue();
    }

    /**
     * This method will return the minimum value of all added values.
     * 
     * @return The minimum.
     */
    public final double getMinimumValue() {
        return minimumValue.getMinimumValue();
    }

    /**
     * Will return the amount of added and valid values.
     * 
     * @return The value count.
     */
    public final int getValueCount() {
        return this.valueCount;
    }

    @Override
    public String toString() {
        // The text parameters are passed in the order denotation, minimum, mean, maximum.
        return getI18N().getParametrizedText("IterativeCalculator.toString", getDenotation(), getMinimumValue(),
                getMeanValue(), getMaximumValue());
    }

}
