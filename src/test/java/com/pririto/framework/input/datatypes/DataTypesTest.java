/*
 * Checks integer and double value ranges with their descriptions, e-mail address parsing, and
 * boolean values shown through text pairs. Before each test, German range words are installed as
 * texts through BaseState. The expected descriptions start with a space.
 */
package com.pririto.framework.input.datatypes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.pririto.framework.input.inputs.TextfieldInput;
import com.pririto.framework.input.types.BooleanValue;
import com.pririto.framework.input.types.i18n.DirectValueInformation;
import com.pririto.framework.input.validation.InvalidInputResult;
import com.pririto.framework.testsupport.BaseState;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

public class DataTypesTest {

	@Rule
	public final BaseState base = new BaseState();

	@Before
	public void germanRangeTexts() {
		// The arguments alternate key and text: "from" becomes "von", "to" becomes "bis" and "ex"
		// becomes "ab", for both integer and double ranges.
		base.useTexts("sowl.valuerange.integer.from", "von", "sowl.valuerange.integer.to", "bis",
				"sowl.valuerange.integer.ex", "ab", "sowl.valuerange.double.from", "von", "sowl.valuerange.double.to",
				"bis", "sowl.valuerange.double.ex", "ab");
	}

	@Test
	public void integerRangeIncludesItsBoundsAndDescribesThem() {
		// Both bounds are inclusive: 12 and 88 are in range, while 11 and 89 are not.
		final IntegerValueRange range = IntegerValueRange.fullBounds(12, 88);
		assertTrue(range.isValueInRange(12) && range.isValueInRange(88));
		assertFalse(range.isValueInRange(11) || range.isValueInRange(89));
		assertEquals(" von 12 bis 88", range.getIntuitiveDescription());
		assertEquals(" ab 0", IntegerValueRange.lowBound(0).getIntuitiveDescription());
		assertEquals(" bis 5", IntegerValueRange.highBound(5).getIntuitiveDescription());
		// A range without bounds describes itself as an empty string.
		assertEquals("", new IntegerValueRange().getIntuitiveDescription());
		// A bound equal to Integer.MAX_VALUE does not count as an upper restriction.
		assertFalse(IntegerValueRange.zeroToBound(Integer.MAX_VALUE).hasUpperRestriction());
		// The full description spells out the implicit lower bound Integer.MIN_VALUE, while the
		// intuitive one above leaves it out (" bis 5").
		assertEquals(" von -2147483648 bis 3", IntegerValueRange.highBound(3).getFullDescription());
	}

	@Test
	public void doubleRangeIncludesItsBoundsAndRefusesNullAndNaN() {
		final DoubleValueRange range = DoubleValueRange.fullBounds(0, 2.5);
		assertTrue(range.isValueInRange(0) && range.isValueInRange(Double.valueOf(2.5)));
		assertFalse(range.isValueInRange(2.51));
		// Null and NaN are both out of range, even though the range includes 0.
		assertFalse(range.isValueInRange((Double) null));
		assertFalse(range.isValueInRange(Double.NaN));
		// Double bounds are printed in Java's double form, so 0 appears as "0.0".
		assertEquals(" von 0.0 bis 2.5", range.getDescription());
		assertEquals(" ab 1.0", DoubleValueRange.lowBound(1).getIntuitiveDescription());
		// Both the no-argument range and DEFAULT_RANGE are unrestricted on the checked side.
		assertFalse(new DoubleValueRange().hasLowerRestriction() || DoubleValueRange.DEFAULT_RANGE.hasUpperRestriction());
	}

	@Test
	public void emailAddressSplitsNameAndDomainAndRefusesMalformedOnes() {
		final EmailAddress address = new EmailAddress("anna.berg@mail.example.org");
		assertEquals("anna.berg", address.getName());
		assertEquals("mail.example.org", address.getDomain());
		assertEquals("bert@example.de", new EmailAddress("bert", "example.de").getAddress());
		// Each string must be refused both by the constructor and by isValidString: no @, a domain
		// without a dot, a space in the name, an empty name, or a doubled @.
		for (final String malformed : new String[] { "bad", "a@b", "a b@example.org", "@example.org", "a@@example.org" }) {
			try {
				new EmailAddress(malformed);
				fail(malformed);
			} catch (final EmailFormatException expected) {
				assertFalse(EmailAddress.isValidString(malformed));
			}
		}
		try {
			// The two-argument constructor validates as well; the domain "a.d" is refused.
			new EmailAddress("anna", "a.d");
			fail("short domain taken");
		} catch (final EmailFormatException expected) {
			// refused
		}
	}

	@Test
	public void booleanValueUsesTheGivenRepresentations() {
		// The value starts as false. The first pair (an/aus) is used for display, and the second
		// pair also counts when reading input.
		final BooleanValue value = new BooleanValue(new DirectValueInformation("Licht"), Boolean.FALSE,
				new GenericBooleanRepresentationPair("an", "aus"), new GenericBooleanRepresentationPair("ein", "aus"));
		final TextfieldInput field = new TextfieldInput(value);
		assertEquals("aus", field.getText());
		// "EIN" in capitals is read as true, so input is matched regardless of case.
		field.setText("EIN");
		assertTrue(value.getValue());
		field.setText("ja");
		// "ja" matches no pair, so the first validation result is invalid.
		assertTrue(value.validate()[0] instanceof InvalidInputResult);
		value.setValue(true);
		// Setting the value displays the first pair's text "an", not the "ein" that was typed.
		assertEquals("an", field.getText());
	}
}
