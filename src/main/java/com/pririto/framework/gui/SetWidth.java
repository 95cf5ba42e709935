package com.pririto.framework.gui;

import java.awt.Dimension;

import javax.swing.JComponent;

/**
 * Utility class to align or resize widths of arbirary components.
 */
public class SetWidth {
	private final JComponent[] components;

	public SetWidth(JComponent[] components) {
		this.components = components;
	}

	/**
	 * @param components components to act upon
	 * @return static factory method to construct a new instance from varargs.
	 */
	public static SetWidth of(JComponent... components) {
		return new SetWidth(components);
	}

	/**
	 * Set all components preferred width to the fixed width given.
	 * @param width preferred width
	 */
	public void to(int width) {
		for (JComponent current : components) {
			// Keeps each component's current preferred height.
			current.setPreferredSize(new Dimension(width, current.getPreferredSize().height));
		}
	}

	public void toTheirMaximum() {
		// Starts at 0, so an empty array changes nothing. Widths 80, 120 and 95 all become 120,
		// fixed from then on even if their contents change.
		int maximum = 0;
		for (JComponent current : components) {
			int currentWidth = current.getPreferredSize().width;
			if (maximum < currentWidth) {
				maximum = currentWidth; 
			}
		}
		to(maximum);
	}
}
