/*
 * Builds a small mixed Swing/AWT component tree and checks WidgetCollector and WidgetNamer against
 * it. The collector must walk the tree depth-first, filter by the given criteria, and accept a
 * null root. The namer must name components after their text, keeping names that are already set.
 */
package com.pririto.framework.gui.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.pririto.framework.testsupport.Gui;

import java.awt.Canvas;
import java.awt.Component;
import java.awt.Panel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.junit.Test;

public class WidgetsTest {

	private final JPanel root = new JPanel();
	private final JLabel label = new JLabel("Name");
	private final JTextField field = new JTextField("Anna");
	private final Panel awtPanel = new Panel();
	private final JButton button = new JButton("Speichern");
	private final JPanel inner = new JPanel();
	private final Canvas canvas = new Canvas();

	/**
	 * The tree: root holds label, field, an AWT Panel (holding button and canvas) and inner. The
	 * field gets a name up front, so the namer's handling of existing names can be checked.
	 */
	public WidgetsTest() {
		root.add(label);
		root.add(field);
		root.add(awtPanel);
		awtPanel.add(button);
		awtPanel.add(canvas);
		root.add(inner);
		field.setName("vorname");
	}

	/**
	 * Copies the iterable into a list, so the visiting order can be compared with equals.
	 */
	private static List<Component> list(final Iterable<Component> components) {
		final List<Component> result = new ArrayList<Component>();
		for (final Component component : components) {
			result.add(component);
		}
		return result;
	}

	@Test
	public void collectorFindsEveryWidgetTheCriteriaTake() {
		// The expected order is depth-first: the AWT panel's children follow it directly, before
		// inner. The root itself is not part of the result.
		assertEquals(Arrays.<Component>asList(label, field, awtPanel, button, canvas, inner),
				list(new WidgetCollector().collectFrom(root)));
		// ONLY_SWING drops the AWT Panel and Canvas but still descends into the panel, which is
		// how the button is reached.
		assertEquals(Arrays.<Component>asList(label, field, button, inner),
				list(new WidgetCollector(WidgetCollector.ONLY_SWING).collectFrom(root)));
		assertEquals(Arrays.<Component>asList(button), list(new WidgetCollector(WidgetCollector.ONLY_SWING,
				(component) -> component instanceof JButton).collectFrom(root)));
		// A null root gives an empty result rather than an exception.
		assertFalse(new WidgetCollector().collectFrom(null).iterator().hasNext());
	}

	@Test
	public void namerNamesWidgetsByTheirText() throws Exception {
		// Runs on the event thread because it changes Swing components. The field keeps its
		// earlier name, and inner, having no text, stays unnamed.
		Gui.onEdt(() -> new WidgetNamer().nameAllIn(root));
		assertEquals("Name", label.getName());
		assertEquals("vorname", field.getName());
		assertEquals("Speichern", button.getName());
		assertNull(inner.getName());
	}
}
