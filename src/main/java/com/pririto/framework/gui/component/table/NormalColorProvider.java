/*
 * Gives the table's own foreground and background for a plain cell, except that alternate rows get
 * the supplied alternate background.
 */
package com.pririto.framework.gui.component.table;

import java.awt.Color;

import javax.swing.JTable;

class NormalColorProvider implements TableCellRendererColorProvider {
	private final JTable table;
	private final boolean isAlternateRow;
	private final Color alternateColor;

	public NormalColorProvider(final JTable table, final Color alternateColor,
			final boolean isAlternateRow) {
		this.table = table;
		this.alternateColor = alternateColor;
		this.isAlternateRow = isAlternateRow;
	}

	@Override
	public Color getBackground() {
		if (isAlternateRow) {
			return alternateColor;
		}
		// Colors are read from the table on each call, so later changes to the table's colors show
		// up.
		return table.getBackground();
	}

	@Override
	public Color getForeground() {
		return table.getForeground();
	}
}
