package com.pririto.framework.gui.data.bindings;

import com.pririto.framework.gui.data.renderer.AbstractAsynchronousRenderer;
import com.pririto.framework.gui.data.renderer.IconRenderer;

import javax.swing.Icon;

/**
 * Abstract binding for {@link Icon icon columns}.
 * 
 * @param <ELEMENT> the type of the data to get the values for
 */
public abstract class IconColumnBinding<ELEMENT> extends AbstractTableColumnBinding<ELEMENT, Icon> {

    /**
     * @see #IconColumnBinding(String,boolean,int)
     */
    private final int preferredWidth;

    /**
     * @see #IconColumnBinding(String,boolean)
     */
    public IconColumnBinding(String name) {
        // Not long running, with the default width of 100 pixels.
        this(name, false);
    }

    /**
     * Uses a preferred width of 100 pixel.
     * 
     * @param name the column's name
     * @param isLongRunning should be set to <code>true</code> when the
     *            computation of the value takes a long time. In this case, the
     *            computation is done in an asynchronous way by a separate
     *            thread, in order not to block the user interface. If this is
     *            <code>false</code>, it is done from event dispatch thread
     */
    public IconColumnBinding(String name, boolean isLongRunning) {
        // Defaults to 100 pixels when no width is given.
        this(name, isLongRunning, DEFAULT_PREFERRED_WIDTH);
    }

    /**
     * Constructor of the super class.
     * 
     * @param name the column's name
     * @param isLongRunning should be set to <code>true</code> when the
     *            computation of the value takes a long time. In this case, the
     *            computation is done in an asynchronous way by a separate
     *            thread, in order not to block the user interface. If this is
     *            <code>false</code>, it is done from event dispatch thread
     * @param preferredWidth the preferred width of the column in pixel
     */
    public IconColumnBinding(String name, boolean isLongRunning, int preferredWidth) {
        super(name, isLongRunning);
        // The width is stored unchecked; zero or negative values are passed straight to the table
        // column.
        this.preferredWidth = preferredWidth;
    }

    @Override
    public AbstractAsynchronousRenderer<Icon> getColumnRenderer() {
        return new IconRenderer();
    }

    @Override
    public int getPreferredWidth() {
        // TableColumnBinder applies this as the column's preferred width when binding.
        return preferredWidth;
    }

}
