package com.pririto.framework.gui.component;

import javax.swing.Icon;
import javax.swing.JLabel;

/**
 * Deckendes {@link JLabel} für Tabellenzellen, damit die gesetzten Zeilen- und Auswahlfarben
 * gezeichnet werden.
 */
public class CellRendererLabel extends JLabel {
	private static final long serialVersionUID = 3650218337513658727L;

	public CellRendererLabel() {
		super();
		setOpaque(true);
	}

	public CellRendererLabel(final String text) {
		super(text);
		setOpaque(true);
	}

	public CellRendererLabel(final Icon icon) {
		super(icon);
		setOpaque(true);
	}
}
