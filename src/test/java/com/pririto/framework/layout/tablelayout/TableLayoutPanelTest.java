/*
 * Checks how TableLayoutPanel places components from column and row specifications, using
 * constraint texts, InTable builder constraints and grid cells with addComponent. The first test
 * traces pixel bounds in a 200 by 50 panel. The second checks which texts are refused and with
 * what message, and that unknown keys and anchors leave the defaults in place.
 */
package com.pririto.framework.layout.tablelayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JLabel;

import org.junit.Test;

public class TableLayoutPanelTest {

	private static JLabel label(final int width, final int height) {
		final JLabel label = new JLabel();
		label.setPreferredSize(new Dimension(width, height));
		return label;
	}

	@Test
	public void textConstraintsPlaceComponentsBetweenSpacers() {
		// columns: 40, spacer 5, fill; rows: preferred, spacer 5, 30
		final TableLayoutPanel panel = new TableLayoutPanel("40 (5) FILL", "PREFERRED [5] 30");
		final JLabel filled = label(20, 12);
		final JLabel anchored = label(10, 8);
		final JLabel spanning = label(30, 10);
		final JLabel byGrid = label(10, 10);
		panel.add(filled, "row=0, column=1, fill=horizontal");
		panel.add(anchored, "row=0;column=0;anchor=southeast");
		panel.add(spanning, InTable.atRow(1).andColumn(0).anchoredAt("EAST").withWidth(2).asConstraint());
		panel.addComponent(byGrid, 1, 1, "insets=[1:2:3:4]");

		// The layout only runs when doLayout is called, so bounds are checked after it.
		panel.setSize(200, 50);
		panel.doLayout();
		// Spacer entries take no index, so column 1 is the FILL column starting at 40+5=45, with
		// width 200-45=155. Row 0 takes the preferred height 12 of its tallest label.
		assertEquals(new Rectangle(45, 0, 155, 12), filled.getBounds());
		// southeast puts the 10 by 8 label at the bottom right of the 40 by 12 cell: x=40-10=30,
		// y=12-8=4.
		assertEquals(new Rectangle(30, 4, 10, 8), anchored.getBounds());
		// Row 1 is the 30-pixel row at 12+5=17. Spanning two columns also covers the spacer, so
		// EAST gives x=200-30=170, and vertical centring gives y=17+(30-10)/2=27.
		assertEquals(new Rectangle(170, 27, 30, 10), spanning.getBounds());
		// The colon-separated insets are expected on the component itself rather than shrinking
		// its bounds, which fill the whole cell.
		assertEquals(new Insets(1, 2, 3, 4), byGrid.getInsets());
		assertEquals(new Rectangle(45, 17, 155, 30), byGrid.getBounds());
	}

	@Test
	public void wrongConstraintTextsAreRefused() {
		// Two FILL columns and one FILL row, so each column is half the panel width.
		final TableLayoutPanel panel = new TableLayoutPanel(new String[] { "FILL FILL", "FILL" });
		try {
			// Spaces around = are refused with the message "Falsche Angabe".
			panel.add(new JLabel(), "row = 1");
			fail("spaces around = taken");
		} catch (RuntimeException expected) {
			assertEquals("Falsche Angabe", expected.getMessage());
		}
		try {
			// Colon-separated insets need exactly four values.
			panel.add(new JLabel(), "row=0, insets=[1:2:3]");
			fail("three insets taken");
		} catch (IllegalArgumentException expected) {
			assertTrue(expected.getMessage().startsWith("Falsche Anzahl"));
		}
		// unknown keys and anchors change nothing
		final JLabel label = label(10, 10);
		panel.add(label, "column=1, colour=red, anchor=nowhere");
		panel.setSize(100, 40);
		panel.doLayout();
		// column=1 is the second half of the 100-pixel width, so x=50 and width 50. Height 40
		// shows that the unknown anchor leaves the default of filling the cell.
		assertEquals(new Rectangle(50, 0, 50, 40), label.getBounds());
	}
}
