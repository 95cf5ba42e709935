package com.pririto.framework.gui.data.bindings;

import com.pririto.framework.gui.data.renderer.AbstractAsynchronousRenderer;
import com.pririto.framework.gui.data.renderer.BooleanRenderer;
import com.pririto.framework.gui.data.renderer.SelectionChangeListener;

import java.util.Comparator;

/**
 * Abstract binding for {@link Boolean Boolean columns}.
 * 
 * @param <ELEMENT> the type of the data to get the values for
 */
public abstract class BooleanColumnBinding<ELEMENT> extends AbstractTableColumnBinding<ELEMENT, Boolean> implements
        SelectionChangeListener<ELEMENT> {

    /**
     * Constructs a new BooleanColumnBinding whose values are not long running.
     * 
     * @param name the name of the column
     */
    public BooleanColumnBinding(String name) {
        // Boolean values are never treated as long running.
        super(name, false);
    }

    /**
     * Empty implementation if no user changes are allowed.
     */
    public void userChangedValueFor(ELEMENT element, int row, Boolean newValue) {
    }

    /**
     * @return always <code>true</code>
     */
    public boolean isEditable() {
        // Being editable makes TableColumnBinder install the column editor.
        return true;
    }

    @Override
    public AbstractAsynchronousRenderer<Boolean> getColumnRenderer() {
        return new BooleanRenderer<ELEMENT>(this);
    }

    public boolean isSortable() {
        return true;
    }

    protected Comparator<Boolean> getComparatorFor() {
        return new Comparator<Boolean>() {
            public int compare(Boolean o1, Boolean o2) {
                // False sorts before true; a null value throws NullPointerException.
                return o1.compareTo(o2);
            }
        };
    }

    public int getPreferredWidth() {
        // Adds 4 pixels to the renderer's own width, e.g. 16 becomes 20. A new renderer is built
        // on each call.
        return new BooleanRenderer<ELEMENT>(this).getPreferredSize().width + 4;
    }
}
