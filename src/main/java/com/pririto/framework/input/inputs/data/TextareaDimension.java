/*
 * Optional row and column counts that size a textarea.
 */
package com.pririto.framework.input.inputs.data;

public interface TextareaDimension {

	boolean hasColumns();

	int getColumns();

	boolean hasRows();

	int getRows();

}
