/*
 * Tests the AskUserFor builders against installed texts. A yes/no decision is true only for "Ja",
 * and closing its window counts as no. A text input returns the typed text after a commit, no
 * value after a cancel, and refuses an empty entry with a separate window while the input dialog
 * stays open.
 */
package com.pririto.framework.gui.dialog.question;

import static com.pririto.framework.gui.dialog.DialogDriver.click;
import static com.pririto.framework.gui.dialog.DialogDriver.closeWindow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pririto.framework.gui.dialog.DialogDriver;
import com.pririto.framework.gui.dialog.DialogDriver.Answer;
import com.pririto.framework.gui.model.WindowStack;
import com.pririto.framework.i18n.I18NKey;
import com.pririto.framework.i18n.I18NSpecification;
import com.pririto.framework.testsupport.Gui;

import java.awt.Window;
import java.util.concurrent.FutureTask;

import javax.swing.JTextField;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

public class AskUserForTest {

	@Rule
	public final DialogDriver driver = new DialogDriver();

	private final WindowStack stack = driver.stack;

	@Before
	public void installTexts() throws Exception {
		// Title and message with a placeholder, the input texts under "name", the labels of the
		// commit and cancel buttons and the title of the validator's refusal window.
		driver.install("ask.title=Frage an {0}", "ask.message=Weiter, {0}?",
				"name.title=Name eingeben", "name.message=Wie heißen Sie?", "name.textbox.title=Name",
				"dialog.default.button.commit.title=Übernehmen", "dialog.default.button.cancel.title=Abbrechen",
				"SwingValidator.result.dialog.title=Eingabe prüfen");
	}

	@Test
	public void aYesNoDecisionIsTrueOnlyForYes() throws Exception {
		// Each specification fills {0} with "Eva", giving the title "Frage an Eva" and the message
		// "Weiter, Eva?".
		final Answer<Boolean> yes = driver.answer(() -> AskUserFor.yesNoDecision(new I18NSpecification("ask.title", "Eva"),
				new I18NSpecification("ask.message", "Eva")).onTopOf(stack), "Frage an Eva", click("Ja"));
		assertTrue(yes.result);
		// "Ja" is preselected in the decision.
		assertEquals("Ja", yes.defaultButton);
		assertTrue(yes.texts, yes.texts.contains("Weiter, Eva?"));

		// Plain keys without arguments; closing the window gives false.
		assertFalse(driver.answer(() -> AskUserFor.yesNoDecision(new I18NKey("ask.title"), new I18NKey("ask.message")).onTopOf(stack),
				"Frage an", closeWindow()).result);
	}

	@Test
	public void theTypedTextComesBackAfterCommitAndNothingAfterCancel() throws Exception {
		final Answer<StringInputDialogBuilder.StringAnswer> committed = driver.answer(
				() -> AskUserFor.textualValue().withTextFrom(new I18NKey("name")).withInitialValue("abc").onTopOf(stack),
				"Name eingeben", window -> {
					// The initial value is in the field before anything is typed.
					assertEquals("abc", Gui.find(window, JTextField.class, null).getText());
					Gui.type(window, "Berta");
					Gui.click(window, "Übernehmen");
				});
		assertTrue(committed.texts, committed.texts.contains("Wie heißen Sie?"));
		assertTrue(committed.texts, committed.texts.contains("Name"));
		assertTrue(committed.result.wasGiven());
		// The typed text replaces the initial value, as the result "Berta" shows.
		assertEquals("Berta", committed.result.getString());

		final StringInputDialogBuilder.StringAnswer cancelled = driver.answer(
				() -> AskUserFor.textualValue().withTextFrom(new I18NKey("name")).onTopOf(null), "Name eingeben", click("Abbrechen")).result;
		assertFalse(cancelled.wasGiven());
		assertNull(cancelled.getString());
	}

	@Test
	public void anEmptyEntryIsRefusedOnCommit() throws Exception {
		// The dialog blocks until it is answered, so it runs in the background while the test
		// drives its windows.
		final FutureTask<StringInputDialogBuilder.StringAnswer> shown = Gui.inBackground(
				() -> AskUserFor.textualValue().withTextFrom(new I18NKey("name")).onTopOf(stack));
		final Window window = Gui.awaitWindow("Name eingeben");
		// Committing the empty field opens a refusal window titled from the validator key instead
		// of closing the input dialog.
		Gui.press(window, "Übernehmen");
		final Window refusal = Gui.awaitWindow("Eingabe prüfen");
		Gui.click(refusal, null);
		// After the refusal closes, the input dialog is still showing and can take a new entry.
		Gui.awaitClosed(refusal);
		assertTrue(window.isShowing());

		Gui.type(window, "Carl");
		// Once the field holds text, a commit closes the dialog and the background call returns
		// the text.
		Gui.click(window, "Übernehmen");
		assertEquals("Carl", Gui.result(shown).getString());
	}
}
