package com.pririto.framework.gui.data.bindings;

import com.pririto.framework.gui.data.value.ListValue;
import com.pririto.framework.gui.swing.EDT;
import com.pririto.framework.lifecycle.ComponentLifeCycle;
import com.pririto.framework.lifecycle.LifeCycle;
import com.pririto.framework.lifecycle.ParentLifeCycle;
import com.pririto.framework.util.EqualsBuilder;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumn;

/**
 * Binder to bind columns of a data object to the view using a {@link JTable}
 * component and a {@link ListValue} for the data.
 * 
 */
public class TableColumnBinder<DATA> {

    /**
     * The list order is the column order. Binding i is bound to table column i in bindTo.
     */
    private final List<TableColumnBinding<DATA, ?>> bindings;

    private TableDoubleClickListener doubleClickListener;

    public TableColumnBinder() {
        bindings = new ArrayList<TableColumnBinding<DATA, ?>>();
    }

    public void addColumnBinding(TableColumnBinding<DATA, ?> binding) {
        // Appends the binding after all bindings added so far.
        addColumnBinding(bindings.size(), binding);
    }

    public void addColumnBinding(int index, TableColumnBinding<DATA, ?> binding) {
        // A null binding is ignored without notice.
        if (null == binding) {
            return;
        }
        // An index outside 0..size throws IndexOutOfBoundsException.
        bindings.add(index, binding);
    }

    public Iterable<TableColumnBinding<DATA, ?>> getColumnBindingIterable() {
        return bindings;
    }

    /**
     * @param table
     *            the table where the bound columns to be displayed
     * @param listValue
     *            the value holding the list with data to display
     */
    public void bindTo(JTable table, ListValue<DATA> listValue) {
        // The list value's lifecycle then follows the table component's lifecycle.
        bindTo(table, listValue, new ComponentLifeCycle(table));
    }

    public void bindTo(JTable table, final ListValue<DATA> listValue,
            ParentLifeCycle parentLifeCycle) {
        final BindingTableModel<DATA> bindingTableModel = new BindingTableModel<DATA>(
                listValue, getColumnBindingIterable());
        // The model is set first, because the column lookups below depend on the table's column
        // model matching the bindings.
        table.setModel(bindingTableModel);
        // Use the renderers and editors of the bindings and let the model
        // listen to the bindings.
        int columnIndex = 0;
        List<TableColumnBinding> listBindings = new ArrayList<TableColumnBinding>();

        for (TableColumnBinding<DATA, ?> binding : getColumnBindingIterable()) {
            binding.addChangeListener(bindingTableModel);

            // This relies on the table having one column per binding, in binding order, at this
            // point.
            TableColumn column = table.getColumnModel().getColumn(columnIndex);

            column.setCellRenderer(binding.getColumnRenderer());
            if (binding.isEditable()) {
                // Editors are installed only for editable bindings; other columns keep the table
                // default.
                column.setCellEditor(binding.getColumnEditor());
            }

            column.setPreferredWidth(binding.getPreferredWidth());

            column.setMaxWidth(binding.getMaxWidth());

            columnIndex++;
            // The sorter and the double-click listener share this list, so both see the same
            // column-to-binding mapping.
            listBindings.add(binding);
        }
        table.setRowSorter(new BindingTableRowSorter<DATA>(bindingTableModel,
                listBindings));
        // Only the listener from the latest bindTo call is kept for getDoubleClickListener.
        doubleClickListener = new TableDoubleClickListener(listBindings);
        table.addMouseListener(doubleClickListener);
        // On start the list value is initialised before the model listens to it. On stop the model
        // stops listening before the value is disposed.
        parentLifeCycle.setChildLifeCycle(new LifeCycle() {

            public void start() {
                listValue.init();
                listValue.addListChangeListener(bindingTableModel);
            }

            public void stop() {
                listValue.removeListChangeListener(bindingTableModel);
                listValue.dispose();
            }
        });

        // Starts immediately, so the list value is initialised and listened to before this method
        // returns.
        parentLifeCycle.start();
    }

    public void addSelectionListenerTo(JTable table, ListValue<DATA> listValue,
            SelectionListener<DATA> l) {
        table.getSelectionModel().addListSelectionListener(
                new ListSelectionAdapter<DATA>(table, listValue, l));
    }

    public void removeSelectionListenerTo(JTable table,
            ListValue<DATA> listValue, SelectionListener<DATA> l) {
        // Works with a fresh adapter only because adapters are equal when the table, listener and
        // list value are equal.
        table.getSelectionModel().removeListSelectionListener(
                new ListSelectionAdapter<DATA>(table, listValue, l));
    }

    /**
     * Tries to disable the given button when no cell of the displayed table is
     * selected. After this method has been called, the buttons are enabled when
     * a cell has been selected. Do not use more than once with the same table
     * (up to now no check of equality of the table is performed).
     * 
     * @param table
     *            as registered by {@link #bindTo(JTable, ListValue)}.
     * @param listValue
     *            as registered by {@link #bindTo(JTable, ListValue)}.
     * @param buttons
     *            to be disabled when no cell is selected
     */
    public void addSelectionAwareButtons(final JTable table,
            final ListValue<DATA> listValue, final JButton... buttons) {
        // Buttons start disabled until the first non-empty selection.
        for (JButton button : buttons) {
            button.setEnabled(false);
        }

        final SelectionListener<DATA> selectionListener = new SelectionListener<DATA>() {

            public void elementSelected(DATA element, int row) {
                for (JButton button : buttons) {
                    button.setEnabled(true);
                }
            }

            public void noneSelected() {
                for (JButton button : buttons) {
                    button.setEnabled(false);
                }
            }
        };

        // Listener registration follows the table's lifecycle, so stop removes the listener again.
        ParentLifeCycle tableLifeCycle = new ComponentLifeCycle<>(table);
        tableLifeCycle.setChildLifeCycle(new LifeCycle() {

            public void start() {
                TableColumnBinder.this.addSelectionListenerTo(table, listValue,
                        selectionListener);
            }

            public void stop() {
                TableColumnBinder.this.removeSelectionListenerTo(table, listValue,
                        selectionListener);
            }
        });
        tableLifeCycle.start();
    }

    /**
     * This inner class is applied to the table.
     */
    private static final class ListSelectionAdapter<DATA> implements
            ListSelectionListener, EqualsBuilder.EqualComparable {

        private final SelectionListener<DATA> selectionListener;
        private final ListValue<DATA> listValue;
        private final JTable table;

        public ListSelectionAdapter(JTable table, ListValue<DATA> listValue,
                SelectionListener<DATA> selectionListener) {
            this.table = table;
            this.listValue = listValue;
            this.selectionListener = selectionListener;
        }

        /**
         * These three values decide equals and hashCode. Removal in removeSelectionListenerTo
         * depends on them.
         */
        public Object[] getValuesToCompare() {
            return new Object[] { table, selectionListener, listValue };
        }

        @Override
        public boolean equals(Object obj) {
            return EqualsBuilder.isEqual(this, obj);
        }

        @Override
        public int hashCode() {
            return EqualsBuilder.getHashCodeFor(this);
        }

        public void valueChanged(final ListSelectionEvent e) {
            // Intermediate events during a drag are skipped; only the final selection is reported.
            if (e.getValueIsAdjusting()) {
                return;
            }

            EDT.perform(new Runnable() {

                public void run() {
                    ListSelectionModel model = (ListSelectionModel) e
                            .getSource();
                    if (model.isSelectionEmpty()) {
                        selectionListener.noneSelected();
                        return;
                    }
                    // selected index is with respect to sorted state - get
                    // correct one.
                    int row = table.getRowSorter().convertRowIndexToModel(
                            model.getMinSelectionIndex());

                    // listValue is indexed by model row, which is why the view index is converted
                    // first.
                    selectionListener.elementSelected(
                            listValue.getElementAt(row), row);
                }
            });
        }
    }

    public TableDoubleClickListener getDoubleClickListener() {
        // bindTo creates the listener, so calling this earlier is an error.
        if (null == doubleClickListener) {
            throw new IllegalStateException(
                    "Method \"bindTo\" must be called prior to \"getDoubleClickListener\"");
        }
        return doubleClickListener;
    }
}
