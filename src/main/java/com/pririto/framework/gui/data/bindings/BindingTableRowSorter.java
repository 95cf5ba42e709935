package com.pririto.framework.gui.data.bindings;

import java.util.Comparator;
import java.util.List;

import javax.swing.RowSorter;
import javax.swing.table.TableRowSorter;

/**
 * A {@link TableRowSorter sorter} for data bound tables.
 * 
 */
public class BindingTableRowSorter<DATA> extends TableRowSorter<BindingTableModel<DATA>> {

    /**
     * Indexed by model column; the binder fills it in the same order as the table's columns.
     */
    private final List<TableColumnBinding> bindingList;

    public BindingTableRowSorter(BindingTableModel<DATA> model, List<TableColumnBinding> bindingList) {
        super(model);
        this.bindingList = bindingList;
        // Re-sorts whenever rows are updated, not only when rows are inserted or deleted.
        setSortsOnUpdates(true);
    }

    /**
     * The bindings' comparators receive the raw cell objects, so string conversion must stay off.
     */
    @Override
    protected boolean useToString(int column) {
        // We compare the data, not it's string representation
        return false;
    }

    /**
     * Comparator to sort the data accordingly
     */
    @Override
    @SuppressWarnings("unchecked")
    public Comparator<?> getComparator(int column) {
        if (isSortable(column)) {
            // The binding decides the comparator; a column outside the list fails here in List.get
            // before any fallback is reached.
            return bindingList.get(column).getComparator();
        }
        return super.getComparator(column);
    }

    /**
     * @throws UnsupportedOperationException not allowed
     */
    public void setSortable(int column, boolean sortable) {
        // Sortability is fixed by each binding's isSortable, so it cannot be changed per sorter.
        throw new UnsupportedOperationException("Setting of sortable state is not allowed");
    }

    /**
     * @return value of {@link TableColumnBinding#isSortable()} with given column
     */
    public boolean isSortable(int column) {
        return bindingList.get(column).isSortable();
    }

    /**
     * @throws UnsupportedOperationException not allowed
     */
    public void setComparator(int column, Comparator<?> comparator) {
        throw new UnsupportedOperationException("Setting of comparator is not allowed");
    }

    /**
     * Sorts the table according to the given sort keys and their corresponding
     * {@link TableColumnBinding columnBindings}, how they are told to sort.
     */
    @Override
    public void setSortKeys(List<? extends RowSorter.SortKey> sortKeys) {
        // Validation runs before the superclass call, so a rejected key list leaves the previous
        // sort keys in place. Null means unsorted and needs no check.
        if (null != sortKeys) {
            checkSortKeys(sortKeys);
        }

        super.setSortKeys(sortKeys);
    }

    /**
     * Checks only if all sort keys have a column which is sortable
     * 
     * @param sortKeys
     * @throws IllegalArgumentException if a column of a sort key is not
     *             sortable
     */
    protected void checkSortKeys(List<? extends RowSorter.SortKey> sortKeys) {
        for (RowSorter.SortKey sortKey : sortKeys) {
            // A column at or beyond the binding count is reported as an invalid column rather than
            // a non-sortable one.
            if (!getBindingForColumn(sortKey.getColumn()).isSortable()) {
                throw new IllegalArgumentException("Sort key for non-sortable column '" + sortKey.getColumn()
                        + "' given!");
            }
        }
    }

    @SuppressWarnings("unchecked")
    protected TableColumnBinding<DATA, String> getBindingForColumn(int column) {
        if (column >= bindingList.size()) {
            throw new IllegalArgumentException("Invalid column " + column + " given!");
        }
        return (TableColumnBinding<DATA, String>) bindingList.get(column);
    }

}
