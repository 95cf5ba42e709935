/*
 * Gives colors for a table cell under a drag-and-drop target, using the look-and-feel's
 * Table.dropCellBackground and Table.dropCellForeground from UIManager when they are defined, and
 * otherwise the table's selection colors via SelectedColorProvider.
 */
package com.pririto.framework.gui.component.table;

import java.awt.Color;

import javax.swing.JTable;
import javax.swing.UIManager;

class DropTargetColorProvider implements TableCellRendererColorProvider {
	private final JTable table;

	public DropTargetColorProvider(final JTable table) {
		this.table = table;
	}

	@Override
	public Color getBackground() {
		if (!isDropColorSet("Table.dropCellBackground")) {
			return new SelectedColorProvider(table).getBackground();
		} else {
			return UIManager.getColor("Table.dropCellBackground");
		}
	}

	@Override
	public Color getForeground() {
		if (!isDropColorSet("Table.dropCellForeground")) {
			return new SelectedColorProvider(table).getForeground();
		} else {
			return UIManager.getColor("Table.dropCellForeground");
		}
	}

	/**
	 * A key counts as set only when UIManager returns a non-null color for it; each color falls
	 * back on its own.
	 */
	private boolean isDropColorSet(final String propertyName) {
		return null != UIManager.getColor(propertyName);
	}
}
