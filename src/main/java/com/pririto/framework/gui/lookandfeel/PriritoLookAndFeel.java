/*
 * Plastic XP look and feel that gives disabled text, password and formatted text fields the same
 * grey background.
 */
package com.pririto.framework.gui.lookandfeel;

import com.jgoodies.looks.plastic.PlasticXPLookAndFeel;

import javax.swing.UIDefaults;
import javax.swing.plaf.ColorUIResource;

public class PriritoLookAndFeel extends PlasticXPLookAndFeel {

	/**
	 * Serialization version
	 */
	private static final long serialVersionUID = -7101274086232518634L;

	@Override
	protected void initComponentDefaults(UIDefaults defaults) {
		defaults.putDefaults(new Object[] {
				"TextField.disabledBackground", new ColorUIResource(212, 208, 200),
				"PasswordField.disabledBackground", new ColorUIResource(212, 208, 200),
				"FormattedTextField.disabledBackground", new ColorUIResource(212, 208, 200)
				});
		// Runs after the grey values are stored, so any value the superclass sets under one of
		// these keys replaces them.
		super.initComponentDefaults(defaults);
		
	}
	
}
