/*
 * Picks the color provider for one table cell in a fixed priority: the current drop-target cell
 * first, then a selected cell, then an editable one, and any other cell gets normal colors. Each
 * call builds a new provider; subclasses can override the protected getters, which also receive
 * the DATA value that the built-in providers ignore.
 */
package com.pririto.framework.gui.component.table;

import java.awt.Color;

import javax.swing.JTable;

public class TableColorProviderFactory<DATA> {
	/**
	 * Light gray used for alternate rows when no color is given.
	 */
	private final static Color DEFAULT_ALTERNATE_BACKGROUND = new Color(240, 240,
			240);

	private final Color alternateBackground;

	public TableColorProviderFactory() {
		this(DEFAULT_ALTERNATE_BACKGROUND);
	}

	public TableColorProviderFactory(final Color alternateBackground) {
		this.alternateBackground = alternateBackground;
	}

	public TableCellRendererColorProvider getColorProvider(final JTable table,
			final DATA value, final boolean isSelected, final int row, final int column) {
		if (isDropTarget(table, row, column)) {
			return getDropTargetColorProvider(table, value, isAlternateRow(row));
		}

		if (isSelected) {
			return getSelectedColorProvider(table, value, isAlternateRow(row));
		}

		if (table.isCellEditable(row, column)) {
			return getEditableColorProvider(table, value, isAlternateRow(row));
		}
		
		return getNormalColorProvider(table, value, isAlternateRow(row));
	}

	protected boolean isAlternateRow(final int row) {
		// Even rows count as alternate, so with zero-based rows row 0 is striped and row 1 is not.
		return row % 2 == 0;
	}

	public TableCellRendererColorProvider getNormalColorProvider(
			final JTable table, final DATA value, final boolean isAlternateRow) {
		return new NormalColorProvider(table, alternateBackground, isAlternateRow);
	}

	protected TableCellRendererColorProvider getEditableColorProvider(
			final JTable table, final DATA value, final boolean isAlternateRow) {
		return new EditableColorProvider(table, alternateBackground, isAlternateRow);
	}

	protected TableCellRendererColorProvider getSelectedColorProvider(
			final JTable table, final DATA value, final boolean isAlternateRow) {
		return new SelectedColorProvider(table);
	}

	protected TableCellRendererColorProvider getDropTargetColorProvider(
			final JTable table, final DATA value, final boolean isAlternateRow) {
		return new DropTargetColorProvider(table);
	}

	private boolean isDropTarget(final JTable table, final int row,
			final int column) {
		final JTable.DropLocation dropLocation = table.getDropLocation();
		// Insert-row or insert-column drops point between cells rather than at one, so they never
		// color a cell; otherwise the drop row and column must both equal this cell's.
		return dropLocation != null && !dropLocation.isInsertRow()
				&& !dropLocation.isInsertColumn()
				&& isLocationMatching(dropLocation, row, column);
	}

	private boolean isLocationMatching(final JTable.DropLocation dropLocation,
			final int row, final int column) {
		return dropLocation.getRow() == row && dropLocation.getColumn() == column;
	}
}
