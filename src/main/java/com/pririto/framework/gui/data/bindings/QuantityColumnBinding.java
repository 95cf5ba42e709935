package com.pririto.framework.gui.data.bindings;

import com.pririto.framework.gui.data.renderer.AbstractAsynchronousRenderer;
import com.pririto.framework.gui.data.renderer.QuantityRenderer;
import com.pririto.framework.i18n.model.I18NResolvableObject;

import java.text.DecimalFormat;
import java.util.Comparator;

import javax.measure.quantity.Quantity;
import javax.measure.unit.Unit;

import org.jscience.physics.amount.Amount;

/**
 * {@link QuantityRenderer Renderer} and {@link TableColumnBinding binding}
 * for {@link Quantity} based columns.
 * 
 * @param <DATA> The data's type
 * @param <QUANTITY> The type of the physical quantity
 */
public abstract class QuantityColumnBinding<DATA, QUANTITY extends Quantity>
        extends AbstractFailureHandlingTableColumnBinding<DATA, Amount<QUANTITY>> {

    /**
     * Used only to build the renderer; sorting compares the Amount values themselves, whatever
     * unit they carry.
     */
    private final Unit<QUANTITY> displayedUnit;

    /**
     * @param name name of the column
     * @param displayedUnit the unit to display the cell value with
     * @param isLongRunning weather or not the calculation of the column value
     *            is long running
     * @param invalidValueText text to display if value is not valid.
     */
    public QuantityColumnBinding(String name, Unit<QUANTITY> displayedUnit, boolean isLongRunning,
            I18NResolvableObject invalidValueText) {
        super(name, isLongRunning, invalidValueText);
        this.displayedUnit = displayedUnit;
    }

    /**
     * @param name name of the column
     * @param displayedUnit the unit to display the cell value with
     * @param isLongRunning weather or not the calculation of the column value
     *            is long running
     * @see #QuantityColumnBinding(String, Unit, boolean,
     *      com.pririto.framework.i18n.model.I18NResolvableObject)
     */
    public QuantityColumnBinding(String name, Unit<QUANTITY> displayedUnit, boolean isLongRunning) {
        // Same as the full constructor, without a text for invalid values.
        super(name, isLongRunning);
        this.displayedUnit = displayedUnit;
    }

    /**
     * @param name name of the column
     * @param displayedUnit the unit to display the cell value with
     * @param invalidValueText text to display if value is not valid.
     */
    public QuantityColumnBinding(String name, Unit<QUANTITY> displayedUnit,
            I18NResolvableObject invalidValueText) {
        // Leaves the long-running flag to the superclass default.
        super(name, invalidValueText);
        this.displayedUnit = displayedUnit;
    }

    /**
     * @param name name of the column
     * @param displayedUnit the unit to display the cell value with
     * @see #QuantityColumnBinding(String, Unit, boolean,
     *      com.pririto.framework.i18n.model.I18NResolvableObject)
     */
    public QuantityColumnBinding(String name, Unit<QUANTITY> displayedUnit) {
        // Leaves both the long-running flag and the invalid-value text to the superclass defaults.
        super(name);
        this.displayedUnit = displayedUnit;
    }

    /**
     * {@linkplain AbstractTableColumnBinding#getValueFor(Object, int) Overridden}
     * to be more specific.
     */
    @Override
    public abstract Amount<QUANTITY> getValueFor(DATA element, int row);

    @Override
    public AbstractAsynchronousRenderer<Amount<QUANTITY>> getColumnRenderer() {
        // A new renderer is created on each call, each one showing values in displayedUnit.
        return new QuantityRenderer<QUANTITY>(displayedUnit, new DecimalFormat(), getInvalidValueText());
    }

    /**
     * @return always <code>true</code>
     */
    @Override
    public boolean isSortable() {
        return true;
    }

    /**
     * @return a default comparator, using
     *         {@link Amount#compareTo(Object)}.
     */
    @Override
    protected Comparator<Amount<QUANTITY>> getComparatorFor() {
        return new Comparator<Amount<QUANTITY>>() {
            public int compare(Amount<QUANTITY> o1, Amount<QUANTITY> o2) {
                // A null amount on the left side throws NullPointerException.
                return o1.compareTo(o2);
            }
        };
    }
}
