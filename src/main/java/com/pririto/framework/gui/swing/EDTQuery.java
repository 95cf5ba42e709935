package com.pririto.framework.gui.swing;

/**
 * Allows running a query and provides the result as the return value
 * of the query.
 *
 * @param <TYPE> the type of the result this query returns.
 */
public abstract class EDTQuery<TYPE> implements Runnable {

    /**
     * Stays null until run() has executed. Read it only after run() has finished.
     */
    private TYPE result = null;

    public void run() {
        result = perform();
    }

    /**
     * Performs the query.
     * 
     * @return a result for the query.
     */
    protected abstract TYPE perform();

    /**
     * @return the result that's indicated as answer for the query.
     */
    public TYPE getResult() {
        return result;
    }
}
