package com.pririto.framework.input.inputs.layout;

import com.pririto.framework.gui.LayoutConstants;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

/**
 * Adds all parts to the same row, whith the <code>grow</code> constraint on
 * {@link Input#getInputComponent()}.
 * The <code>wrap</code> option for the {@link Input#getUnitLabel()} label can be adjusted by
 * using {@link #DefaultMigLayoutStrategy(boolean)}
 * 
 */
public class DefaultMigLayoutStrategy implements LayoutStrategy {

	private final boolean wrap;
	private String inputComponentConstraints;

	public DefaultMigLayoutStrategy() {
		this(true);
	}

	public DefaultMigLayoutStrategy(boolean wrap) {
		this.wrap = wrap;
		// Manual constraints
		this.inputComponentConstraints = "grow";
	}

	/**
	 * Derives a factory clone of this instance with different {@link #inputComponentConstraints} set.
	 */
	public DefaultMigLayoutStrategy withInputContraints(String newConstraints) {
		// Only the wrap flag is copied; the new instance gets the given constraints, and this
		// instance is left unchanged.
		DefaultMigLayoutStrategy result = new DefaultMigLayoutStrategy(wrap);
		result.inputComponentConstraints = newConstraints;
		return result;
	}

	public JPanel createCompatiblePanel() {
		// Empty layout, column and row constraints leave every MigLayout default in place.
		return new JPanel(new MigLayout("", "", ""));
	}

	@Override
	public void addTo(JPanel panel, JLabel titleLabel, JComponent inputComponent, JLabel unitLabel) {
		panel.add(titleLabel);
		panel.add(inputComponent, inputComponentConstraints);
		// With wrap, the unit label ends the row, so the next input starts a new one; without it,
		// further inputs continue on the same row.
		if (wrap) {
			panel.add(unitLabel, LayoutConstants.MIGLAYOUT_WRAP);
		} else {
			panel.add(unitLabel);
		}
	}

}
