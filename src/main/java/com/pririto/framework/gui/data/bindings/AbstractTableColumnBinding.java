package com.pririto.framework.gui.data.bindings;

import com.pririto.framework.gui.data.renderer.AbstractAsynchronousRenderer;
import com.pririto.framework.gui.data.renderer.DefaultRenderer;
import com.pririto.framework.logging.LoggedObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Generic abstract implementation of
 * {@link TableColumnBinding}. Provided properties will not change over the lifetime of this
 * object!
 * 
 * @param <ELEMENT>
 *            the type of element, which will be shown in table
 * @param <VALUE>
 *            The value to show in columns cell
 */
public abstract class AbstractTableColumnBinding<ELEMENT, VALUE> extends
		LoggedObject implements TableColumnBinding<ELEMENT, VALUE> {
	protected static final int DEFAULT_PREFERRED_WIDTH = 100;
	protected static final int DEFAULT_MAX_WIDTH = 1000;
	protected static final boolean DEFAULT_LONG_RUNNING = false;

	/**
	 * Guarded by synchronizing on the list itself. Add, remove and the snapshot in getListeners
	 * all take that lock.
	 */
	private final List<ColumnValueChangeListener<ELEMENT>> listeners;
	private final String name;
	private final boolean isLongRunning;

	/**
	 * Creates a new TableColumnBinding with name and will only load the value
	 * on EDT
	 * 
	 * @param name
	 *            the name for the column
	 */
	protected AbstractTableColumnBinding(final String name) {
		this(name, DEFAULT_LONG_RUNNING);
	}

	/**
	 * Creates a new TableColumnBinding with name and whether retrieving the
	 * column's value is long running.
	 * 
	 * @param name
	 *            the name for the column
	 * @param isLongRunning
	 *            <code>true</code> if the value has to be retrieved from background
	 */
	protected AbstractTableColumnBinding(final String name,
			final boolean isLongRunning) {
		this.name = name;
		this.isLongRunning = isLongRunning;
		listeners = new ArrayList<ColumnValueChangeListener<ELEMENT>>();
	}

	@Override
	public boolean isEditable() {
		return false;
	}

	@Override
	public void cellDoubleClicked(final ELEMENT element, final VALUE value) {
		/*
		 * Default: do nothing
		 */
	}

	@Override
	public boolean isSortable() {
		return false;
	}

	/**
	 * Simple comparator which only considers loading state of a
	 * {@link DataResult}. Entries which haven't been loaded yet are sorted
	 * before loaded ones.
	 */
	private static final class DataResultLoadingStateComparator implements
			Comparator<DataResult<?, ?>>, Serializable {

		public DataResultLoadingStateComparator() {
		}

		private static final long serialVersionUID = -7794316506443290252L;

		/**
		 * Unloaded results sort before loaded ones, and two results in the same loading state
		 * compare equal.
		 */
		@Override
		public int compare(final DataResult<?, ?> o1, final DataResult<?, ?> o2) {
			if (!o1.hasLoaded()) {
				return o2.hasLoaded() ? -1 : 0;
			} else {
				return o2.hasLoaded() ? 0 : 1;
			}
		}
	}

	@Override
	public final Comparator<DataResult<ELEMENT, VALUE>> getComparator() {
		return new Comparator<DataResult<ELEMENT, VALUE>>() {
			@Override
			public int compare(final DataResult<ELEMENT, VALUE> o1,
					final DataResult<ELEMENT, VALUE> o2) {
				// Values are compared only when both results have loaded. If the value comparison
				// throws, the failure is logged and the order falls back to loading state, so the
				// two compare equal.
				if (o1.hasLoaded() && o2.hasLoaded()) {
					try {
						return getComparatorFor().compare(o1.getValue(),
								o2.getValue());
					} catch (final Exception e) {
						getLogger().warn(
								"Error while comparing two data results", e);
					}
				}
				return new DataResultLoadingStateComparator().compare(o1, o2);
			}
		};
	}

	/**
	 * Our subclasses may implement this method to enable comparing values.
	 * 
	 * @see com.pririto.framework.gui.data.bindings.TableColumnBinding#isSortable()
	 */
	protected Comparator<VALUE> getComparatorFor() {
		// Override together with isSortable to order loaded values; getComparator uses it only
		// when both results have loaded.
		return null;
	}

	@Override
	public String getColumnName() {
		return name;
	}

	@Override
	public boolean isLongRunning() {
		return isLongRunning;
	}

	@Override
	public int getPreferredWidth() {
		return DEFAULT_PREFERRED_WIDTH;
	}

	@Override
	public int getMaxWidth() {
		return DEFAULT_MAX_WIDTH;
	}

	private ColumnValueChangeListener<ELEMENT>[] getListeners() {
		synchronized (listeners) {
			// Copies the listeners under the lock, so firing works on a snapshot and a listener
			// may add or remove listeners while being notified.
			return listeners.toArray(new ColumnValueChangeListener[listeners
					.size()]);
		}
	}

	/**
	 * Fires a value changed event for given object
	 * 
	 * @param element
	 *            value changed for
	 */
	protected void fireColumnValueChangedFor(final ELEMENT element) {
		// Listeners run on the caller's thread, outside the lock.
		for (final ColumnValueChangeListener<ELEMENT> l : getListeners()) {
			l.columnValueChanged(this, element);
		}
	}

	@Override
	public final void addChangeListener(
			final ColumnValueChangeListener<ELEMENT> l) {
		synchronized (listeners) {
			listeners.add(l);
		}
	}

	/**
	 * {@inheritDoc} <br>
	 * A new {@link DefaultRenderer} instance is created for each call to this
	 * method!
	 */
	@Override
	public AbstractAsynchronousRenderer<VALUE> getColumnRenderer() {
		return new DefaultRenderer<VALUE>();
	}

	@Override
	public AbstractAsynchronousRenderer<VALUE> getColumnEditor() {
		// The editor is a new renderer from getColumnRenderer, so overriding that method changes
		// both.
		return getColumnRenderer();
	}

	@Override
	public final void removeChangeListener(
			final ColumnValueChangeListener<ELEMENT> l) {
		synchronized (listeners) {
			listeners.remove(l);
		}
	}
}
