package com.pririto.framework.gui.data.bindings;

/**
 * A listener for selection changes of a data bound table presenting data of
 * type &lt;ELEMENT&gt;.
 * 
 */
public interface SelectionListener<ELEMENT> {

    /**
     * The row number is already converted from view order to model order.
     */
    public void elementSelected(ELEMENT element, int modelRowNumber);

    /**
     * Called when the selection becomes empty.
     */
    public void noneSelected();
}
