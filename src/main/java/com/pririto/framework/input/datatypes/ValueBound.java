package com.pririto.framework.input.datatypes;

/**
 * An interface for elements, that define or restrict values.
 */
public interface ValueBound {

    /**
     * Figure out if {@link Double} has an acceptable restriction.
     * 
     * @param value
     *            to work with
     * @return <tt>true</tt> if <tt>value</tt> is inside allowed range, otherwise <tt>false</tt>
     */
    boolean isValueInRange(Double value);

    /**
     * @return a formated (internationalized) string, that describes the Value Range in an
     *         intuitive and user readable form.
     */
    String getDescription();
}
