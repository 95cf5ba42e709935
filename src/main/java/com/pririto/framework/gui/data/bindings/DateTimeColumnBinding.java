package com.pririto.framework.gui.data.bindings;

import com.pririto.framework.gui.data.renderer.AbstractAsynchronousRenderer;
import com.pririto.framework.gui.data.renderer.DateTimeRenderer;
import com.pririto.framework.i18n.model.I18NResolvableObject;

import java.util.Comparator;

import org.joda.time.DateTime;
import org.joda.time.DateTimeComparator;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * A binding for a joda {@link DateTime} class.
 * 
 * @param <E> the type of the element to get the values for
 */
public abstract class DateTimeColumnBinding<E> extends AbstractFailureHandlingTableColumnBinding<E, DateTime> {

    /**
     * @param name the name of the column
     */
    public DateTimeColumnBinding(String name) {
        super(name);
    }

    /**
     * Constructor of super class.
     * 
     * @param name the name of the column
     * @param isLongRunning whether or not getting the data for this column
     *            might (and will) take some significant amount of time
     */
    public DateTimeColumnBinding(String name, boolean isLongRunning) {
        super(name, isLongRunning);
    }

    public DateTimeColumnBinding(String name, I18NResolvableObject invalidValueText) {
        super(name, invalidValueText);
    }

    /**
     * Constructor of super class.
     * 
     * @param name the name of the column
     * @param isLongRunning whether or not getting the data for this column
     *            might (and will) take some significant amount of time
     */
    public DateTimeColumnBinding(String name, boolean isLongRunning, I18NResolvableObject invalidValueText) {
        super(name, isLongRunning, invalidValueText);
    }

    protected boolean isValidValue(DateTime value) {
        // Null and any instant at or before the epoch (0 ms) count as invalid, so the epoch itself
        // is rejected.
        return null != value && value.isAfter(0L);
    }

    @Override
    public AbstractAsynchronousRenderer<DateTime> getColumnRenderer() {
        // The invalid-value text is passed on so the renderer can show it for rejected values.
        return new DateTimeRenderer(getDateFormatter(), getInvalidValueText());
    }

    /**
     * @return default formatter "dd.MM.yyyy HH:mm"
     */
    protected DateTimeFormatter getDateFormatter() {
        // Day.month.year and 24-hour hour:minute, without seconds. A new formatter is created on
        // every call, so subclasses can override this freely.
        return DateTimeFormat.forPattern("dd.MM.yyyy HH:mm");
    }

    /**
     * @return always <code>true</code>
     */
    @Override
    public boolean isSortable() {
        return true;
    }

    /**
     * @return a default comparator, using joda {@link DateTimeComparator}.
     */
    @Override
    protected Comparator<DateTime> getComparatorFor() {
        // Compares the full instant, so values in the same displayed minute still sort by their
        // seconds and milliseconds.
        return DateTimeComparator.getInstance();
    }

}
