/*
 * Gives colors for an editable, unselected cell from the UIManager focus-cell keys, falling back
 * to NormalColorProvider separately for each color whose key returns null.
 */
package com.pririto.framework.gui.component.table;

import java.awt.Color;

import javax.swing.JTable;
import javax.swing.UIManager;

class EditableColorProvider implements TableCellRendererColorProvider {
	private final JTable table;
	private final boolean isAlternateRow;
	private final Color alternateColor;

	public EditableColorProvider(final JTable table, final Color alternateColor,
			final boolean isAlternateRow) {
		this.table = table;
		this.alternateColor = alternateColor;
		this.isAlternateRow = isAlternateRow;
	}

	@Override
	public Color getBackground() {
		// With no focus background defined, NormalColorProvider decides both the plain and the
		// alternate case.
		if (!isColorSet("Table.focusCellBackground")) {
			return new NormalColorProvider(table, alternateColor, isAlternateRow)
					.getBackground();
		}

		// Alternate rows keep the alternate color even when a focus background is defined, so
		// editable cells still show row striping.
		if (isAlternateRow) {
			return alternateColor;
		}
		
		return UIManager.getColor("Table.focusCellBackground");
	}

	@Override
	public Color getForeground() {
		if (!isColorSet("Table.focusCellForeground")) {
			return new NormalColorProvider(table, alternateColor, isAlternateRow)
					.getForeground();
		}

		return UIManager.getColor("Table.focusCellForeground");
	}

	private boolean isColorSet(final String propertyName) {
		return null != UIManager.getColor(propertyName);
	}
}
