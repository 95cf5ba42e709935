/*
 * Tests the sizing helpers: SetWidth sets preferred widths, ColumnSizeCalculator derives a text
 * field width from its font, FontUtil builds bold and heading fonts, and ScrollPaneFor gives a
 * scroll pane its usual size.
 */
package com.pririto.framework.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.pririto.framework.gui.component.helper.ScrollPaneFor;
import com.pririto.framework.gui.component.util.ColumnSizeCalculator;
import com.pririto.framework.gui.util.FontUtil;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import org.junit.Test;

public class SizingTest {

	@Test
	public void setWidthGivesComponentsOneWidthAndKeepsTheirHeight() {
		final JButton shortButton = new JButton("OK");
		final JButton longButton = new JButton("Abbrechen und zurück");
		// Sizes are measured before SetWidth runs, because SetWidth changes the preferred size.
		final int longWidth = longButton.getPreferredSize().width;
		final int shortHeight = shortButton.getPreferredSize().height;

		// Both buttons take the widest preferred width, and each keeps its own height.
		SetWidth.of(shortButton, longButton).toTheirMaximum();
		assertEquals(new Dimension(longWidth, shortHeight), shortButton.getPreferredSize());
		assertEquals(longWidth, longButton.getPreferredSize().width);

		// A fixed width is applied even when it is narrower than the text needs, and the height
		// stays the same.
		SetWidth.of(shortButton).to(42);
		assertEquals(new Dimension(42, shortHeight), shortButton.getPreferredSize());
	}

	@Test
	public void columnWidthFollowsTheFont() {
		final JTextField field = new JTextField();
		field.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 20));
		final Insets insets = field.getInsets();

		ColumnSizeCalculator.setColumnWidth(field, 10);

		// The expected width is ten times the width of 'm' plus the left and right insets. For
		// example, with 'm' 12 pixels wide and insets of 2 on each side, the width is 124.
		final int m = field.getFontMetrics(field.getFont()).charWidth('m');
		assertTrue(m > 5);
		assertEquals(10 * m + insets.left + insets.right, field.getPreferredSize().width);
	}

	@Test
	public void headingFontIsBoldAndTwoPointsLarger() {
		final JButton button = new JButton("x");
		button.setFont(new Font(Font.SERIF, Font.ITALIC, 12));

		// The bold style replaces italic rather than adding to it, and the heading font adds two
		// points: 12 becomes 14.
		assertEquals(new Font(Font.SERIF, Font.BOLD, 12), FontUtil.getBoldFontFor(button));
		assertEquals(new Font(Font.SERIF, Font.BOLD, 14), FontUtil.getHeadingFontFor(button));
	}

	@Test
	public void scrollPaneHasTheUsualSize() {
		final JList<String> list = new JList<String>(new String[] { "a", "b" });
		final JScrollPane pane = new ScrollPaneFor(list).withUsualSize();
		assertSame(list, pane.getViewport().getView());
		assertEquals(new Dimension(300, 600), pane.getPreferredSize());
	}
}
