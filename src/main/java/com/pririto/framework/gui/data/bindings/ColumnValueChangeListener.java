package com.pririto.framework.gui.data.bindings;

/**
 * Listener for events, that the bound value was changed.
 * 
 */
public interface ColumnValueChangeListener<E> {

    /**
     * TableColumnBinder registers the BindingTableModel as this listener on every binding.
     */
    public <V> void columnValueChanged(TableColumnBinding<E, V> binding, E element);

}
