/*
 * Exercises each Swing input class against a bound value: how it shows the value, how edits flow
 * back into it, and how validation shows up on the component. Inputs are built either directly or
 * through a value's createNaturalInput(). Each test then drives the component as a user would,
 * through setText, doClick or the spinner's setValue, and reads the value back. Expected dates are
 * parsed with the shared DAY pattern, so they compare at day precision.
 */
package com.pririto.framework.input.inputs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.pririto.framework.input.datatypes.DoubleValueRange;
import com.pririto.framework.input.datatypes.IntegerValueRange;
import com.pririto.framework.input.inputs.data.GenericTextareaDimension;
import com.pririto.framework.input.types.AssociationValue;
import com.pririto.framework.input.types.BooleanValue;
import com.pririto.framework.input.types.DateValue;
import com.pririto.framework.input.types.DoubleValue;
import com.pririto.framework.input.types.IntegerValue;
import com.pririto.framework.input.types.StringValue;
import com.pririto.framework.input.types.generic.Associations;
import com.pririto.framework.input.types.generic.Value;
import com.pririto.framework.input.types.generic.ValueChangeListener;
import com.pririto.framework.input.types.i18n.DirectValueInformation;
import com.pririto.framework.input.validation.ValidInputResult;
import com.pririto.framework.input.validation.ValidationResult;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import javax.swing.JFormattedTextField;
import javax.swing.JScrollPane;
import javax.swing.SpinnerDateModel;
import javax.swing.SpinnerListModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.LineBorder;

import org.junit.Test;

public class InputsTest {

	/**
	 * Day-precision pattern, used both to build expected dates and to match chooser texts such as
	 * "15.01.2024".
	 */
	private static final SimpleDateFormat DAY = new SimpleDateFormat("dd.MM.yyyy");

	private static DirectValueInformation info(final String title) {
		return new DirectValueInformation(title);
	}

	/**
	 * Requires exactly one validation result and prints the whole array if there are more or
	 * fewer. It returns that result's class, so a test can compare result kinds, e.g.
	 * ValidInputResult.class.
	 */
	private static Class<?> only(final ValidationResult[] results) {
		assertEquals(Arrays.toString(results), 1, results.length);
		return results[0].getClass();
	}

	@Test
	public void textfieldMarksAFailingEditRedWithTheMessageAsTooltip() {
		final IntegerValue value = new IntegerValue(info("Anzahl"), 5, IntegerValueRange.zeroToBound(10));
		final TextfieldInput field = new TextfieldInput(value);
		// Registers an empty listener, so the edits below run with a listener attached to the
		// value.
		value.addValueChangeListener(new ValueChangeListener() {
			@Override
			public void valueChanged(final Value changedValue) {
			}
		});
		// Keeps the tooltip and the border from before any edit. The check below requires the
		// field to return to exactly these once the input is valid again.
		final String description = field.getToolTipText();
		final Border normal = field.getBorder();

		// The value refuses 42. The field's border becomes a compound border with a red line
		// outside, the tooltip shows the first validation message, and the tooltip itself is
		// coloured red.
		field.setText("42");
		final LineBorder line = (LineBorder) ((CompoundBorder) field.getBorder()).getOutsideBorder();
		assertEquals(Color.RED, line.getLineColor());
		assertEquals(value.validate()[0].getMessage(), field.getToolTipText());
		assertEquals(Color.RED, field.createToolTip().getBackground());

		// The value accepts 7. The very same border object (assertSame) and the original
		// description come back.
		field.setText("7");
		assertSame(normal, field.getBorder());
		assertEquals(description, field.getToolTipText());
	}

	@Test
	public void textareaTakesRowsAndColumnsFromItsDimension() {
		final StringValue value = new StringValue(info("Notiz"), "erste Zeile\nzweite");
		// The dimension supplies 6 rows and 30 columns. getInputComponent returns a scroll pane
		// with the area as its view, and text containing a line break is stored unchanged.
		final TextareaInput area = new TextareaInput(value, new GenericTextareaDimension(6, 30));
		assertEquals(6, area.getRows());
		assertEquals(30, area.getColumns());
		assertSame(area, ((JScrollPane) area.getInputComponent()).getViewport().getView());
		assertEquals("erste Zeile\nzweite", value.getValue());

		final TextareaInput defaults = new TextareaInput(new StringValue(info("Notiz"), ""));
		// Without a dimension the area falls back to 4 rows and 8 columns.
		assertEquals(4, defaults.getRows());
		assertEquals(8, defaults.getColumns());
	}

	@Test
	public void labelInputShowsTheValue() {
		final DoubleValue value = new DoubleValue(info("Summe"), 12.5, "EUR");
		final LabelInput label = new LabelInput(value);
		// The label shows the double in its string form, "12.5", and its title joins the title and
		// unit as "Summe [EUR]:". After setValue(3.0) the label follows and shows "3.0".
		assertEquals("12.5", label.getText());
		assertEquals("Summe [EUR]:", label.getTitleLabel().getText());
		value.setValue(3.0);
		assertEquals("3.0", label.getText());
	}

	@Test
	public void checkboxInputTogglesItsBooleanValue() {
		final BooleanValue value = new BooleanValue(info("Aktiv"), true);
		final CheckboxInput box = (CheckboxInput) value.createNaturalInput();
		assertTrue(box.isSelected());
		assertEquals("Aktiv", ((CheckboxInput) box.getInputComponent()).getText());
		// doClick toggles the box and writes false into the value. False still validates as valid,
		// so an unticked checkbox never counts as empty.
		box.doClick();
		assertFalse(value.getValue());
		assertEquals(ValidInputResult.class, only(value.validate()));
	}

	@Test
	public void checkboxIsNeverEmptyWhateverItsCaption() {
		// slip: the empty check read the caption, which is blank without a trailing title and
		// before getInputComponent() ran
		final BooleanValue titled = new BooleanValue(info("Aktiv"), false);
		// With false as the second argument the box's own text stays "". Validation must still
		// report valid, not empty.
		final CheckboxInput leading = new CheckboxInput(titled, false);
		assertEquals("", leading.getText());
		assertEquals(ValidInputResult.class, only(titled.validate()));

		final BooleanValue trailing = new BooleanValue(info("Aktiv"), true);
		// A trailing title with the value true validates as valid without getInputComponent having
		// been called, and the value keeps true.
		new CheckboxInput(trailing, true);
		assertEquals(ValidInputResult.class, only(trailing.validate()));
		assertTrue(trailing.getValue());
	}

	@Test
	public void comboboxInputOffersTheMainBooleanStrings() {
		final BooleanValue value = new BooleanValue(info("Aktiv"), true);
		final ComboboxInput box = new ComboboxInput(value);
		// A boolean combobox offers exactly two strings, with "ja" selected for true. Choosing
		// "nein" writes false into the value.
		assertEquals(2, box.getItemCount());
		assertEquals("ja", box.getSelectedItem());
		box.setSelectedItem("nein");
		assertFalse(value.getValue());
	}

	@Test
	public void spinnerInputUsesNumberListAndDateModels() throws Exception {
		final IntegerValue number = new IntegerValue(info("Anzahl"), 5, IntegerValueRange.fullBounds(0, 10));
		final SpinnerInput numberSpinner = (SpinnerInput) number.createNaturalInput();
		// fullBounds(0, 10) appears as the number model's minimum 0 and maximum 10. Stepping once
		// with getNextValue moves the value from 5 to 6.
		final SpinnerNumberModel numberModel = (SpinnerNumberModel) numberSpinner.getModel();
		assertEquals(0, numberModel.getMinimum());
		assertEquals(10, numberModel.getMaximum());
		numberSpinner.setValue(numberSpinner.getNextValue());
		assertEquals(6, number.getValue());
		// A later range change updates this same model's maximum to 3, so the spinner follows
		// range changes made on the value.
		number.setValueRange(IntegerValueRange.fullBounds(0, 3));
		assertEquals(3, numberModel.getMaximum());

		final AssociationValue<Integer> choice = new AssociationValue<Integer>(info("Zahl"),
				Associations.createFrom(new String[] { "eins", "zwei" }, new Integer[] { 1, 2 }));
		// An association spinner uses a list model over the keys and starts at "eins". The next
		// key, "zwei", maps to 2 in the value.
		final SpinnerInput listSpinner = new SpinnerInput(choice, "eins");
		assertTrue(listSpinner.getModel() instanceof SpinnerListModel);
		listSpinner.setValue(listSpinner.getNextValue());
		assertEquals(Integer.valueOf(2), choice.getValue());

		final DateValue date = new DateValue(info("Datum"), DAY.parse("15.01.2024"));
		// A date's natural input is a spinner with a date model that shows the day in the DAY
		// pattern. One step moves 15.01.2024 to 16.01.2024.
		final SpinnerInput dateSpinner = (SpinnerInput) date.createNaturalInput();
		assertTrue(dateSpinner.getModel() instanceof SpinnerDateModel);
		assertEquals("15.01.2024", dateSpinner.getText());
		dateSpinner.setValue(dateSpinner.getNextValue());
		assertEquals(DAY.parse("16.01.2024"), date.getValue());
	}

	@Test
	public void spinnerForAnyValueHoldsItsContent() {
		// slip: the default list model held only "empty", so any content was refused
		final StringValue value = new StringValue(info("Name"), "Anna");
		// A string value's spinner shows and keeps its content. The two-argument form starts with
		// the given text "Bert" even when the value is empty.
		final SpinnerInput spinner = new SpinnerInput(value);
		assertEquals("Anna", spinner.getText());
		assertEquals(ValidInputResult.class, only(value.validate()));
		assertEquals("Bert", new SpinnerInput(new StringValue(info("Name")), "Bert").getText());
	}

	@Test
	public void spinnerForABoundedIntegerWithoutStartOpensAtTheLowerBound() {
		// slip: the number model started at 0, outside the bounds, and text that did not parse set 0
		final IntegerValue value = new IntegerValue(info("Monat"), IntegerValueRange.fullBounds(1, 12));
		final SpinnerInput spinner = (SpinnerInput) value.createNaturalInput();
		// With bounds 1..12 and no start value, the spinner opens at 1 and one step moves it to 2.
		// The text "zwei" does not parse and leaves the value at 2.
		assertEquals(1, spinner.getValue());
		spinner.setValue(spinner.getNextValue());
		spinner.setInputText("zwei");
		assertEquals(2, value.getValue());
	}

	@Test
	public void sliderInputScalesDoublesAndRefusesAnUnboundedRange() {
		final DoubleValue value = new DoubleValue(info("Anteil"), 2.5, DoubleValueRange.fullBounds(0, 10));
		// A precision of 2 scales by 100: 2.5 becomes slider position 250 and the upper bound 10
		// becomes 1000. Setting the slider to 725 writes back 7.25.
		final SliderInput slider = new SliderInput(value, 2);
		assertEquals(250, slider.getValue());
		assertEquals(1000, slider.getMaximum());
		slider.setValue(725);
		assertEquals(7.25, value.getValue(), 0);
		try {
			// An integer without a range gives the slider no bounds and is refused with
			// IllegalArgumentException.
			new SliderInput(new IntegerValue(info("Anzahl"), 3));
			fail("unbounded range taken");
		} catch (final IllegalArgumentException expected) {
			// refused
		}
	}

	@Test
	public void progressbarInputShowsTheIntegerWithinItsBounds() {
		final IntegerValue value = new IntegerValue(info("Fortschritt"), 150, IntegerValueRange.fullBounds(0, 200));
		final ProgressbarInput bar = new ProgressbarInput(value);
		// The bar takes the integer and its upper bound directly, without scaling. A range with
		// only a lower bound is refused.
		assertEquals(150, bar.getValue());
		assertEquals(200, bar.getMaximum());
		try {
			new ProgressbarInput(new IntegerValue(info("Fortschritt"), IntegerValueRange.lowBound(0)));
			fail("unbounded range taken");
		} catch (final IllegalArgumentException expected) {
			// refused
		}
	}

	@Test
	public void progressbarInputFollowsItsValue() {
		// slip: setting the value changed only the bar's text
		final IntegerValue value = new IntegerValue(info("Fortschritt"), 150, IntegerValueRange.fullBounds(0, 200));
		final ProgressbarInput bar = new ProgressbarInput(value);
		// Setting the value to 180 moves the bar itself, which getValue reads back.
		value.setValue(180);
		assertEquals(180, bar.getValue());
	}

	@Test
	public void dayChooserInputReadsItsEditor() throws Exception {
		final DateValue value = new DateValue(info("Datum"), DAY.parse("15.01.2024"));
		final DayChooserInput chooser = new DayChooserInput(value);
		assertEquals("15.01.2024", chooser.getText());
		// Text typed into the chooser's editor is read when the value validates, so the value
		// becomes the new date.
		chooser.getEditor().setText("20.02.2024");
		assertEquals(ValidInputResult.class, only(value.validate()));
		assertEquals(DAY.parse("20.02.2024"), value.getValue());

		final DateValue optional = new DateValue(info("Datum"));
		optional.setCanBeEmpty(true);
		// An optional date without a value shows an empty text.
		assertEquals("", new DayChooserInput(optional).getText());
	}

	@Test
	public void dateTimeChooserInputJoinsDateAndTime() throws Exception {
		final SimpleDateFormat minute = new SimpleDateFormat("dd.MM.yyyy HH:mm");
		final DateValue value = new DateValue(info("Termin"), minute.parse("15.01.2024 14:05"));
		// The value's formatter is switched to minute precision, so the chooser's text joins date
		// and time.
		value.setFormatter(minute);
		final DateTimeChooserInput chooser = new DateTimeChooserInput(value);
		assertEquals("15.01.2024 14:05", chooser.getText());
		// Editing only the time field keeps the date part, giving 15.01.2024 16:30.
		timeFieldOf(chooser).setText("16:30");
		assertEquals(ValidInputResult.class, only(value.validate()));
		assertEquals(minute.parse("15.01.2024 16:30"), value.getValue());
	}

	@Test
	public void dateTimeChooserKeepsTheTimeFieldNarrow() throws Exception {
		// slip: the time field was sized with the picker's preferred size
		final DateTimeChooserInput chooser = new DateTimeChooserInput(new DateValue(info("Termin"), new Date()));
		final Container row = (Container) chooser.getInputComponent();
		// The row is sized 800 by 40 and laid out. The time field must then be exactly 50 pixels
		// wide while the chooser itself takes more.
		row.setSize(800, 40);
		row.doLayout();
		assertEquals(50, timeFieldOf(chooser).getWidth());
		assertTrue(chooser.getWidth() > 50);
	}

	private static JFormattedTextField timeFieldOf(final DateTimeChooserInput chooser) {
		// Returns the first JFormattedTextField among the row's direct children, which these tests
		// use as the time field. If there is none, an AssertionError is thrown.
		for (final Component part : ((Container) chooser.getInputComponent()).getComponents()) {
			if (part instanceof JFormattedTextField) {
				return (JFormattedTextField) part;
			}
		}
		throw new AssertionError("no time field");
	}
}
