/*
 * Gives the table's selection colors; no alternate-row striping applies to these colors.
 */
package com.pririto.framework.gui.component.table;

import java.awt.Color;

import javax.swing.JTable;

class SelectedColorProvider implements TableCellRendererColorProvider {
	private final JTable table;

	public SelectedColorProvider(final JTable table) {
		this.table = table;
	}

	@Override
	public Color getBackground() {
		return table.getSelectionBackground();
	}

	@Override
	public Color getForeground() {
		return table.getSelectionForeground();
	}
}
