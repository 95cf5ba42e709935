/*
 * Checks that value information built from a key prefix resolves title, description and unit from
 * the texts that setUp registers through the BaseState rule. It also checks that a text field
 * shows title and unit in its label.
 */
package com.pririto.framework.input.types.i18n;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.pririto.framework.i18n.I18NKey;
import com.pririto.framework.input.inputs.TextfieldInput;
import com.pririto.framework.input.types.DoubleValue;
import com.pririto.framework.testsupport.BaseState;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

public class ValueInformationTest {

	@Rule
	public final BaseState base = new BaseState();

	@Before
	public void setUp() {
		// Arguments come in key, text pairs. "teil.gewicht" gets only a title, so its unit has no
		// text.
		base.useTexts("teil.laenge.title", "Länge", "teil.laenge.description", "Länge des Teils",
				"teil.laenge.unit", "mm", "teil.gewicht.title", "Gewicht");
	}

	@Test
	public void defaultI18NInformationResolvesTitleDescriptionAndUnit() {
		final DefaultI18NValueInformation length = new DefaultI18NValueInformation("teil.laenge");
		assertEquals("Länge", length.getTitle());
		assertEquals("Länge des Teils", length.getDescription());
		assertEquals("mm", length.getUnit());
		final TextfieldInput field = new TextfieldInput(new DoubleValue(length, 3.0));
		// The label joins title and unit as "title [unit]:".
		assertEquals("Länge [mm]:", field.getTitleLabel().getText());

		// a unit without a text of its own is no unit
		final DefaultI18NValueInformation weight = new DefaultI18NValueInformation("teil.gewicht");
		assertFalse(weight.hasUnit());
		// I18NValueInformation is given the full key of the title, not the prefix that
		// DefaultI18NValueInformation takes.
		assertEquals("Gewicht", new I18NValueInformation(new I18NKey("teil.gewicht.title")).getTitle());
	}
}
