/*
 * Renders a String cell as a new CellRendererLabel built from the value on each getComponent call.
 */
package com.pririto.framework.gui.component;

import javax.swing.JLabel;

public class StringCellRenderer extends AbstractTableCellEditorRenderer<JLabel, String> {
	private static final long serialVersionUID = -8366359641281383632L;

	@Override
	protected JLabel getComponent(String value) {
		return new CellRendererLabel(value);
	}
}
