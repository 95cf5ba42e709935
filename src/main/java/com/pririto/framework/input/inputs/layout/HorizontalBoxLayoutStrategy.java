package com.pririto.framework.input.inputs.layout;

import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * This layout is intended to be used onto a {@link JPanel} containing a {@link BoxLayout} with axis of
 * {@link BoxLayout#X_AXIS} set as layout manager.
 * 
 * @note inputs are added one after another; rigid space and glue separate consecutive inputs, and rigid space is put
 *       around non empty title and unit labels.
 */
public class HorizontalBoxLayoutStrategy implements LayoutStrategy {

	private final Dimension rigidArea;
	/**
	 * Per-instance state: one strategy serves one panel, because a reused instance adds leading
	 * spacing to the first input of the next panel.
	 */
	private boolean isFirstInput;

	public HorizontalBoxLayoutStrategy() {
		this(20);
	}

	public HorizontalBoxLayoutStrategy(int rigidArea) {
		// The height is 0, so the spacer only adds a horizontal gap.
		this.rigidArea = new Dimension(rigidArea, 0);
		this.isFirstInput = true;
	}

	public Dimension getRigidArea() {
		return rigidArea;
	}

	@Override
	public void addTo(JPanel panel, JLabel titleLabel, JComponent inputComponent, JLabel unitLabel) {
		if (!isFirstInput) {
			// add whitespace between inputs
			panel.add(Box.createRigidArea(rigidArea));
			// add glue to ensure that the inputs are always left aligned
			panel.add(Box.createHorizontalGlue());
		} else {
			isFirstInput = false;
		}
		// An empty title skips both the label and its spacer, so no stray gap appears before the
		// input.
		if (titleLabel.getText().length() > 0) {
			// Use space between label and input
			panel.add(titleLabel);
			panel.add(Box.createRigidArea(rigidArea));
		}
		// Add input
		panel.add(inputComponent);

		if (unitLabel.getText().length() > 0) {
			// Use space between unit and input
			panel.add(Box.createRigidArea(rigidArea));
			panel.add(unitLabel);
		}
	}

}
