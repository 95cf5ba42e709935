/*
 * Tests AbstractPriritoDialog, AbstractPriritoFrame and FatalMessageDialog through the
 * DialogDriver rule. The rule runs a blocking show in the background, waits for the window whose
 * title contains the given text, and acts on it as a user would. Titles, messages and button
 * labels come from the texts installed before each test, mostly under the key base edit. Two tests
 * read the rule's log to check what was or was not logged.
 */
package com.pririto.framework.gui.dialog;

import static com.pririto.framework.gui.dialog.DialogDriver.click;
import static com.pririto.framework.gui.dialog.DialogDriver.closeWindow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pririto.framework.gui.dialog.DialogDriver.Answer;
import com.pririto.framework.gui.lifecycle.ListenerRelation;
import com.pririto.framework.gui.model.WindowStack;
import com.pririto.framework.i18n.I18NKey;
import com.pririto.framework.i18n.missing.LoggedMissingI18NEntryHandler;
import com.pririto.framework.input.validation.InvalidInputResult;
import com.pririto.framework.input.validation.ValidationResultHolder;
import com.pririto.framework.testsupport.Gui;

import java.awt.Color;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;

import javax.swing.JLabel;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

public class AbstractPriritoDialogTest {

	/**
	 * As a rule, the driver disposes every window after each test.
	 */
	@Rule
	public final DialogDriver driver = new DialogDriver();

	private final WindowStack stack = driver.stack;
	private final List<String> events = new ArrayList<String>();

	@Before
	public void installTexts() throws Exception {
		// Missing keys are logged, so a test can assert that no warning for the title key appears.
		driver.install("edit.title=Bearbeiten", "edit.message=Bitte prüfen", "edit.hint=Hinweis {0}",
				"edit.button.commit.title=Speichern", "dialog.default.button.cancel.title=Abbrechen",
				"SwingValidator.result.dialog.title=Eingabe prüfen", "main.title=Hauptfenster")
				.addMissHandler(new LoggedMissingI18NEntryHandler());
	}

	/** The dialog a user of the library writes: messages, content and buttons. */
	private class EditDialog extends AbstractPriritoDialog {
		EditDialog() {
			// The key base edit supplies the title edit.title and the default message
			// edit.message.
			super(stack, "edit");
		}

		@Override
		protected void buildUI() {
			addDefaultI18NMessage();
			// The two lines appear as separate labels, both red, as the first test checks.
			addMessage("Rot eins\nRot zwei", Color.RED);
			setContent(new JLabel("Inhalt"));
			// Commit takes its label from edit.button.commit.title, and cancel takes its label
			// from the dialog default key.
			addButton().commitCancelButtons();
			addButton().button("Mehr", "", button -> {
				events.add("Mehr");
				// Returning false keeps the dialog open after Mehr is clicked.
				return false;
			});
		}
	}

	@Test
	public void aDialogShowsItsPartsAndTellsWhichButtonClosedIt() throws Exception {
		final EditDialog dialog = new EditDialog();
		// The listener receives the dialog itself, so the record reads closed true.
		dialog.addCloseListener(closed -> events.add("closed " + (closed == dialog)));
		dialog.addListenerRelation(new ListenerRelation() {
			@Override
			public void connect() {
				events.add("connect");
			}

			@Override
			public void disconnect() {
				events.add("disconnect");
			}
		});
		dialog.prepare();
		dialog.addHookForCommit(button -> events.add("hook " + button.getText()));

		final Answer<Void> answer = driver.answer(() -> {
			dialog.showDialog();
			return null;
		}, "Bearbeiten", window -> {
			assertEquals(Color.RED, Gui.find(window, JLabel.class, "Rot zwei").getForeground());
			Gui.click(window, "Mehr");
			assertTrue(window.isShowing());
			Gui.click(window, "Speichern");
		});

		// This is queued on the event thread after showDialog returned, so it must come last.
		Gui.onEdt(() -> events.add("later"));
		// The texts run top to bottom: the message, both red lines, the content, then the buttons
		// Speichern, Mehr, Abbrechen.
		assertEquals("Bitte prüfen\nRot eins\nRot zwei\nInhalt\nSpeichern\nMehr\nAbbrechen\n", answer.texts);
		assertEquals("Speichern", answer.defaultButton);
		assertTrue(dialog.wasClosedByCommit());
		assertFalse(dialog.wasClosedByCancel());
		assertTrue(dialog.wasClosedBy(dialog.getCommitButton()));
		// The relation connects when the dialog is shown and disconnects after the close listener;
		// the commit hook runs before the close.
		assertEquals("[connect, Mehr, hook Speichern, closed true, disconnect, later]", events.toString());
	}

	@Test
	public void aFailingValidationAspectKeepsTheDialogOpen() throws Exception {
		final EditDialog dialog = new EditDialog();
		// This aspect fails for any input, so commit can never pass.
		dialog.addValidationAspects(inputs -> new ValidationResultHolder(new InvalidInputResult(null, new I18NKey("Nicht gespeichert"))));
		final FutureTask<Boolean> shown = Gui.inBackground(() -> {
			dialog.showDialog();
			return dialog.wasClosedByCancel();
		});
		final Window window = Gui.awaitWindow("Bearbeiten");
		Gui.press(window, "Speichern");
		// Pressing commit opens a refusal window instead of closing the dialog.
		final Window refusal = Gui.awaitWindow("Eingabe prüfen");
		assertTrue(Gui.allTexts(refusal), Gui.allTexts(refusal).contains("Nicht gespeichert"));
		Gui.click(refusal, null);
		Gui.awaitClosed(refusal);
		assertTrue(window.isShowing());

		closeWindow().on(window);
		// Closing by the title bar counts as a cancel.
		assertTrue(Gui.result(shown));
	}

	@Test
	public void aDialogWithoutAKeyBaseHasAnEmptyTitle() throws Exception {
		final Answer<String> answer = driver.answer(() -> {
			// Without a key base the title is empty, and no missing-key warning for title is
			// logged.
			final AbstractPriritoDialog dialog = new AbstractPriritoDialog(stack) {
				@Override
				protected void buildUI() {
					addMessage(new I18NKey("edit.hint").getAppended(""));
					addButton().closeButton();
				}
			};
			dialog.showDialog();
			return ((java.awt.Dialog) dialog.getDialogWindow()).getTitle();
		}, null, click(null));
		assertEquals("", answer.result);
		assertFalse(driver.log().calls().toString(), driver.log().calls().contains("warn I18N key not found: title"));
	}

	@Test
	public void askToSkipWarningIsTrueOnlyForTheSkipOption() throws Exception {
		final Answer<Boolean> skipped = driver.answer(() -> AbstractPriritoDialog.askToSkipWarning(stack, "Warnung", "Trotzdem?", "Ausblenden", "Abbrechen"),
				"Warnung", click("Ausblenden"));
		assertTrue(skipped.result);
		// The cancel option is the default button, not the skip option.
		assertEquals("Abbrechen", skipped.defaultButton);
		// Closing the window instead of choosing an option answers false.
		assertFalse(driver.answer(() -> AbstractPriritoDialog.askToSkipWarning(stack, "Warnung", "Trotzdem?", "Ausblenden", "Abbrechen"),
				"Warnung", closeWindow()).result);
	}

	@Test
	public void aFrameTakesItsTitleFromItsContext() throws Exception {
		// The key main gives the title Hauptfenster from main.title.
		final AbstractPriritoFrame frame = new AbstractPriritoFrame(new I18NKey("main"));
		Gui.onEdt(() -> {
			frame.setContentPane(new JLabel("Rahmen"));
			frame.makeVisible();
		});
		final Window window = Gui.awaitWindow("Hauptfenster");
		assertEquals("Rahmen\n", Gui.allTexts(window));
		frame.setVisible(false);
		assertFalse(window.isShowing());
	}

	@Test
	public void aFatalMessageIsShownAndLogged() throws Exception {
		final IllegalStateException cause = new IllegalStateException("kaputt");
		final Answer<Void> answer = driver.answer(() -> {
			new FatalMessageDialog("Es geht nicht weiter", cause).show();
			return null;
		}, null, click(null));
		assertTrue(answer.texts, answer.texts.contains("Es geht nicht weiter"));
		// The message is both shown and logged at the fatal level.
		assertTrue(driver.log().calls().toString(), driver.log().logged("fatal", "Es geht nicht weiter"));
	}
}
