/*
 * Checks three ways of laying out inputs in a grid. LayoutHelper works from ready-made inputs,
 * DefaultInputLayoutHelper creates the natural input for each value, and BuildLayoutFor takes
 * values, an InputCreator and a GridBagLayoutSpecification. All three must give the same row
 * shape: title, input and unit in columns 0 to 2, one row per value.
 */
package com.pririto.framework.input.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.pririto.framework.input.inputs.TextfieldInput;
import com.pririto.framework.input.inputs.generic.Input;
import com.pririto.framework.input.types.DoubleValue;
import com.pririto.framework.input.types.StringValue;
import com.pririto.framework.input.types.generic.Value;
import com.pririto.framework.input.types.i18n.DirectValueInformation;
import com.pririto.framework.layout.GridBagLayoutPanel;
import com.pririto.framework.layout.StringGridBagLayout;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Arrays;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.Test;

public class LayoutHelperTest {

	/**
	 * A fresh value is made on each call, because a layout attaches an input to its value, which
	 * then becomes the value's source.
	 */
	private static StringValue name() {
		return new StringValue(new DirectValueInformation("Name"), "Anna");
	}

	private static DoubleValue length() {
		return new DoubleValue(new DirectValueInformation("Len"), 2.5, "mm");
	}

	/** Asserts title, input and unit of each row in columns 0, 1, 2 of row 0, 1, ... */
	private static void assertRows(final JPanel panel, final String... titles) {
		// Three components per value, added row by row: for example i = 4 gives column 1, row 1,
		// the second input.
		assertEquals(3 * titles.length, panel.getComponentCount());
		final GridBagLayout layout = (GridBagLayout) panel.getLayout();
		for (int i = 0; i < panel.getComponentCount(); i++) {
			final Component part = panel.getComponent(i);
			final GridBagConstraints constraints = layout.getConstraints(part);
			assertEquals(i % 3, constraints.gridx);
			assertEquals(i / 3, constraints.gridy);
			if (0 == i % 3) {
				assertEquals(titles[i / 3], ((JLabel) part).getText());
				// Titles are anchored west and inputs fill horizontally; for the unit column (i %
				// 3 == 2) only the position is checked.
				assertEquals(GridBagConstraints.WEST, constraints.anchor);
			} else if (1 == i % 3) {
				assertTrue(part instanceof Input);
				assertEquals(GridBagConstraints.HORIZONTAL, constraints.fill);
			}
		}
	}

	@Test
	public void gridLayoutPlacesOneInputARow() {
		final JPanel panel = LayoutHelper.buildGridLayoutFor(new TextfieldInput(name()), new TextfieldInput(length()));
		assertTrue(panel instanceof GridBagLayoutPanel);
		// The titles end with a colon, and the unit appears in brackets inside the title ("Len
		// [mm]:").
		assertRows(panel, "Name:", "Len [mm]:");
	}

	@Test
	public void defaultInputLayoutHelperUsesTheNaturalInputs() {
		final StringValue name = name();
		final JPanel panel = DefaultInputLayoutHelper.buildGridLayoutFor(name, length());
		assertRows(panel, "Name:", "Len [mm]:");
		// The component in column 1 of row 0 is the very input the helper made for the name value.
		assertSame(name.getSource(), panel.getComponent(1));
	}

	@Test
	public void builderCreatesInputsWithTheCreatorAndLaysThemOut() {
		final StringValue name = name();
		// The creator makes text fields 30 columns wide, so their width shows the creator was
		// used.
		final JPanel panel = BuildLayoutFor.values(Arrays.<Value> asList(name, length())).withInputsFrom(new InputCreator() {
			@Override
			public Input createFor(final Value value) {
				return new TextfieldInput(value, 30);
			}
		}).using(new GridBagLayoutSpecification());
		// The specification produces a panel with a StringGridBagLayout, still a GridBagLayout as
		// assertRows needs.
		assertTrue(panel.getLayout() instanceof StringGridBagLayout);
		assertRows(panel, "Name:", "Len [mm]:");
		assertEquals(30, ((TextfieldInput) name.getSource()).getColumns());
	}
}
