package com.pririto.framework.input.inputs.generic;

/**
 * Simple indicator for {@link Input}s that they are asking for column information
 * 
 */
public interface ColumnAwareInput extends Input {
	
	/**
	 * Current column count; setColumns describes when a change requests a relayout.
	 */
	public int getColumns();
	
	/**
	 * Sets the {@link #getColumns()} column count.
	 * If a different value than the current column count is set, this input will try to demand a component tree
	 * relayout at the first opportunity (if any).
	 * @param columns
	 */
	public void setColumns(int columns);

	
}
