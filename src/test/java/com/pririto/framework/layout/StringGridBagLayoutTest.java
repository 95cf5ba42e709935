/*
 * Checks that a GridBagLayoutPanel turns a text of key=value pairs into GridBagConstraints, both
 * through addComponent with explicit grid cells and through add with the text as the constraint.
 * It also checks that texts it cannot read end in an IllegalArgumentException.
 */
package com.pririto.framework.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JLabel;

import org.junit.Test;

public class StringGridBagLayoutTest {

	@Test
	public void componentGetsTheConstraintsItsTextNames() {
		GridBagLayoutPanel panel = new GridBagLayoutPanel();
		JLabel label = new JLabel("x");
		// The text mixes ", " and "," as separators, and both are expected to be read. The insets
		// list gives top, left, bottom, right, so [1,2,3,4] becomes Insets(1,2,3,4). gridheight is
		// not named and is expected to stay 1.
		panel.addComponent(label, 2, 3, "gridwidth=REMAINDER, anchor=WEST,insets=[1,2,3,4], fill=HORIZONTAL, weightx=0.5");
		GridBagConstraints constraints = ((StringGridBagLayout) panel.getLayout()).getConstraints(label);
		assertEquals(2, constraints.gridx);
		assertEquals(3, constraints.gridy);
		assertEquals(GridBagConstraints.REMAINDER, constraints.gridwidth);
		assertEquals(1, constraints.gridheight);
		assertEquals(GridBagConstraints.WEST, constraints.anchor);
		assertEquals(GridBagConstraints.HORIZONTAL, constraints.fill);
		assertEquals(new Insets(1, 2, 3, 4), constraints.insets);
		assertEquals(0.5, constraints.weightx, 0.0);

		JLabel named = new JLabel("y");
		// Named insets set only the sides they name, and the others are expected to be 0, which
		// gives Insets(0,5,0,6).
		panel.add("gridx=0, gridy=1, insets=[left=5, right=6]", named);
		assertEquals(new Insets(0, 5, 0, 6), ((StringGridBagLayout) panel.getLayout()).getConstraints(named).insets);
	}

	@Test
	public void unreadableTextsAreRefused() {
		// Each text has one flaw: an unknown anchor, a key without a value, a non-numeric value,
		// an unknown key, three insets, positional and named insets mixed, or an unclosed bracket.
		for (String text : new String[] { "gridx=0, anchor=SIDEWAYS", "gridx", "gridx=a", "colour=1",
				"insets=[1,2,3]", "insets=[1,left=2,3,4]", "insets=[1,2,3,4" }) {
			try {
				new GridBagLayoutPanel().add(new JLabel(), text);
				fail(text);
			} catch (IllegalArgumentException e) {
				// refused
			}
		}
	}
}
