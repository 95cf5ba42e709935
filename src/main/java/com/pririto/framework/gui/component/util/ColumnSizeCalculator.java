package com.pririto.framework.gui.component.util;

import java.awt.Dimension;
import java.awt.FontMetrics;

import javax.swing.JComponent;

/**
 * Utility class to compute column size for given font.
 */
public final class ColumnSizeCalculator {
	private ColumnSizeCalculator() {
	}

	/**
	 * Compute column size based the width of the "m" for the given component.
	 * 
	 * @param component
	 *            the component to initialize the font
	 * @param columns
	 *            the amount of columns
	 */
	public static void setColumnWidth(final JComponent component,
			final int columns) {
		// Width is columns times the width of 'm', plus the left and right insets. For example, 10
		// columns at 7 pixels with insets of 2 and 2 give 74. The preferred height is kept.
		FontMetrics metrics = component.getFontMetrics(component.getFont());
		int columnWidth = metrics.charWidth('m');
		Dimension size = component.getPreferredSize();
		size.width = columns * columnWidth + component.getInsets().left
				+ component.getInsets().right;
		component.setPreferredSize(size);
	}
}
