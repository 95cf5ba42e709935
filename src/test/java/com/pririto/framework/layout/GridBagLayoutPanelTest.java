package com.pririto.framework.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JLabel;

import org.junit.Test;

public class GridBagLayoutPanelTest {

	@Test
	public void addComponentPlacesThroughStringGridBagLayout() {
		final GridBagLayoutPanel panel = new GridBagLayoutPanel();
		final GridBagLayout layout = (GridBagLayout) panel.getLayout();
		panel.setLayout(new FlowLayout());
		assertSame(layout, panel.getLayout());

		final JLabel name = new JLabel("Name");
		final JLabel field = new JLabel("Feld");
		final JLabel below = new JLabel("darunter");
		panel.addComponent(name, 0, 0);
		panel.addComponent(field, 1, 0, "fill=HORIZONTAL, weightx=1.0, insets=[2,3,4,5]");
		panel.addComponent(below, 0, 1, "gridwidth=2, anchor=WEST");

		final GridBagConstraints constraints = layout.getConstraints(field);
		assertEquals(1, constraints.gridx);
		assertEquals(GridBagConstraints.HORIZONTAL, constraints.fill);
		assertEquals(1.0, constraints.weightx, 0.0);
		assertEquals(new Insets(2, 3, 4, 5), constraints.insets);
		assertEquals(2, layout.getConstraints(below).gridwidth);

		panel.setSize(300, 100);
		panel.doLayout();
		final Rectangle nameBounds = name.getBounds();
		final Rectangle fieldBounds = field.getBounds();
		assertEquals(nameBounds.x + nameBounds.width + 3, fieldBounds.x);
		assertEquals(300 - 5, fieldBounds.x + fieldBounds.width);
		assertEquals(0, below.getX());
		assertTrue(below.getY() >= nameBounds.y + nameBounds.height);
	}
}
