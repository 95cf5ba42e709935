/*
 * Checks that DialogButtonManager lays buttons out in commit, optional, cancel, close order
 * whatever the order they were added in, and that it leaves hidden buttons out of the panel. It
 * also checks which clicks reach the close callback given to its constructor. The second test
 * checks that a validating handler runs its before-validation, validation and after-validation
 * steps in that order and stops at the first step that returns false.
 */
package com.pririto.framework.gui.dialog.button;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import com.pririto.framework.gui.i18n.DirectDisplayInformation;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;

import org.junit.Test;

public class DialogButtonManagerTest {

	/**
	 * Texts of the buttons handed to the manager's callback, in call order; JUnit builds a new
	 * test object for each method, so every test starts with an empty list.
	 */
	private final List<String> closedBy = new ArrayList<String>();
	private final DialogButtonManager manager = new DialogButtonManager(button -> closedBy.add(button.getText()));

	private static DirectDisplayInformation titled(final String title) {
		return new DirectDisplayInformation(title, "");
	}

	@Test
	public void buttonsLineUpAsCommitOptionalCancelCloseWithoutHiddenOnes() {
		final DialogButton close = new NonvalidatingDialogButton(titled("Schließen"));
		final DialogButton cancel = new NonvalidatingDialogButton(titled("Abbrechen"));
		final DialogButton more = new HandledDialogButton("Mehr", "Zeigt mehr", button -> false);
		final DialogButton hidden = new HiddenDialogButton(titled("Versteckt"));
		final DialogButton commit = new ValidatingDialogButton(titled("OK"), new JPanel());
		// Buttons are added in the reverse of the expected row, so the assertion shows that the
		// layout follows the button type and not the order of insertion.
		manager.addButton(close, DialogButtonType.CLOSE_BUTTON);
		manager.addButton(cancel, DialogButtonType.CANCEL_BUTTON);
		manager.addButton(more, DialogButtonType.OPTIONAL_BUTTON);
		manager.addButton(hidden, DialogButtonType.OPTIONAL_BUTTON);
		manager.addButton(commit, DialogButtonType.COMMIT_BUTTON);

		final List<String> row = new ArrayList<String>();
		// Only JButton children count, so other components in the panel do not disturb the row;
		// "Versteckt" must not appear in it.
		for (final Component component : manager.getButtonPanel().getComponents()) {
			if (component instanceof JButton) {
				row.add(((JButton) component).getText());
			}
		}
		assertEquals("[OK, Mehr, Abbrechen, Schließen]", row.toString());
		// Of the cancel and close buttons, the cancel one is what getRequiredButton returns here.
		assertSame(cancel, manager.getRequiredButton());
		assertSame(commit, manager.getButtonBy(DialogButtonType.COMMIT_BUTTON));

		// The handler of "Mehr" returns false, so it never reaches the callback; the hidden button
		// and the commit button with an empty panel do, which gives [Versteckt, OK].
		more.doClick();
		hidden.doClick();
		commit.doClick();
		assertEquals("[Versteckt, OK]", closedBy.toString());
		// A button that was never added has no handler.
		assertFalse(manager.hasButtonHandler(new NonvalidatingDialogButton(titled("fremd"))));
	}

	@Test
	public void aValidatingHandlerGoesBeforeValidationAfterAndStopsAtTheFirstRefusal() {
		final List<String> steps = new ArrayList<String>();
		// Results of the before and after steps; an array so that the anonymous handler reads the
		// value changed later in the test.
		final boolean[] passes = { false, true };
		final GenericValidatingDialogButtonHandler handler = new GenericValidatingDialogButtonHandler(new JPanel()) {
			@Override
			protected boolean handleDialogButtonBeforeValidation(final JButton button) {
				steps.add("before");
				return passes[0];
			}

			@Override
			protected boolean handleValidation(final JButton button) {
				steps.add("validation");
				return super.handleValidation(button);
			}

			@Override
			protected boolean handleDialogButtonAfterValidation(final JButton button) {
				steps.add("after");
				return passes[1];
			}
		};
		final DialogButton commit = new ValidatingDialogButton(titled("OK"), handler);
		manager.addButton(commit, DialogButtonType.COMMIT_BUTTON);

		// First click: the before step returns false, so validation and the after step never run
		// and nothing is closed.
		commit.doClick();
		assertEquals("[before]", steps.toString());
		passes[0] = true;
		// Second click: all three steps run in order, and the after step's true lets the manager
		// close through "OK".
		commit.doClick();
		assertEquals("[before, before, validation, after]", steps.toString());
		assertEquals("[OK]", closedBy.toString());
	}
}
