/*
 * Tests the labelling components: TitleLabel wraps its text in bold HTML, StateLabel shows a light
 * icon for its state, IndentedTitledBorder indents and paints its title, and the two legends lay
 * out their entries in a row or a column. paintBorder and inkIn paint a border onto a white image
 * and count the non-white pixels within a range of columns. layOut sizes a component to its
 * preferred size and lays it out so that child positions can be compared.
 */
package com.pririto.framework.gui.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.pririto.framework.gui.LayoutConstants;
import com.pririto.framework.i18n.I18NKey;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.junit.Test;

public class LabelsAndLegendsTest {

	private static final Icon ICON = new ImageIcon(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB));

	@Test
	public void titleLabelShowsBoldTextAndIcons() {
		final TitleLabel label = new TitleLabel(new I18NKey("title.key"));
		// With no translation, the key text itself is shown, wrapped in bold HTML.
		assertEquals("<html><b>title.key</b></html>", label.getText());
		label.setText("<html><i>schon HTML</i></html>");
		// Text that already starts as HTML is kept unchanged and is not wrapped again.
		assertEquals("<html><i>schon HTML</i></html>", label.getText());

		assertSame(ICON, new TitleLabel(ICON).getIcon());
		final TitleLabel right = new TitleLabel(ICON, SwingConstants.RIGHT);
		// An icon-only title has null text, not an HTML wrapper around null.
		assertNull(right.getText());
		assertEquals(SwingConstants.RIGHT, right.getHorizontalAlignment());
		right.setText("Titel");
		assertEquals("<html><b>Titel</b></html>", right.getText());
	}

	@Test
	public void stateLabelShowsTheLightOfItsState() {
		final StateLabel label = StateLabel.buildBooleanStateLabel("Verbunden", true);
		assertEquals("Verbunden", label.getText());
		// A true state shows the green light.
		assertLight("light_green16.png", label);
		label.setState(false);
		assertEquals(Boolean.FALSE, label.getState());
		assertLight("light_red16.png", label);
		// a state without picture keeps the icon shown
		label.setState(null);
		assertNull(label.getState());
		assertLight("light_red16.png", label);

		// A tri-state label with a null state shows the gray light, and true switches it to green.
		final StateLabel triState = StateLabel.forTriState("Status", null);
		assertLight("light_gray16.png", triState);
		triState.setState(true);
		assertLight("light_green16.png", triState);
	}

	private static void assertLight(final String name, final StateLabel label) {
		final ImageIcon icon = (ImageIcon) label.getIcon();
		// The icon's description is checked against the end of the resource path, and its 16-pixel
		// width shows that the image actually loaded.
		assertTrue(icon.getDescription(), icon.getDescription().endsWith("resources/images/icons/" + name));
		assertEquals(16, icon.getIconWidth());
	}

	@Test
	public void indentedTitledBorderIndentsTheContentAndPaintsTheTitle() {
		final JPanel panel = new JPanel();
		panel.setSize(300, 60);
		final IndentedTitledBorder border = new IndentedTitledBorder("Überschrift");
		// Comparing against a border with indentation 0 isolates the indentation from the insets
		// that the look and feel adds.
		final int unindented = new IndentedTitledBorder("Überschrift", 0).getBorderInsets(panel).left;
		assertEquals(unindented + LayoutConstants.INDENTATION, border.getBorderInsets(panel).left);

		// A black title on the white canvas lets inkIn count the pixels of the painted text.
		border.setTitleColor(Color.BLACK);
		final BufferedImage left = paintBorder(border, panel);
		// A left-justified title leaves ink in the left third and none in the right half.
		assertTrue(inkIn(left, 0, 100) > 0);
		assertEquals(0, inkIn(left, 150, 300));

		border.setTitleJustification(TitledBorder.RIGHT);
		final BufferedImage right = paintBorder(border, panel);
		// A right-justified title moves all ink into the right part.
		assertEquals(0, inkIn(right, 0, 150));
		assertTrue(inkIn(right, 200, 300) > 0);

		// An empty title paints nothing across the whole width.
		border.setTitle("");
		assertEquals(0, inkIn(paintBorder(border, panel), 0, 300));
	}

	private static BufferedImage paintBorder(final IndentedTitledBorder border, final JComponent component) {
		final BufferedImage image = new BufferedImage(300, 60, BufferedImage.TYPE_INT_RGB);
		final Graphics2D graphics = image.createGraphics();
		graphics.setColor(Color.WHITE);
		graphics.fillRect(0, 0, 300, 60);
		// The border is painted over the full 300x60 canvas, so inkIn can scan every column.
		border.paintBorder(component, graphics, 0, 0, 300, 60);
		graphics.dispose();
		return image;
	}

	private static int inkIn(final BufferedImage image, final int fromX, final int toX) {
		int ink = 0;
		// toX is exclusive, and every pixel that is not exactly white counts as ink.
		for (int x = fromX; x < toX; x++) {
			for (int y = 0; y < image.getHeight(); y++) {
				if (image.getRGB(x, y) != Color.WHITE.getRGB()) {
					ink++;
				}
			}
		}
		return ink;
	}

	@Test
	public void legendsListTheirEntriesInARowOrAColumn() {
		final Legend horizontal = new SimpleHorizontalLegend("Legende");
		horizontal.addEntry(ICON, "Rot");
		horizontal.addEntry(ICON, "Grün", "grünes Licht");
		final JComponent row = layOut(horizontal.buildComponent());
		// The first child is the bold title label, and each entry follows as its own panel.
		assertEquals("<html><b>Legende</b></html>", ((JLabel) row.getComponent(0)).getText());
		assertEquals(3, row.getComponentCount());
		// With two arguments the entry's tooltip is its text; a third argument sets a separate
		// tooltip.
		assertEquals("Rot", ((JComponent) row.getComponent(1)).getToolTipText());
		assertEquals("grünes Licht", ((JComponent) row.getComponent(2)).getToolTipText());
		// In the horizontal legend, entries share a y value and move right in the order they were
		// added.
		assertEquals(row.getComponent(1).getY(), row.getComponent(2).getY());
		assertTrue(row.getComponent(1).getX() < row.getComponent(2).getX());
		final JPanel entry = (JPanel) row.getComponent(2);
		assertSame(ICON, ((JLabel) entry.getComponent(0)).getIcon());
		assertEquals("Grün", ((JLabel) entry.getComponent(1)).getText());

		final Legend vertical = new SimpleVerticalLegend("Legende");
		vertical.addEntry(ICON, "Rot");
		vertical.addEntry(ICON, "Grün");
		final JComponent column = layOut(vertical.buildComponent());
		assertEquals(3, column.getComponentCount());
		// In the vertical legend, entries share an x value and every child sits below the one
		// before it, title included.
		assertEquals(column.getComponent(1).getX(), column.getComponent(2).getX());
		assertTrue(column.getComponent(0).getY() < column.getComponent(1).getY());
		assertTrue(column.getComponent(1).getY() < column.getComponent(2).getY());
	}

	private static JComponent layOut(final JComponent component) {
		final Dimension size = component.getPreferredSize();
		// The component is sized to its preferred size before doLayout, so every child gets real
		// bounds.
		component.setSize(size);
		component.doLayout();
		for (final Component child : component.getComponents()) {
			// A zero width would mean the layout did not run, and then position comparisons would
			// mean nothing.
			assertTrue(child.getWidth() > 0);
		}
		return component;
	}
}
