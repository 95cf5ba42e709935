/*
 * Supplies the foreground and background a table cell renderer paints a cell with.
 */
package com.pririto.framework.gui.component.table;

import java.awt.Color;

public interface TableCellRendererColorProvider {
	Color getForeground();

	Color getBackground();
}
