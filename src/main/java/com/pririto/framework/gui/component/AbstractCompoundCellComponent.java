/*
 * Pushes each foreground or background colour set on this component down to every direct child
 * before storing it on itself, so a composite cell shows one colour scheme.
 */
package com.pririto.framework.gui.component;

import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

public class AbstractCompoundCellComponent extends JComponent {
	private static final long serialVersionUID = 6652785750710183024L;

	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setForeground(final Color fg) {
		for (final JComponent child : getChildren()) {
			child.setForeground(fg);
		}
		
		super.setForeground(fg);
	}

	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setBackground(final Color bg) {
		for (final JComponent child : getChildren()) {
			child.setBackground(bg);
		}
		
		super.setBackground(bg);
	}

	
	private JComponent[] getChildren() {
		final Component[] components;
		final List<JComponent> result;
		
		components = getComponents();
		result = new ArrayList<JComponent>();
		
		for (final Component component : components) {
			// Requires every child to be a JComponent; any other AWT child makes this cast throw
			// ClassCastException.
			result.add((JComponent)component);
		}
		
		return result.toArray(new JComponent[result.size()]);
	}
}
