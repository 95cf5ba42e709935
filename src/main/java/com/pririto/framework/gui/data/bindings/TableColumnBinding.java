package com.pririto.framework.gui.data.bindings;

import com.pririto.framework.gui.data.renderer.AbstractAsynchronousRenderer;

import java.util.Comparator;

/**
 * One column of a data-bound table. The binder uses the list order of bindings as column order.
 */
public interface TableColumnBinding<ELEMENT, VALUE> {
	public boolean isLongRunning();

	public AbstractAsynchronousRenderer<VALUE> getColumnRenderer();

	/**
	 * TableColumnBinder asks for an editor only when isEditable returns true.
	 */
	public AbstractAsynchronousRenderer<VALUE> getColumnEditor();

	public String getColumnName();

	public VALUE getValueFor(ELEMENT element, int row);

	/**
	 * TableColumnBinder registers the table model here so the table can react to changed values.
	 */
	public void addChangeListener(ColumnValueChangeListener<ELEMENT> listener);

	/**
	 * Must take the same listener instance that was passed to addChangeListener.
	 */
	public void removeChangeListener(ColumnValueChangeListener<ELEMENT> listener);

	/**
	 * @return the preferred width of the column in pixel.
	 */
	public int getPreferredWidth();

	/**
	 * @return the maximum width of the column in pixel.
	 */
	public int getMaxWidth();

	/**
	 * This method should only be implemented if the column content should have an action on double click.
	 *
	 * @param element
	 *          the element belonging to the column content that was clicked on
	 * @param valueForElement
	 *          the value for the given element
	 */
	public void cellDoubleClicked(ELEMENT element, VALUE valueForElement);

	/**
	 * @return whether or not the values in this column should be editable
	 */
	public boolean isEditable();

	/**
	 * @return whether or not this columns values are sortable
	 */
	public boolean isSortable();

	/**
	 * @return the comparator for the underlying data of this column. The {@link DataResult DataResults} provided to
	 *         {@link Comparator#compare(Object, Object)} must be of this binding's element type.
	 */
	public Comparator<DataResult<ELEMENT, VALUE>> getComparator();
}
