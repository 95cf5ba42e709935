/*
 * Component methods InputColumnHandler calls to size a component by columns, using its font
 * metrics, insets, text, preferred size and invalidation.
 */
package com.pririto.framework.input.inputs.generic;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Insets;

public interface ColumnEnabledJComponent {

	public Dimension getComponentPreferredSize();

	public Insets getInsets();

	public void invalidate();

	public FontMetrics getFontMetrics(Font f);

	public Font getFont();

	public String getText();

}
