/*
 * Checks each value type's parsing, validation and display through a bound input. Text typed into
 * the field is what validate() and getValue() read, and setValue writes formatted text back into
 * the field. Results are compared by class with only(), which also demands exactly one result,
 * except where extra validators add more. typed() creates the binding and then sets text as a
 * user's typing would.
 */
package com.pririto.framework.input.types;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pririto.framework.input.datatypes.DoubleValueRange;
import com.pririto.framework.input.datatypes.EmailAddress;
import com.pririto.framework.input.datatypes.IntegerValueRange;
import com.pririto.framework.input.inputs.ComboboxInput;
import com.pririto.framework.input.inputs.LabelInput;
import com.pririto.framework.input.inputs.TextfieldInput;
import com.pririto.framework.input.inputs.generic.Input;
import com.pririto.framework.input.types.generic.Associations;
import com.pririto.framework.input.types.generic.Value;
import com.pririto.framework.input.types.generic.ValueChangeListener;
import com.pririto.framework.input.types.i18n.DirectValueInformation;
import com.pririto.framework.input.types.validation.ForbiddenCharacterStringValidator;
import com.pririto.framework.input.types.validation.ValueValidator;
import com.pririto.framework.input.validation.EmptyInputResult;
import com.pririto.framework.input.validation.IgnoredInputResult;
import com.pririto.framework.input.validation.InvalidInputResult;
import com.pririto.framework.input.validation.ValidInputResult;
import com.pririto.framework.input.validation.ValidationResult;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;

import javax.measure.quantity.Length;
import javax.measure.unit.SI;
import javax.swing.text.BadLocationException;

import org.jscience.physics.amount.Amount;
import org.junit.Test;

public class ValueTypesTest {

	private static DirectValueInformation info(final String title) {
		return new DirectValueInformation(title);
	}

	/** Binds the value to a text field holding the text, as a user's typing leaves it. */
	private static TextfieldInput typed(final Value value, final String text) {
		// The value is bound before setText, so the text reaches it as an edit to the bound field.
		final TextfieldInput field = new TextfieldInput(value);
		field.setText(text);
		return field;
	}

	private static Class<?> only(final ValidationResult[] results) {
		// Requires exactly one validation result and prints the whole array otherwise. It returns
		// that result's class for comparison.
		assertEquals(Arrays.toString(results), 1, results.length);
		return results[0].getClass();
	}

	@Test
	public void integerValueChecksRangeAndTakesIntegralDecimals() {
		final IntegerValue value = new IntegerValue(info("Anzahl"), IntegerValueRange.fullBounds(0, 10));
		final TextfieldInput field = typed(value, "42");
		// 42 fails the range, and isValidInput agrees on the same text.
		assertEquals(InvalidInputResult.class, only(value.validate()));
		assertFalse(value.isValidInput(field.getText()));

		// "5.0" has no fractional part, so it is accepted as 5. "5.5" and "zwei" are refused.
		field.setText("5.0");
		assertEquals(ValidInputResult.class, only(value.validate()));
		assertEquals(5, value.getValue());

		field.setText("5.5");
		assertEquals(InvalidInputResult.class, only(value.validate()));
		field.setText("zwei");
		assertEquals(InvalidInputResult.class, only(value.validate()));
		// the last readable value stays
		assertEquals(5, value.getValue());

		// Empty text reports EmptyInputResult until the value may be empty, and then validates as
		// valid.
		field.setText("");
		assertEquals(EmptyInputResult.class, only(value.validate()));
		value.setCanBeEmpty(true);
		assertEquals(ValidInputResult.class, only(value.validate()));
	}

	@Test
	public void integerValueRefusesANumberPastInt() {
		// slip: the decimal fallback cut 4294967301 to the int 5
		final IntegerValue value = new IntegerValue(info("Anzahl"), IntegerValueRange.fullBounds(0, 10));
		// A number beyond the int range must be reported invalid.
		typed(value, "4294967301");
		assertEquals(InvalidInputResult.class, only(value.validate()));
	}

	@Test
	public void integerValueSetsItsFieldAndAdoptsNewBounds() {
		final IntegerValue value = new IntegerValue(info("Anzahl"), 3);
		final TextfieldInput field = new TextfieldInput(value);
		assertEquals("3", field.getText());
		value.setValue(12);
		assertEquals("12", field.getText());
		assertEquals(ValidInputResult.class, only(value.validate()));
		// With a German grouping formatter, 1500 shows as "1.500", and reading it back still
		// yields 1500.
		value.setFormatter(new DecimalFormat("#,##0", DecimalFormatSymbols.getInstance(Locale.GERMANY)));
		value.setValue(1500);
		assertEquals("1.500", field.getText());
		assertEquals(1500, value.getValue());
		// Narrowing the range afterwards makes the current 1500 invalid without any new input.
		value.setValueRange(IntegerValueRange.zeroToBound(10));
		assertEquals(InvalidInputResult.class, only(value.validate()));
	}

	@Test
	public void doubleValueShowsUnitInTitleAndReadsDecimalComma() {
		final DoubleValue value = new DoubleValue(info("Len"), DoubleValueRange.fullBounds(0, 10), "mm");
		// "7,5" with a decimal comma parses to 7.5, and the title shows the unit in brackets as
		// "Len [mm]:".
		final TextfieldInput field = typed(value, "7,5");
		assertEquals("Len [mm]:", field.getTitleLabel().getText());
		assertEquals(ValidInputResult.class, only(value.validate()));
		assertEquals(7.5, value.getValue(), 0);

		field.setText("12");
		assertEquals(InvalidInputResult.class, only(value.validate()));
		field.setText("sieben");
		assertEquals(InvalidInputResult.class, only(value.validate()));

		// setValue writes "2.25" with a decimal point, so the shown text and the accepted input
		// can use different separators.
		value.setValue(2.25);
		assertEquals("2.25", field.getText());
		assertEquals(2.25, value.getValue(), 0);
	}

	@Test
	public void booleanValueReadsEveryRepresentationIgnoringCase() {
		final BooleanValue value = new BooleanValue(info("Aktiv"));
		final TextfieldInput field = new TextfieldInput(value);
		// Every spelling listed is accepted in any case. Any other text, like "vielleicht", is
		// invalid.
		for (final String yes : new String[] { "ja", "JA", "True", "yes", "wahr", "richtig", "y", "j", "1" }) {
			field.setText(yes);
			assertEquals(yes, ValidInputResult.class, only(value.validate()));
			assertTrue(yes, value.getValue());
		}
		for (final String no : new String[] { "nein", "FALSE", "No", "unwahr", "falsch", "n", "0" }) {
			field.setText(no);
			assertEquals(no, ValidInputResult.class, only(value.validate()));
			assertFalse(no, value.getValue());
		}
		field.setText("vielleicht");
		assertEquals(InvalidInputResult.class, only(value.validate()));
	}

	@Test
	public void boundBooleanValueWithoutOriginalValueCanBeSet() {
		// slip: setValue read the null original value of a bound value and threw
		final BooleanValue value = new BooleanValue(info("Aktiv"));
		final ComboboxInput box = new ComboboxInput(value);
		// setValue works on a bound value created without an initial value, and the combobox
		// follows with "ja" and then "nein".
		value.setValue(true);
		assertEquals("ja", box.getText());
		assertTrue(value.getValue());
		value.setValue(false);
		assertEquals("nein", box.getText());
		assertFalse(value.getValue());
	}

	@Test
	public void booleanValueSetBeforeBindingShowsTheNewValue() {
		final BooleanValue value = new BooleanValue(info("Aktiv"), true);
		// The value is set before binding, so the field created afterwards shows the current
		// false, not the constructor's true.
		value.setValue(false);
		final TextfieldInput field = new TextfieldInput(value);
		assertEquals("nein", field.getText());
		assertFalse(value.getValue());
	}

	@Test
	public void dateValueParsesItsFormat() throws Exception {
		final DateValue value = new DateValue(info("Datum"));
		final TextfieldInput field = typed(value, "15.01.2024");
		assertEquals(ValidInputResult.class, only(value.validate()));
		assertEquals(new SimpleDateFormat("dd.MM.yyyy").parse("15.01.2024"), value.getValue());
		// hasValue turns true once a valid date has been read.
		assertTrue(value.hasValue());

		field.setText("Montag");
		assertEquals(InvalidInputResult.class, only(value.validate()));
		// 31.02.2024 does not exist and is refused, so day overflow is not rolled into March.
		field.setText("31.02.2024");
		assertEquals(InvalidInputResult.class, only(value.validate()));

		value.setValue(new SimpleDateFormat("dd.MM.yyyy").parse("01.02.2023"));
		assertEquals("01.02.2023", field.getText());
	}

	@Test
	public void emailValueRefusesMalformedAddresses() {
		final EmailValue value = new EmailValue(info("Mail"));
		final TextfieldInput field = typed(value, "bad");
		assertEquals(InvalidInputResult.class, only(value.validate()));

		field.setText("anna@example.org");
		assertEquals(ValidInputResult.class, only(value.validate()));
		// A valid address is split into parts, and the domain is the part after "@".
		assertEquals("example.org", value.getAddress().getDomain());

		// Setting an EmailAddress writes the local part, "@" and the domain into the field.
		value.setValue(new EmailAddress("bert", "example.com"));
		assertEquals("bert@example.com", field.getText());
	}

	@Test
	public void emailValueWithoutAddressShowsAnEmptyText() {
		// slip: a missing address was shown as "null"
		final EmailValue value = new EmailValue(info("Mail"));
		value.setCanBeEmpty(true);
		// A missing address shows as empty text in both a label and a field, and an optional value
		// then validates as valid.
		assertEquals("", new LabelInput(value).getText());
		assertEquals("", new TextfieldInput(value).getText());
		assertEquals(ValidInputResult.class, only(value.validate()));
	}

	@Test
	public void quantityValueChecksBoundsInItsUnit() {
		final QuantityValue<Length> value = new QuantityValue<Length>(info("Weg"), SI.METER, 2.5);
		// Bounds are in metres: "150" lies above them, "viel" does not parse, and "1,5" is
		// accepted with a decimal comma.
		value.addValueBounds(DoubleValueRange.fullBounds(0, 100));
		final TextfieldInput field = new TextfieldInput(value);
		assertEquals("2.5", field.getText());
		assertEquals("Weg [m]:", field.getTitleLabel().getText());

		field.setText("150");
		assertEquals(InvalidInputResult.class, only(value.validate()));
		field.setText("viel");
		assertEquals(InvalidInputResult.class, only(value.validate()));
		field.setText("1,5");
		assertEquals(ValidInputResult.class, only(value.validate()));
		assertEquals(1.5, value.getValue().doubleValue(SI.METER), 1e-9);

		// an amount in another unit of the quantity shows in this unit
		value.setValue(Amount.valueOf(250, SI.CENTI(SI.METER)));
		// 250 cm is converted to 2.5 m before it is shown.
		assertEquals("2.5", field.getText());
	}

	@Test
	public void exactQuantityValueTakesWholeAmountsOnly() {
		final ExactQuantityValue<Length> value = new ExactQuantityValue<Length>(info("Weg"), SI.METER, 3);
		value.addValueBounds(DoubleValueRange.fullBounds(0, 10));
		final TextfieldInput field = new TextfieldInput(value);
		assertEquals("3", field.getText());
		// "3.5" is not a whole amount and "11" lies above the bound 10, so both are invalid.
		field.setText("3.5");
		assertEquals(InvalidInputResult.class, only(value.validate()));
		field.setText("11");
		assertEquals(InvalidInputResult.class, only(value.validate()));
		field.setText("7");
		assertEquals(ValidInputResult.class, only(value.validate()));
		assertEquals(7, value.getValue().longValue(SI.METER));
		try {
			// A non-whole amount passed to setValue throws IllegalArgumentException and leaves the
			// field at "7".
			value.setValue(Amount.valueOf(1.5, SI.METER));
			throw new AssertionError("inexact amount taken");
		} catch (final IllegalArgumentException e) {
			assertEquals("7", field.getText());
		}
	}

	@Test
	public void associationValueOffersKeysAndYieldsValueByKey() {
		final Associations<Integer> numbers = Associations.createFrom(new String[] { "eins", "zwei", "drei" },
				new Integer[] { 1, 2, 3 });
		final AssociationValue<Integer> value = new AssociationValue<Integer>(info("Zahl"), numbers);
		final ComboboxInput box = new ComboboxInput(value);
		assertEquals(3, box.getItemCount());
		assertEquals("eins", box.getItemAt(0));

		// Selecting by key shows "zwei" in the combobox and sets the value 2.
		value.setValueByKey("zwei");
		assertEquals("zwei", box.getText());
		assertEquals(Integer.valueOf(2), value.getValue());
		assertEquals(ValidInputResult.class, only(value.validate()));

		// setValue(3) is mapped back to its key, "drei".
		value.setValue(3);
		assertEquals("drei", value.getKeyOfValue());

		// A key that is not in the associations, typed into the box, is invalid.
		box.setInputText("vier");
		assertEquals(InvalidInputResult.class, only(value.validate()));

		// This subclass's handleUnassociatedKey supplies 0 for unknown keys, so
		// setValueByKey("vier") yields 0.
		final AssociationValue<Integer> withFallback = new AssociationValue<Integer>(info("Zahl"), numbers) {
			@Override
			protected Integer handleUnassociatedKey(final String key) {
				return 0;
			}
		};
		withFallback.setValueByKey("vier");
		assertEquals(Integer.valueOf(0), withFallback.getValue());
	}

	@Test
	public void stringValueRunsAspectsAndAdditionalValidators() {
		final StringValue value = new StringValue(info("Name"), "");
		value.addStringValidationAspect(new ForbiddenCharacterStringValidator(";"));
		value.addAdditionalValidators(new ValueValidator<StringValue, Input>() {
			@Override
			public ValidationResult validate(final StringValue checked, final Input source) {
				return checked.getValue().length() > 5 ? new InvalidInputResult(source) : new ValidInputResult(source);
			}
		});
		final TextfieldInput field = typed(value, "a;b");
		// For "a;b" three results come back in order: a pass, the forbidden-character failure with
		// the field as its source, and the additional validator's pass, since the length 3 is at
		// most 5.
		final ValidationResult[] results = value.validate();
		assertEquals(3, results.length);
		assertTrue(results[0].isCorrect());
		assertFalse(results[1].isCorrect());
		assertTrue(results[2].isCorrect());
		assertEquals(field, results[1].getSource());

		field.setText("abcdefg");
		// "abcdefg" has 7 characters, more than 5, so isValidInput is false. "abc" passes and
		// becomes the value.
		assertFalse(value.isValidInput(field.getText()));
		field.setText("abc");
		assertTrue(value.isValidInput(field.getText()));
		assertEquals("abc", value.getValue());

		// Two spaces count as empty, so whitespace-only text triggers the empty check.
		field.setText("  ");
		assertEquals(EmptyInputResult.class, only(value.validate()));
		value.setCanBeEmpty(true);
		assertEquals(ValidInputResult.class, only(value.validate()));
	}

	@Test
	public void readOnlyInputIsNotChecked() {
		final IntegerValue value = new IntegerValue(info("Anzahl"), IntegerValueRange.zeroToBound(1));
		final TextfieldInput field = typed(value, "99");
		// setEditable(false) disables the field, and validation reports IgnoredInputResult even
		// for the out-of-range 99.
		value.setEditable(false);
		assertFalse(field.isEnabled());
		assertEquals(IgnoredInputResult.class, only(value.validate()));
	}

	@Test
	public void eachEditOfTheBoundInputCallsTheListener() throws BadLocationException {
		final StringValue value = new StringValue(info("Name"));
		final TextfieldInput field = new TextfieldInput(value);
		final int[] calls = new int[1];
		final Value[] changed = new Value[1];
		value.addValueChangeListener(new ValueChangeListener() {
			@Override
			public void valueChanged(final Value changedValue) {
				calls[0]++;
				changed[0] = changedValue;
			}
		});
		// Two inserts and one removal give three document edits, each reported as one change
		// carrying the value itself.
		field.getDocument().insertString(0, "a", null);
		field.getDocument().insertString(1, "b", null);
		field.getDocument().remove(0, 1);
		assertEquals(3, calls[0]);
		assertEquals(value, changed[0]);
		// setting the value reports once
		value.setValue("neu");
		assertEquals(4, calls[0]);
	}
}
