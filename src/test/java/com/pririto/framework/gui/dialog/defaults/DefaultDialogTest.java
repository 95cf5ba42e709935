/*
 * Drives the static show methods of DefaultDialog, QuestionDialog and RawQuestionDialog through
 * DialogDriver. Each call to answer runs the call, waits for a window with the given title and
 * applies an action to it, either a click or closing the window. It then hands back the result,
 * the texts the window showed and the preselected button. Texts under the key "file" are installed
 * before each test, so a key with the argument "a.txt" gives the title "Datei a.txt" and the
 * message "Die Datei a.txt fehlt.".
 */
package com.pririto.framework.gui.dialog.defaults;

import static com.pririto.framework.gui.dialog.DialogDriver.click;
import static com.pririto.framework.gui.dialog.DialogDriver.closeWindow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.pririto.framework.gui.dialog.DialogDriver;
import com.pririto.framework.gui.dialog.DialogDriver.Answer;
import com.pririto.framework.gui.dialog.GenericDialogOption;
import com.pririto.framework.gui.dialog.model.DialogOption;
import com.pririto.framework.gui.model.WindowStack;
import com.pririto.framework.i18n.I18NKey;

import javax.swing.JOptionPane;
import javax.swing.UIManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

public class DefaultDialogTest {

	@Rule
	public final DialogDriver driver = new DialogDriver();

	/**
	 * The window stack comes from the driver, so every dialog opens on the stack that the driver
	 * watches.
	 */
	private final WindowStack stack = driver.stack;

	@Before
	public void installTexts() throws Exception {
		// Entries in key=value form; the {0} in each is filled with the extra argument given to a
		// show method.
		driver.install("file.title=Datei {0}", "file.message=Die Datei {0} fehlt.");
	}

	@Test
	public void messageDialogsShowPlainTextsOrTheTextsBelowAKey() throws Exception {
		final I18NKey file = new I18NKey("file");
		// Each dialog is shown and answered before the next starts; the last one is ended by
		// closing its window instead of clicking a button.
		final Answer<?>[] answers = {
				driver.answer(() -> { DefaultDialog.showErrorDialog(stack, file, "a.txt"); return null; }, "Datei a.txt", click(null)),
				driver.answer(() -> { DefaultDialog.showInformationDialog(stack, file, "b.txt"); return null; }, "Datei b.txt", click(null)),
				driver.answer(() -> { DefaultDialog.showWarningDialog(stack, file, "c.txt"); return null; }, "Datei c.txt", click(null)),
				driver.answer(() -> { DefaultDialog.showMessageDialog(stack, "Hinweis", "Zeile 1\nZeile 2"); return null; }, "Hinweis", click(null)),
				driver.answer(() -> { DefaultDialog.showNotificationDialog(stack, "Meldung", "Text", JOptionPane.PLAIN_MESSAGE); return null; }, "Meldung", closeWindow()) };

		assertTrue(answers[0].texts, answers[0].texts.contains("Die Datei a.txt fehlt."));
		assertTrue(answers[1].texts, answers[1].texts.contains("Die Datei b.txt fehlt."));
		assertTrue(answers[2].texts, answers[2].texts.contains("Die Datei c.txt fehlt."));
		// The message keeps its line break, and the expected text ends in a line break after
		// "Zeile 2".
		assertTrue(answers[3].texts, answers[3].texts.contains("Zeile 1\nZeile 2\n"));
		assertTrue(answers[4].texts, answers[4].texts.contains("Text"));
	}

	@Test
	public void optionDialogsGiveTheChosenOptionWithTheDefaultPreselected() throws Exception {
		final DialogOption keep = new GenericDialogOption("Behalten");
		// The second constructor argument marks "Verwerfen" as the default option, although
		// "Behalten" comes first in the array.
		final DialogOption drop = new GenericDialogOption("Verwerfen", true);
		final DialogOption[] options = { keep, drop };

		final Answer<DialogOption> chosen = driver.answer(
				() -> DefaultDialog.showWarningOptionDialog(stack, new I18NKey("file"), options, "d.txt"), "Datei d.txt", click("Behalten"));
		// The result is the very option object whose button was clicked, not a copy.
		assertSame(keep, chosen.result);
		// The default option's button is preselected even though another option was chosen.
		assertEquals("Verwerfen", chosen.defaultButton);
		assertTrue(chosen.texts, chosen.texts.contains("Die Datei d.txt fehlt."));

		// The error, information and question variants, in both key and plain-text forms, all
		// return the clicked option object.
		assertSame(drop, driver.answer(() -> DefaultDialog.showErrorOptionDialog(stack, "Fehler", "Text", options), "Fehler", click("Verwerfen")).result);
		assertSame(drop, driver.answer(() -> DefaultDialog.showInformationOptionDialog(stack, new I18NKey("file"), options, "e"), "Datei e", click("Verwerfen")).result);
		assertSame(keep, driver.answer(() -> QuestionDialog.showQuestionDialog(stack, new I18NKey("file"), options, "f"), "Datei f", click("Behalten")).result);
		assertSame(keep, driver.answer(() -> QuestionDialog.showQuestionOptionDialog(stack, new I18NKey("file"), options, "g"), "Datei g", click("Behalten")).result);
		assertSame(drop, driver.answer(() -> RawQuestionDialog.showQuestionOptionDialog(stack, "Frage", "Text", options), "Frage", click("Verwerfen")).result);

		// Closing the window yields neither given option but a separate one that is not the
		// default.
		final DialogOption closed = driver.answer(() -> RawQuestionDialog.showQuestionDialog(stack, "Frage", "Text", options), "Frage", closeWindow()).result;
		assertFalse(closed == keep || closed == drop);
		assertFalse(closed.isDefaultOption());
		assertEquals("Dialog schließen", closed.getDisplayName());
	}

	@Test
	public void decisionsAreTrueOnlyForYesOrOk() throws Exception {
		// The yes and OK labels are read from UIManager, so the clicks match whatever labels the
		// look and feel uses.
		final String yes = UIManager.getString("OptionPane.yesButtonText");
		final String ok = UIManager.getString("OptionPane.okButtonText");
		final I18NKey file = new I18NKey("file");

		assertTrue(driver.answer(() -> QuestionDialog.showYesNoDecisionDialog(stack, file, "h"), "Datei h", click(yes)).result);
		// Closing the window counts as false for both the yes/no and the OK/cancel decision.
		assertFalse(driver.answer(() -> QuestionDialog.showYesNoDecisionDialog(stack, file, "i"), "Datei i", closeWindow()).result);
		assertTrue(driver.answer(() -> QuestionDialog.showOkCancelDecisionDialog(stack, file, "j"), "Datei j", click(ok)).result);
		assertFalse(driver.answer(() -> QuestionDialog.showOkCancelDecisionDialog(stack, file, "k"), "Datei k", closeWindow()).result);

		// The warning confirmation uses "Ja" and "Nein" buttons with "Ja" preselected; clicking
		// "Nein" gives false although it is not the default.
		final Answer<Boolean> warning = driver.answer(() -> QuestionDialog.showWarningConfirmationDialog(stack, file, "l"), "Datei l", click("Nein"));
		assertFalse(warning.result);
		assertEquals("Ja", warning.defaultButton);
		assertTrue(warning.texts, warning.texts.contains("Die Datei l fehlt."));
		assertTrue(driver.answer(() -> QuestionDialog.showWarningConfirmationDialog(stack, file, "m"), "Datei m", click("Ja")).result);
	}
}
