package com.pririto.framework.input.inputs.generic;

import com.pririto.framework.input.types.generic.Value;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Insets;

/**
 * Manages some parameters for column based components inputs. These may be:
 * <ul>
 * <li>number of columns</li>
 * <li>the requested column width</li>
 * </ul>
 * 
 * 
 */
public class InputColumnHandler {
	/**
	 * Lower bound used only by calculateColumnsFor; the constructor and setColumns accept smaller
	 * counts.
	 */
	private static final int MINIMAL_COLUMNS = 8;

	private final ColumnEnabledJComponent component;
	private int columns;
	private int columnWidth;

	public InputColumnHandler(ColumnEnabledJComponent component, int columns) {
		this.component = component;
		// Zero means not yet measured; getColumnWidth fills this in from the font on first use.
		this.columnWidth = 0;
		// Negative counts are clamped to 0 here, whereas setColumns rejects them with an
		// exception.
		this.columns = Math.max(0, columns);
	}

	/**
	 * @param value that wants to enforce the necessity for some extra space
	 * @return the length of the value's text, but at least 8 columns
	 */
	public static int calculateColumnsFor(Value value) {
		int valueLength = 0;
		if (null != value) {
			String textualValue = value.getTextualValue();
			if (null != textualValue) {
				valueLength = textualValue.length();
			}
		}

		// Example: a 3-character text gives 8, a 12-character text gives 12; a null value or null
		// text counts as length 0.
		return Math.max(MINIMAL_COLUMNS, valueLength);
	}

	/**
	 * @return the component
	 */
	private ColumnEnabledJComponent getComponent() {
		return component;
	}

	protected int getCurrentlyNeededWidth() {
		// Takes the larger of the column budget and the real text width, so long text widens
		// the component. Example: 10 columns of 7 px give 70, text measuring 45 px still gives 70.
		return Math.max(getColumns() * getColumnWidth(),
				getComponent().getFontMetrics(getComponent().getFont()).stringWidth(getComponent().getText()));
	}

	public Dimension getPreferredSize() {
		Dimension size = getComponent().getComponentPreferredSize();
		// With zero columns, the component's own preferred width is kept unchanged.
		if (getColumns() != 0) {
			Insets insets = getComponent().getInsets();
			size.width = getCurrentlyNeededWidth() + insets.left + insets.right;
		}

		return size;
	}

	public int getColumns() {
		return columns;
	}

	/**
	 * Sets the {@link #getColumns()} column count.
	 * If a different value than the current column count is set, this input will try to demand a component tree
	 * relayout at the first opportunity (if any).
	 * @param columns
	 */
	public void setColumns(int columns) {
		if (columns < 0) {
			throw new IllegalArgumentException("columns must not be negative.");
		}

		int oldColumns = getColumns();
		this.columns = columns;
		if (columns != oldColumns) {
			getComponent().invalidate();
		}
	}

	protected int getColumnWidth() {
		// Measured once and cached, so a later font change is not picked up. A font whose 'm' is
		// zero wide is measured again on every call.
		if (columnWidth == 0) {
			FontMetrics metrics = getComponent().getFontMetrics(getComponent().getFont());
			columnWidth = metrics.charWidth('m');
		}
		return columnWidth;
	}
}
