package com.pririto.framework.gui.data.bindings;

import com.pririto.framework.i18n.model.I18NResolvableObject;

import java.util.Comparator;

/**
 * Abstract String-valued binding.
 * 
 * @param <E> the type of the data the values are retrieved from
 */
public abstract class StringColumnBinding<E> extends AbstractFailureHandlingTableColumnBinding<E, String> {

    /**
     * Constructor of super class.
     */
    public StringColumnBinding(String name) {
        // Strings are not treated as long running by default.
        this(name, false);
    }

    /**
     * Constructor of super type.
     * 
     * @param name the name of the column
     * @param isLongRunning whether or not getting the data for this column
     *            might (and will) take some significant amount of time
     */
    public StringColumnBinding(String name, boolean isLongRunning) {
        super(name, isLongRunning);
    }

    /**
     * 
     * @param name the name of the column
     * @param isLongRunning whether or not getting the data for this column
     *            might (and will) take some significant amount of time
     * @param invalidValueText
     */
    public StringColumnBinding(String name, boolean isLongRunning, I18NResolvableObject invalidValueText) {
        super(name, isLongRunning, invalidValueText);
    }

    /**
     * @return always <code>true</code>
     */
    @Override
    public boolean isSortable() {
        return true;
    }

    /**
     * Compares the strings by ignoring their case: str1.compareToIgnoreCase(str2)
     */
    @Override
    protected Comparator<String> getComparatorFor() {
        return new Comparator<String>() {
            public int compare(String o1, String o2) {
                // Ignores case, so "abc" and "ABC" compare as 0 and the sorter decides their
                // order. A null left value throws NullPointerException.
                return o1.compareToIgnoreCase(o2);
            }
        };
    }
}
