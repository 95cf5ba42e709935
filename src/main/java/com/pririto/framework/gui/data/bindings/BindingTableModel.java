package com.pririto.framework.gui.data.bindings;

import com.pririto.framework.datatypes.Cache;
import com.pririto.framework.gui.data.value.ListChangeListener;
import com.pririto.framework.gui.data.value.ListValue;
import com.pririto.framework.gui.swing.EDT;
import com.pririto.framework.logging.Logger;
import com.pririto.framework.logging.implementation.Log4jPriritoLogger;
import com.pririto.framework.system.Base;
import com.pririto.framework.util.EqualsBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import javax.swing.SwingWorker;
import javax.swing.table.AbstractTableModel;

/**
 * A table model based on a {@link ListValue} and {@link TableColumnBinding} objects to
 * bring up the columns values. Values will be cached using a {@link Cache}. No values will
 * be calculated before
 * {@link AbstractTableModel#getValueAt(int, int)} is called. Call for a specific value
 * will be passed to the {@link Cache#getInstanceFor(Object)}. Values of long running
 * bindings are loaded by a {@link SwingWorker}. <br>
 * Keep in mind:<br>
 * {@link AbstractTableModel#getValueAt(int, int)} will be invoked in AWT context and must
 * return a value immediately. For this, all values in cache will be created but workers
 * may finish later. The table is notified about the updated cell as soon as one worker
 * finishes. <br>
 */
public final class BindingTableModel<E> extends AbstractTableModel implements
		ColumnValueChangeListener<E>, ListChangeListener<E> {

	private static final long serialVersionUID = -3283894075562656472L;

	/**
	 * Copied at construction. A column's index is the position of its binding in the iterable
	 * given.
	 */
	private final List<TableColumnBinding<E, ?>> columnBindings;

	private final transient ListValue<E> listValue;

	/**
	 * Holds one result per element and binding pair. A result is created on the first getValueAt
	 * and dropped when the element or that column value changes.
	 */
	private final Cache<ValueKey<E>, BoundDataResult<E, ?>> dataResults;

	public BindingTableModel(final ListValue<E> listValue,
			final Iterable<TableColumnBinding<E, ?>> columnBindings) {
		this.listValue = listValue;
		this.columnBindings = new ArrayList<TableColumnBinding<E, ?>>();
		for (final TableColumnBinding<E, ?> binding : columnBindings) {
			this.columnBindings.add(binding);
		}

		dataResults = new Cache<ValueKey<E>, BoundDataResult<E, ?>>() {
			private static final long serialVersionUID = -7741536235968344960L;

			@Override
			public BoundDataResult<E, ?> createInstanceFor(
					final ValueKey<E> key) {
				// The unchecked cast lets one cache hold results of any value type. The binding
				// decides whether the result loads asynchronously.
				return new BoundDataResult<E, Object>(
						(TableColumnBinding<E, Object>) key.getColumnBinding(),
						BindingTableModel.this, key.getElement(), key
								.getColumnBinding().isLongRunning());
			}
		};
	}

	/**
	 * Internal key to store values in cache. Holds each pair of element and
	 * binding used to determine value.
	 */
	private static class ValueKey<E> implements EqualsBuilder.EqualComparable {

		/**
		 * The element.
		 */
		private final E element;

		/**
		 * The binding for table.
		 */
		private final TableColumnBinding<E, ?> columnBinding;

		/**
		 * Instantiates a new value key.
		 * 
		 * @param element
		 *            the element
		 * @param columnBinding
		 *            the column binding
		 */
		public ValueKey(final E element,
				final TableColumnBinding<E, ?> columnBinding) {
			this.element = element;
			this.columnBinding = columnBinding;
		}

		/**
		 * Gets the column binding.
		 * 
		 * @return the column binding
		 */
		public TableColumnBinding<E, ?> getColumnBinding() {
			return columnBinding;
		}

		/**
		 * Gets the element.
		 * 
		 * @return the element
		 */
		public E getElement() {
			return element;
		}

		@Override
		public Object[] getValuesToCompare() {
			// Two keys are equal when both the element and the binding are equal.
			return new Object[] { element, columnBinding };
		}

		@Override
		public boolean equals(final Object obj) {
			return EqualsBuilder.isEqual(this, obj);
		}

		@Override
		public int hashCode() {
			return EqualsBuilder.getHashCodeFor(this);
		}

		@Override
		public String toString() {
			return element + ":" + columnBinding.getClass();
		}
	}

	/**
	 * Internal context for calculating the value and informing about results
	 * asynchronously.
	 */
	private static class BoundDataResult<E, V extends Object> extends
			SwingWorker<V, Void> implements DataResult<E, V> {

		/**
		 * The table column binding.
		 */
		private final TableColumnBinding<E, V> tableColumnBinding;

		/**
		 * The element.
		 */
		private final E element;

		/**
		 * The table model.
		 */
		private final BindingTableModel<E> tableModel;

		/**
		 * Whether the value is loaded asynchronously.
		 */
		private final boolean loadAsynchronously;

		/**
		 * Instantiates a new bound data result.
		 * 
		 * @param tableColumnBinding
		 *            the table column binding
		 * @param tableModel
		 *            the table model
		 * @param element
		 *            the element
		 * @param loadAsynchronously
		 *            whether the value is loaded asynchronously
		 */
		public BoundDataResult(
				final TableColumnBinding<E, V> tableColumnBinding,
				final BindingTableModel<E> tableModel, final E element,
				final boolean loadAsynchronously) {
			this.tableColumnBinding = tableColumnBinding;
			this.tableModel = tableModel;
			this.element = element;
			this.loadAsynchronously = loadAsynchronously;
		}

		@Override
		public E getElement() {
			return element;
		}

		@Override
		public boolean hasLoaded() {
			// Synchronous results always count as loaded, since getValue computes them on demand.
			return !loadAsynchronously || isDone();
		}

		@Override
		public V getValue() throws Exception {
			if (!loadAsynchronously) {
				// Synchronous bindings are evaluated again on every call, with the element's
				// current row index.
				return retrieveValue();
			}
			try {
				// get() waits until the worker finishes. The exception below is reached only on
				// interruption or a failed load, and the interrupt flag is restored first.
				return get();
			} catch (final InterruptedException e) {
				Thread.currentThread().interrupt();
			} catch (final ExecutionException e) {
				getLogger().error("Error while loading data", e);
			}
			throw new Exception("Error while loading value");
		}

		@Override
		protected void done() {
			super.done();
			// Row and column are looked up again when the worker finishes, because rows may have
			// moved since loading started. An element removed meanwhile has no row (-1), which the
			// table would take for a changed structure.
			final int row = tableModel.getRowIndexOf(element);
			if (-1 != row) {
				tableModel.fireTableCellUpdated(row,
						tableModel.getColumnIndexOf(tableColumnBinding));
			}
		}

		/**
		 * Gets the logger.
		 * 
		 * @return the logger
		 */
		private Logger getLogger() {
			return Base.getLogger(this);
		}

		/**
		 * Retrieves the value for the element from the column binding.
		 */
		protected V retrieveValue() {
			return tableColumnBinding.getValueFor(element, tableModel
					.getRowIndexOf(element));
		}

		/**
		 * Retrieves the value in background; {@link #done()} then notifies the
		 * table model about the updated cell.
		 */
		@Override
		protected final V doInBackground() throws Exception {
			return retrieveValue();
		}
	}

	@Override
	public boolean isCellEditable(final int rowIndex, final int columnIndex) {
		return columnBindings.get(columnIndex).isEditable();
	}

	@Override
	public String getColumnName(final int column) {
		return columnBindings.get(column).getColumnName();
	}

	/**
	 * Returns the column index of given table column binding
	 * 
	 * @param <V>
	 *            the value type
	 * @param binding
	 *            the column binding to check
	 * @return the index of given binding
	 */
	protected <V> int getColumnIndexOf(final TableColumnBinding<E, V> binding) {
		return columnBindings.indexOf(binding);
	}

	/**
	 * Returns the row index of given element
	 * 
	 * @param element
	 *            the element to check
	 * @return the index of given element
	 */
	protected int getRowIndexOf(final E element) {
		return listValue.indexOf(element);
	}

	@Override
	public int getColumnCount() {
		return columnBindings.size();
	}

	@Override
	public int getRowCount() {
		return listValue.getSize();
	}

	@Override
	public Object getValueAt(final int rowIndex, final int columnIndex) {
		// The cell value is the DataResult holder itself, so this returns at once while an
		// asynchronous load may still be running.
		return dataResults.getInstanceFor(getCacheKeyFor(rowIndex, columnIndex));
	}

	/**
	 * Gets the cache key for.
	 * 
	 * @param rowIndex
	 *            the row index
	 * @param columnIndex
	 *            the column index
	 * @return the cache key for
	 */
	private ValueKey<E> getCacheKeyFor(final int rowIndex, final int columnIndex) {
		return getCacheKeyFor(listValue.getElementAt(rowIndex), columnIndex);
	}

	/**
	 * Gets the cache key for.
	 * 
	 * @param element
	 *            the element
	 * @param columnIndex
	 *            the column index
	 * @return the cache key for
	 */
	private ValueKey<E> getCacheKeyFor(final E element, final int columnIndex) {
		return new ValueKey<E>(element, columnBindings.get(columnIndex));
	}

	@Override
	public <V> void columnValueChanged(final TableColumnBinding<E, V> binding,
			final E element) {
		final int row = getRowIndexOf(element);
		final int column = getColumnIndexOf(binding);
		// The key is rebuilt from the row, so the element has to still be in the list. Only this
		// one cell's result is dropped.
		dataResults.clearCacheFor(getCacheKeyFor(row, column));
		EDT.perform(new Runnable() {
			@Override
			public void run() {
				fireTableCellUpdated(row, column);
			}
		});
	}

	@Override
	public void elementAdded(final E element, final int index) {
		EDT.perform(new Runnable() {
			@Override
			public void run() {
				fireTableRowsInserted(index, index);
			}
		});
	}

	@Override
	public void elementRemoved(final E element, final int index) {
		synchronized (this) {
			EDT.perform(new Runnable() {
				@Override
				public void run() {
					clearCacheForElement(element);
					// The cache is cleared even for an unknown index. Only the table notification
					// is skipped.
					if (index == -1) {
						Log4jPriritoLogger.getLogger(this).warn(
								"Invalid element index " + index);
						return;
					}
					fireTableDataChanged();
				}
			});
		}
	}

	@Override
	public void elementUpdated(final E element, final int index) {
		EDT.perform(new Runnable() {
			@Override
			public void run() {
				clearCacheForElement(element);
				// Notifies every row, from 0 to the last, not just the given index.
				fireTableRowsUpdated(0, getRowCount() - 1);
			}
		});
	}

	@Override
	public void elementsReplaced() {
		EDT.perform(new Runnable() {
			@Override
			public void run() {
				// Every cached result is dropped, since the old elements may no longer match their
				// rows.
				dataResults.clearCache();
				fireTableDataChanged();
			}
		});
	}

	/**
	 * Clear cache for element.
	 * 
	 * @param element
	 *            the element
	 */
	private void clearCacheForElement(final E element) {
		// Clears one key per column, covering every binding for this element.
		for (int column = 0; column < getColumnCount(); column++) {
			dataResults.clearCacheFor(getCacheKeyFor(element, column));
		}
	}
}
