/*
 * Text and icon pair that TextIconCellRenderer shows in a cell.
 */
package com.pririto.framework.gui.component;

import javax.swing.Icon;

public interface TextIconProvider {
	String getText();
	Icon getIcon();
}
