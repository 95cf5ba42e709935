package com.pririto.framework.gui.component;

import javax.swing.JTable;

/**
 * Die Zelle einer {@link JTable}, die gerade dargestellt wird: Tabelle, Wert, Zeile und Spalte.
 */
public class CellContext {
	private final JTable table;
	private final Object value;
	private final int row;
	private final int column;

	public CellContext(final JTable table, final Object value, final int row, final int column) {
		this.table = table;
		this.value = value;
		this.row = row;
		this.column = column;
	}

	public JTable getTable() {
		return this.table;
	}

	public Object getValue() {
		return this.value;
	}

	public int getRow() {
		return this.row;
	}

	public int getColumn() {
		return this.column;
	}
}
