package com.pririto.framework.input.inputs.layout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Defines a way to correctly tie together the components that need to be added onto a panel, that may be used by an
 * {@link Input}. A layout strategy describes the way, in which the layout manager is responsible to collaborate with any
 * Component tree this Input scans through.
 * 
 * 
 */
public interface LayoutStrategy {

	/**
	 * Perform layout dependent calls that ensure that the provided key components are tied together in the layout.
	 */
	void addTo(JPanel panel, JLabel titleLabel, JComponent inputComponent, JLabel unitLabel);

}
