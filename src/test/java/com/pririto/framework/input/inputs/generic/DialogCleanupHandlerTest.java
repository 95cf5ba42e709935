/*
 * Checks that DialogCleanupHandler finds inputs implementing CleanupRequiringInput inside nested
 * dialog content and calls cleanup on them. It also checks that a value's own cleanup reaches its
 * bound input. CountingInput only counts cleanup calls.
 */
package com.pririto.framework.input.inputs.generic;

import static org.junit.Assert.assertEquals;

import com.pririto.framework.input.helper.LayoutHelper;
import com.pririto.framework.input.inputs.TextfieldInput;
import com.pririto.framework.input.types.StringValue;
import com.pririto.framework.input.types.generic.Value;
import com.pririto.framework.input.types.i18n.DirectValueInformation;

import javax.swing.JPanel;

import org.junit.Test;

public class DialogCleanupHandlerTest {

	/** An input that holds resources until it is cleaned up. */
	private static final class CountingInput extends TextfieldInput implements CleanupRequiringInput {
		private static final long serialVersionUID = 1L;
		/**
		 * Number of cleanup() calls so far, read directly by the test.
		 */
		private int cleanups;

		CountingInput(final Value value) {
			super(value);
		}

		@Override
		public void cleanup() {
			cleanups++;
		}
	}

	@Test
	public void cleanupReachesEveryInputThatNeedsIt() {
		final StringValue value = new StringValue(new DirectValueInformation("Name"));
		final CountingInput counting = new CountingInput(value);
		final JPanel dialogContent = new JPanel();
		// The counting input is nested in a grid panel beside a plain text field. The handler must
		// search inside child containers and still reach it.
		dialogContent.add(LayoutHelper.buildGridLayoutFor(counting,
				new TextfieldInput(new StringValue(new DirectValueInformation("Ort")))));
		new DialogCleanupHandler().performCleanupFor(dialogContent);
		assertEquals(1, counting.cleanups);
		// Cleaning up the value calls the bound input's cleanup once more, taking the count from 1
		// to 2.
		value.cleanup();
		assertEquals(2, counting.cleanups);
	}
}
