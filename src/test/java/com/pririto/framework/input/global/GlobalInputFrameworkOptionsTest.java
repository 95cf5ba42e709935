/*
 * Checks the three global input options with all of them switched off. With that, the unit gets
 * its own label, comma decimals are refused, and a checkbox's title moves out of the box into the
 * title label. The options are static, so the fields record their values when JUnit creates the
 * test instance, before the test runs. @After restores those values so later tests are unaffected.
 */
package com.pririto.framework.input.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pririto.framework.input.inputs.CheckboxInput;
import com.pririto.framework.input.inputs.TextfieldInput;
import com.pririto.framework.input.types.BooleanValue;
import com.pririto.framework.input.types.DoubleValue;
import com.pririto.framework.input.types.i18n.DirectValueInformation;
import com.pririto.framework.input.validation.InvalidInputResult;

import org.junit.After;
import org.junit.Test;

public class GlobalInputFrameworkOptionsTest {

	/**
	 * Captured at construction, before the test changes anything.
	 */
	private final boolean unitInTitle = GlobalInputFrameworkOptions.isUnitIntegratedInTitle();
	private final boolean checkboxTrailing = GlobalInputFrameworkOptions.isCheckboxTrailingTitled();
	private final boolean commaConversion = GlobalInputFrameworkOptions.isCommaConversionEnabled();

	@After
	public void restoreOptions() {
		GlobalInputFrameworkOptions.setUnitIntegratedInTitle(unitInTitle);
		GlobalInputFrameworkOptions.setCheckboxTrailingTitled(checkboxTrailing);
		GlobalInputFrameworkOptions.setCommaConversionEnabled(commaConversion);
	}

	@Test
	public void optionsMoveUnitAndCheckboxTitleAndStopCommaConversion() {
		GlobalInputFrameworkOptions.setUnitIntegratedInTitle(false);
		GlobalInputFrameworkOptions.setCheckboxTrailingTitled(false);
		GlobalInputFrameworkOptions.setCommaConversionEnabled(false);

		final DoubleValue length = new DoubleValue(new DirectValueInformation("Len"), "mm");
		final TextfieldInput field = new TextfieldInput(length);
		// With the unit not in the title, the title is just "Len:" and "mm" gets its own unit
		// label.
		assertEquals("Len:", field.getTitleLabel().getText());
		assertEquals("mm", field.getUnitLabel().getText());
		// With comma conversion off, "7,5" is not read as 7.5, so validation fails.
		field.setText("7,5");
		assertTrue(length.validate()[0] instanceof InvalidInputResult);

		final CheckboxInput box = new CheckboxInput(new BooleanValue(new DirectValueInformation("Aktiv"), true));
		// Without trailing titles, the checkbox shows no text of its own, and its title sits in
		// the title label instead.
		assertEquals("", ((CheckboxInput) box.getInputComponent()).getText());
		assertEquals("Aktiv:", box.getTitleLabel().getText());
	}
}
