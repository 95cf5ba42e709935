package com.pririto.framework.gui.data.bindings;

import com.pririto.framework.system.Base;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;

/**
 * Listener to recognize double clicks on any column. ATTENTION! It is assumed that the columns' bindings passed to the
 * constructor are identically registered with {@link javax.swing.table.TableCellRenderer TableCellRenderers} to the
 * columns of a {@link JTable}.
 */
public class TableDoubleClickListener extends MouseAdapter {

	/**
	 * Must match the table's model columns in order, the same list the row sorter uses.
	 */
	private final List<TableColumnBinding> columnBindings;
	private final List<IRowDoubleClickListener> listeners;

	public TableDoubleClickListener(List<TableColumnBinding> columnBindings) {
		this.columnBindings = columnBindings;
		this.listeners = new ArrayList<IRowDoubleClickListener>();
	}

	@SuppressWarnings("unchecked")
	public void mouseClicked(MouseEvent e) {
		if (!isDoubleClick(e)) {
			return;
		}

		JTable table = getTable(e);

		// A result of -1 means the click was below the last row.
		int viewRow = table.rowAtPoint(e.getPoint());
		// -1 too when the click was right of the last column.
		int viewColumn = table.columnAtPoint(e.getPoint());
		// double click outside of any row or column
		if (viewRow < 0 || viewColumn < 0) {
			return;
		}

		// The table must have a row sorter, otherwise this throws NullPointerException.
		int row = table.getRowSorter().convertRowIndexToModel(viewRow);

		// Row listeners are notified first, so they run even when notifying the column binding
		// fails.
		notifyRowDoubleClickListener(row);

		// The view column is converted to the model column, so reordered columns report the
		// value of the column clicked.
		int column = table.convertColumnIndexToModel(viewColumn);

		// The model's cell values are DataResult objects, which is why the cast holds.
		notifyColumnBinding(columnBindings.get(column), (DataResult<Object, Object>) table.getModel()
		    .getValueAt(row, column));
	}

	public void addRowListener(IRowDoubleClickListener l) {
		// Guarded because add and remove may run on other threads than the one dispatching clicks.
		synchronized (listeners) {
			listeners.add(l);
		}
	}

	public void removeRowListener(IRowDoubleClickListener l) {
		synchronized (listeners) {
			listeners.remove(l);
		}
	}

	private IRowDoubleClickListener[] getListeners() {
		IRowDoubleClickListener[] listeners;
		synchronized (this.listeners) {
			// A snapshot copy lets listeners add or remove listeners while being notified.
			listeners = this.listeners.toArray(new IRowDoubleClickListener[this.listeners.size()]);
		}
		return listeners;
	}

	private void notifyRowDoubleClickListener(int row) {
		for (IRowDoubleClickListener listener : getListeners()) {
			listener.rowDoubleClicked(row);
		}
	}

	/**
	 * Notifies column binding at which the double-click occured.
	 */
	private <E, V> void notifyColumnBinding(TableColumnBinding<E, V> binding, DataResult<E, V> value) {
		try {
			// This covers failures in getValue as well as in cellDoubleClicked.
			binding.cellDoubleClicked(value.getElement(), value.getValue());
		} catch (Exception e) {
			// The error is logged and not rethrown, so one failing binding does not break mouse
			// handling.
			Base.getLogger(this).error("Error while notifying column binding of double click", e);
		}
	}

	private JTable getTable(MouseEvent e) {
		return (JTable) e.getSource();
	}

	private boolean isDoubleClick(MouseEvent e) {
		// Exactly two clicks count; a third click in the same sequence does not trigger again.
		return 2 == e.getClickCount();
	}

	public interface IRowDoubleClickListener {
		public void rowDoubleClicked(int row);
	}
}
