/*
 * Exercises input validation over a Swing container. A Validator checks each input found in the
 * panel, then runs each ValidationAspect over the gathered inputs, and returns the results in that
 * order. setUp builds an integer field holding 42 with a range from zeroToBound(10), plus an empty
 * text area, so both inputs start invalid. SwingValidator shows the results in a message window,
 * which the third test reaches from a background thread through the Gui helpers. InputCollector
 * and InputLocator find a container's inputs and the input bound to a given value.
 */
package com.pririto.framework.input.validation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.pririto.framework.i18n.DirectI18NText;
import com.pririto.framework.input.datatypes.IntegerValueRange;
import com.pririto.framework.input.helper.LayoutHelper;
import com.pririto.framework.input.inputs.TextareaInput;
import com.pririto.framework.input.inputs.TextfieldInput;
import com.pririto.framework.input.inputs.generic.Input;
import com.pririto.framework.input.types.IntegerValue;
import com.pririto.framework.input.types.StringValue;
import com.pririto.framework.input.types.i18n.DirectValueInformation;
import com.pririto.framework.testsupport.BaseState;
import com.pririto.framework.testsupport.Gui;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.JDialog;
import javax.swing.JPanel;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

public class ValidatorTest {

	@Rule
	public final BaseState base = new BaseState();

	private IntegerValue count;
	private StringValue name;
	private TextfieldInput countField;
	private TextareaInput nameArea;
	private JPanel panel;

	/** Texts name their parameters, so a message shows the title of its input. */
	@Before
	public void setUp() {
		// With no texts registered, the message window shows text keys such as
		// "EmptyInputResult.message", which the third test searches for.
		base.useTexts();
		count = new IntegerValue(new DirectValueInformation("Anzahl"), 42, IntegerValueRange.zeroToBound(10));
		name = new StringValue(new DirectValueInformation("Name"), "");
		countField = new TextfieldInput(count);
		nameArea = new TextareaInput(name);
		panel = new JPanel();
		// The layout puts countField before nameArea. The collector test and the order of the
		// results both rely on this.
		panel.add(LayoutHelper.buildGridLayoutFor(countField, nameArea));
	}

	/** A shown warning from an aspect. */
	private static final class Warning extends AbstractValidationResult {
		Warning(final Input source) {
			super(source, new DirectI18NText("knapp"));
		}

		/**
		 * Reporting correct keeps a warning from failing validation by itself. The second
		 * validate() in the first test still gets this warning and yet returns true.
		 */
		@Override
		public boolean isCorrect() {
			return true;
		}

		@Override
		public ValidationMessageType getMessageType() {
			return ValidationMessageType.WARNING;
		}

		@Override
		public boolean needsDisplay() {
			return true;
		}

		@Override
		public String getCategoryMessage() {
			// This text heads the warning group in the message window, and the third test locates
			// that group by it.
			return "Warnungen";
		}
	}

	/**
	 * Copies the results into a list so they can be counted and indexed.
	 */
	private static List<ValidationResult> listOf(final Iterable<ValidationResult> results) {
		final List<ValidationResult> list = new ArrayList<ValidationResult>();
		for (final ValidationResult result : results) {
			list.add(result);
		}
		return list;
	}

	@Test
	public void validatorChecksEveryInputOfTheContainerThenItsAspects() {
		final Validator validator = new Validator(panel, new ValidationAspect() {
			@Override
			public ValidationResultHolder validate(final Input[] inputs) {
				return new ValidationResultHolder(new Warning(inputs[0]));
			}
		}, new ValidationAspect() {
			@Override
			public ValidationResultHolder validate(final Input[] inputs) {
				// An aspect may return null. The list below still holds only three results, so
				// null adds nothing.
				return null;
			}
		});
		assertFalse(validator.validate());
		final List<ValidationResult> results = listOf(validator.getValidationResults());
		// There are three results: the count is out of range, the name is empty, and the first
		// aspect adds its warning.
		assertEquals(3, results.size());
		assertTrue(results.get(0) instanceof InvalidInputResult);
		assertSame(countField, results.get(0).getSource());
		assertTrue(results.get(1) instanceof EmptyInputResult);
		assertSame(nameArea, results.get(1).getSource());
		assertTrue(results.get(2) instanceof Warning);

		// Once both inputs hold valid text, the same validator returns true, with only the
		// correct-flagged warning left.
		countField.setText("7");
		nameArea.setText("Anna");
		assertTrue(validator.validate());
	}

	@Test
	public void collectorAndLocatorFindTheInputsOfAContainer() {
		final Input[] inputs = new InputCollector().gatherInputsAsArray(panel);
		assertArrayEquals(new Input[] { countField, nameArea }, inputs);
		assertEquals(2, new InputCollector().gatherInputsAsIterable(panel).getSize());
		assertSame(nameArea, InputLocator.getInputFor(name, inputs));
		// A fresh StringValue is bound to no input of the array, so the lookup gives null.
		assertNull(InputLocator.getInputFor(new StringValue(), inputs));
	}

	@Test
	public void swingValidatorShowsOneMessageGroupedBySeverity() throws Exception {
		final JDialog dialog = new JDialog();
		dialog.getContentPane().add(panel);
		// This aspect returns a corrected-input hint, a warning and a void result, so the window
		// can group errors, warnings and hints.
		final SwingValidator validator = new SwingValidator(dialog, new ValidationAspect() {
			@Override
			public ValidationResultHolder validate(final Input[] inputs) {
				final ValidationResultHolder holder = new ValidationResultHolder();
				holder.addResult(new CorrectedInputResult(inputs[1]));
				holder.addResult(new Warning(inputs[0]));
				holder.addResult(new VoidValidationResult());
				return holder;
			}
		});
		try {
			// performSwingValidation does not return until its message window is closed. It runs
			// in the background while this thread waits for the window and clicks it.
			final FutureTask<Boolean> validation = Gui.inBackground(new Callable<Boolean>() {
				@Override
				public Boolean call() {
					return validator.performSwingValidation();
				}
			});
			final Window message = Gui.awaitWindow("SwingValidator.result.dialog.title");
			final String texts = Gui.allTexts(message);
			final int errors = texts.indexOf("InvalidInputResult.category.message:");
			final int warnings = texts.indexOf("Warnungen:");
			final int hints = texts.indexOf("CorrectedInputResult.category.message:");
			// The groups must appear as errors, then warnings, then hints. A missing group gives
			// -1 from indexOf, which fails either the 0 <= errors check or the strict ordering.
			assertTrue(texts, 0 <= errors && errors < warnings && warnings < hints);
			final String errorPart = texts.substring(errors, warnings);
			// Each error shows as "[title, message]". The count entry is checked only up to the
			// comma.
			assertTrue(texts, errorPart.contains("[Anzahl, ") && errorPart.contains("[Name, EmptyInputResult.message]"));
			// Empty-input errors are listed under the invalid-input heading rather than a heading
			// of their own.
			assertFalse(texts, errorPart.contains("EmptyInputResult.category.message"));
			Gui.click(message, null);
			// After the window is closed, the background call yields false because errors were
			// shown.
			assertFalse(Gui.result(validation));

			countField.setText("3");
			nameArea.setText("Anna");
			// A SwingValidator without aspects over the now valid inputs returns true, and the
			// test closes no window here.
			assertTrue(new SwingValidator(dialog).performSwingValidation());
		} finally {
			// Disposing in finally releases the dialog even when an assertion fails.
			dialog.dispose();
		}
	}
}
