package com.pririto.framework.input.inputs.data;

/**
 * A dimension of the given rows and columns; a count below 1 counts as not given.
 */
public class GenericTextareaDimension implements TextareaDimension {

	private final int rows;

	private final int columns;

	public GenericTextareaDimension(int rows, int columns) {
		this.rows = rows;
		this.columns = columns;
	}

	public boolean hasColumns() {
		return 0 < columns;
	}

	public int getColumns() {
		return columns;
	}

	public boolean hasRows() {
		return 0 < rows;
	}

	public int getRows() {
		return rows;
	}
}
