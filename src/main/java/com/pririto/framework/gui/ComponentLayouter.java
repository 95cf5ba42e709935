package com.pririto.framework.gui;

import java.awt.Component;
import java.awt.Dimension;

/**
 * Positions children in absolute coordinates derived from the parent's current size, so the parent
 * must already be sized when these methods are called.
 */
public class ComponentLayouter {

	// Attribute
	private final Component parent;

	public ComponentLayouter(final Component parent) {
		this.parent = parent;
	}

	/**
	 * Platziert die übergebene Komponente zentriert am oberen Rand.
	 * 
	 * @param toLayout Komponente, die platziert werden soll
	 * @param topMargin Top-Abstand
	 */
	public void atCenteredTop(final Component toLayout, final int topMargin) {
		final Dimension componentSize = toLayout.getPreferredSize();
		final Dimension parentSize = parent.getSize();
		// Uses the preferred size and integer halves: parent width 301 and preferred width 100
		// give x = 150 - 50 = 100. A child wider than the parent gets a negative x.
		toLayout.setBounds((parentSize.width / 2) - componentSize.width / 2,
				topMargin, componentSize.width, componentSize.height);
	}

	/**
	 * Platziert die übergebene Komponente auf die komplette Parent-Größe.
	 * 
	 * @param toLayout Komponente, die platziert werden soll
	 */
	public void fullSize(final Component toLayout) {
		final Dimension parentSize = parent.getSize();
		toLayout.setBounds(0, 0, parentSize.width, parentSize.height);
	}

	/**
	 * Platziert die übergebene Komponente in der linken oberen Ecke.
	 * 
	 * @param toLayout Komponente, die platziert werden soll
	 * @param topMargin Top-Abstand
	 * @param leftMargin Left-Abstand
	 */
	public void topLeft(final Component toLayout, final int topMargin,
			final int leftMargin) {
		toLayout.setLocation(leftMargin, topMargin);
	}

	/**
	 * Platziert die übergebene Komponente in der rechten oberen Ecke.
	 * 
	 * @param toLayout Komponente, die platziert werden soll
	 * @param topMargin Top-Abstand
	 * @param rightMargin Right-Abstand
	 */
	public void topRight(final Component toLayout, final int topMargin,
			final int rightMargin) {
		final Dimension parentSize = parent.getSize();
		// Relies on the component's current width, so it must already be sized: parent 800, margin
		// 10, width 200 gives x = 590.
		toLayout.setLocation(parentSize.width - rightMargin
				- toLayout.getWidth(), topMargin);
	}

	/**
	 * Platziert die übergebene Komponente in der linken unteren Ecke.
	 * 
	 * @param toLayout Komponente, die platziert werden soll
	 * @param bottomMargin Bottom-Abstand
	 * @param leftMargin Left-Abstand
	 */
	public void bottomLeft(final Component toLayout, final int bottomMargin,
			final int leftMargin) {
		final Dimension parentSize = parent.getSize();
		// Same rule vertically: uses the current height, so a component not yet sized sits
		// directly on the bottom margin.
		toLayout.setLocation(leftMargin, parentSize.height - bottomMargin
				- toLayout.getHeight());
	}
}
