/*
 * Renders each cell as a new label with the configured horizontal alignment. A TextIconProvider
 * value supplies the text and icon; any other value, including null, gives an empty label.
 */
package com.pririto.framework.gui.component;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class TextIconCellRenderer extends AbstractTableCellEditorRenderer<JLabel, Object> {

	private static final long serialVersionUID = -3933888183692479860L;
	/**
	 * A SwingConstants horizontal alignment, LEFT by default.
	 */
	private final int iconAlignment;

	public TextIconCellRenderer() {
		this(SwingConstants.LEFT);
	}

	public TextIconCellRenderer(int iconAlignment) {
		this.iconAlignment = iconAlignment;
	}

	@Override
	protected JLabel getComponent(Object value) {
		final JLabel label = new CellRendererLabel();
		label.setHorizontalAlignment(this.iconAlignment);

		if (value instanceof TextIconProvider) {
			final TextIconProvider textIconProvider = (TextIconProvider) value;
			label.setText(textIconProvider.getText());
			label.setIcon(textIconProvider.getIcon());
		}

		return label;
	}
}
