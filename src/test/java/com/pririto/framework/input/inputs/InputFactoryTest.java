/*
 * Checks that the desktop and touchscreen input factories build the right Swing input for each
 * value type and bind it, both when called directly and when a value picks its natural input
 * through a factory. Each test runs under PriritoLookAndFeel, installed before the test and reset
 * after it, so the fonts, borders and paddings asserted here are measured under one known look and
 * feel. A binding links both ways: the value's source is the input, and the input's bound value is
 * the value.
 */
package com.pririto.framework.input.inputs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.pririto.framework.gui.lookandfeel.PriritoLookAndFeel;
import com.pririto.framework.input.datatypes.IntegerValueRange;
import com.pririto.framework.input.inputs.generic.Input;
import com.pririto.framework.input.inputs.touchscreen.TouchscreenComboboxInput;
import com.pririto.framework.input.inputs.touchscreen.TouchscreenDayChooserInput;
import com.pririto.framework.input.inputs.touchscreen.TouchscreenSpinnerInput;
import com.pririto.framework.input.inputs.touchscreen.TouchscreenTextfieldInput;
import com.pririto.framework.input.inputs.touchscreen.helper.TouchscreenConstants;
import com.pririto.framework.input.types.AssociationValue;
import com.pririto.framework.input.types.BooleanValue;
import com.pririto.framework.input.types.DateValue;
import com.pririto.framework.input.types.IntegerValue;
import com.pririto.framework.input.types.QuantityValue;
import com.pririto.framework.input.types.StringValue;
import com.pririto.framework.input.types.generic.Associations;
import com.pririto.framework.input.types.generic.Value;
import com.pririto.framework.input.types.i18n.DirectValueInformation;

import java.awt.Component;
import java.awt.Insets;
import java.util.Date;

import javax.measure.quantity.Mass;
import javax.measure.unit.SI;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class InputFactoryTest {

	/**
	 * Holds the look and feel found before each test, so restoreLookAndFeel can put it back and
	 * later tests are not affected by the swap.
	 */
	private LookAndFeel previousLookAndFeel;

	@Before
	public void usePlasticLookAndFeel() throws Exception {
		previousLookAndFeel = UIManager.getLookAndFeel();
		UIManager.setLookAndFeel(new PriritoLookAndFeel());
	}

	@After
	public void restoreLookAndFeel() throws Exception {
		// Runs after each test even when the test fails, because JUnit runs @After methods
		// regardless of the outcome.
		UIManager.setLookAndFeel(previousLookAndFeel);
	}

	private static DirectValueInformation info(final String title) {
		return new DirectValueInformation(title);
	}

	/**
	 * Builds a two-entry association, "eins" to 1 and "zwei" to 2. Each call makes a fresh value,
	 * so tests never share an already bound instance.
	 */
	private static AssociationValue<Integer> numbers() {
		return new AssociationValue<Integer>(info("Zahl"),
				Associations.createFrom(new String[] { "eins", "zwei" }, new Integer[] { 1, 2 }));
	}

	/**
	 * Uses assertSame, not equals: the value's source must be this very input, and the input's
	 * bound value this very value.
	 */
	private static void assertBound(final Value value, final Input input) {
		assertSame(input, value.getSource());
		assertSame(value, input.getBoundValue());
	}

	@Test
	public void desktopFactoryBindsPlainInputs() {
		final InputFactory factory = new InputFactory.DesktopInputFactory();
		final StringValue text = new StringValue(info("Name"), "Anna");
		// The column count of 20 is passed straight to the field, and the field opens showing the
		// value's current text.
		final TextfieldInput field = factory.getTextfieldInputFor(text, 20);
		assertBound(text, field);
		assertEquals(20, field.getColumns());
		assertEquals("Anna", field.getText());

		final StringValue secret = new StringValue(info("Kennwort"), "x");
		assertBound(secret, factory.getPasswordInputFor(secret));
		final BooleanValue flag = new BooleanValue(info("Aktiv"), true);
		assertBound(flag, factory.getCheckboxInputFor(flag));
		// A boolean combobox shows the localised "ja" for true.
		assertEquals("ja", factory.getComboboxInputFor(new BooleanValue(info("Aktiv"), true)).getText());
		final IntegerValue count = new IntegerValue(info("Anzahl"), 4, IntegerValueRange.zeroToBound(9));
		// The spinner shows the integer's current value, 4, as its text.
		assertEquals("4", factory.getSpinnerInputFor(count).getText());
		final DateValue day = new DateValue(info("Datum"), new Date());
		assertBound(day, factory.getDayChooserInputFor(day));
	}

	@Test
	public void valuesBuildTheirNaturalInputThroughTheFactory() {
		final InputFactory factory = new InputFactory.DesktopInputFactory();
		final StringValue text = new StringValue(info("Name"), "Anna");
		assertTrue(text.createNaturalInput(factory) instanceof TextfieldInput);
		final QuantityValue<Mass> weight = new QuantityValue<Mass>(info("Gewicht"), SI.KILOGRAM, 2.0);
		final Input weightInput = weight.createNaturalInput(factory);
		// The quantity's natural input splits the amount into the number text "2" (2.0 shown
		// without a fraction) and the unit "kg", taken from SI.KILOGRAM.
		assertEquals("2", weightInput.getText());
		assertEquals("kg", weightInput.getUnit());
		final AssociationValue<Integer> choice = numbers();
		// An association value's natural input is a combobox with one item per key, two here.
		final ComboboxInput box = (ComboboxInput) choice.createNaturalInput(factory);
		assertEquals(2, box.getItemCount());

		// Given the same kinds of value, the touchscreen factory yields touchscreen subclasses, so
		// createNaturalInput builds through whichever factory it receives.
		final InputFactory touch = new InputFactory.TouchscreenInputFactory();
		assertTrue(new StringValue(info("Name")).createNaturalInput(touch) instanceof TouchscreenTextfieldInput);
		assertTrue(numbers().createNaturalInput(touch) instanceof TouchscreenComboboxInput);
	}

	@Test
	public void touchscreenFactoryEnlargesFontsAndPadsUnderPlastic() {
		final InputFactory factory = new InputFactory.TouchscreenInputFactory();
		// Baseline font size of a plain JTextField under the installed look and feel. The
		// touchscreen field must be exactly FONT_SIZE_FACTOR times this, within 0.01.
		final float normalSize = new JTextField().getFont().getSize2D();

		final TextfieldInput field = factory.getTextfieldInputFor(new StringValue(info("Name"), "Anna"));
		assertTrue(field instanceof TouchscreenTextfieldInput);
		assertEquals(normalSize * TouchscreenConstants.FONT_SIZE_FACTOR, field.getFont().getSize2D(), 0.01f);
		// The touchscreen field's border must be a compound border whose inner part is an
		// EmptyBorder. If the border is built any other way, the casts throw ClassCastException.
		final Insets padding = ((EmptyBorder) ((CompoundBorder) field.getBorder()).getInsideBorder()).getBorderInsets();
		assertEquals(new Insets(6, 6, 6, 6), padding);

		final ComboboxInput box = factory.getComboboxInputFor(numbers());
		assertTrue(box instanceof TouchscreenComboboxInput);
		// Renders a sample cell for "eins" to read the insets that the touchscreen renderer puts
		// around each list entry.
		final Component cell = box.getRenderer().getListCellRendererComponent(new JList(), "eins", 0, false, false);
		assertEquals(new Insets(10, 10, 10, 10), ((javax.swing.JComponent) cell).getInsets());

		final IntegerValue count = new IntegerValue(info("Anzahl"), 4, IntegerValueRange.zeroToBound(9));
		final SpinnerInput spinner = factory.getSpinnerInputFor(count);
		assertTrue(spinner instanceof TouchscreenSpinnerInput);
		// Both buttons must be direct children of the spinner, or find fails the test.
		final JButton plus = find(spinner, "+");
		final JButton minus = find(spinner, "-");
		// The spinner gets a size and is laid out so the buttons have real x positions. Before
		// layout both would sit at 0 and the order check would prove nothing.
		spinner.setSize(200, 40);
		spinner.doLayout();
		assertTrue(minus.getX() < plus.getX());
		// One click on "+" raises the bound integer from 4 to 5, so the button writes straight
		// through to the value.
		plus.doClick();
		assertEquals(5, count.getValue());

		final DayChooserInput chooser = factory.getDayChooserInputFor(new DateValue(info("Datum"), new Date()));
		assertTrue(chooser instanceof TouchscreenDayChooserInput);
		assertEquals(6, chooser.getMonthView().getBoxPaddingX());
		// find with null returns the chooser's first direct child button, whatever its label.
		assertEquals(new Insets(10, 10, 10, 10), find(chooser, null).getMargin());
	}

	/** The child button with the text (any, for null). */
	private static JButton find(final java.awt.Container root, final String text) {
		// Scans only direct children, not nested containers. The first match in component order
		// wins, and a null text matches any JButton.
		for (final Component part : root.getComponents()) {
			if (part instanceof JButton && (null == text || text.equals(((JButton) part).getText()))) {
				return (JButton) part;
			}
		}
		// No match fails the test and names the text it sought, e.g. "no button +".
		throw new AssertionError("no button " + text);
	}
}
