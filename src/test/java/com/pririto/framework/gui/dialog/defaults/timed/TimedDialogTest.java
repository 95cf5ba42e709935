/*
 * Tests timed dialogs. TimedOrdinaryDialog counts down from a duration given as a JScience Amount
 * in seconds, shows the remaining time under its message and answers with the default option when
 * the time runs out. Its error form carries the error message type. TimedFancyDialog counts down
 * in its text and closes itself.
 */
package com.pririto.framework.gui.dialog.defaults.timed;

import static com.pririto.framework.gui.dialog.DialogDriver.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.pririto.framework.gui.dialog.DialogDriver;
import com.pririto.framework.gui.dialog.DialogDriver.Answer;
import com.pririto.framework.gui.dialog.GenericDialogOption;
import com.pririto.framework.gui.dialog.defaults.fancy.DialogType;
import com.pririto.framework.gui.dialog.defaults.fancy.GenericDialogInformation;
import com.pririto.framework.gui.dialog.model.DialogOption;
import com.pririto.framework.gui.model.WindowStack;
import com.pririto.framework.i18n.I18NKey;
import com.pririto.framework.testsupport.Gui;

import javax.measure.unit.SI;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

import org.jscience.physics.amount.Amount;
import org.junit.Rule;
import org.junit.Test;

public class TimedDialogTest {

	@Rule
	public final DialogDriver driver = new DialogDriver();

	private final WindowStack stack = driver.stack;

	@Test
	public void anOrdinaryTimedDialogCountsDownAndGivesTheDefaultOptionOnTimeout() throws Exception {
		driver.install("late.title=Zu spät", "late.message=Server {0} antwortet nicht.");
		// Marked as the default option, so it is the answer when the time runs out.
		final DialogOption retry = new GenericDialogOption("Wiederholen", true);
		final DialogOption[] options = { retry, new GenericDialogOption("Aufgeben") };

		// The window action only waits until the countdown reads 1 s and clicks nothing, so the
		// answer can only come from the timeout; with 2 s the label starts at 2 s and shows 1 s
		// one second later.
		final Answer<DialogOption> timedOut = driver.answer(() -> TimedOrdinaryDialog.showErrorOptionDialog(stack, Amount.valueOf(2, SI.SECOND),
				new I18NKey("late"), options, "db"), "Zu spät", window -> Gui.awaitComponent(window, JLabel.class, "Wartezeit: 1 s"));
		assertSame(retry, timedOut.result);
		// The collected texts hold the starting count, 2 s, on the line after the message.
		assertTrue(timedOut.texts, timedOut.texts.contains("Server db antwortet nicht.\nVerbleibende Wartezeit: 2 s"));
		assertEquals("Wiederholen", timedOut.defaultButton);

		// Without options the dialog has a "Bestätigen" button, and clicking it ends the dialog
		// before the 3 seconds pass.
		final Answer<Void> confirmed = driver.answer(() -> {
			TimedOrdinaryDialog.showErrorDialog(stack, Amount.valueOf(3, SI.SECOND), "Fehler", "Datei fehlt");
			return null;
		}, "Fehler", click("Bestätigen"));
		assertTrue(confirmed.texts, confirmed.texts.contains("Datei fehlt"));
	}

	@Test
	public void anOrdinaryTimedErrorDialogShowsTheErrorIcon() throws Exception {
		// One-element array that carries the message type out of the window action.
		final int[] messageType = new int[1];
		driver.answer(() -> {
			TimedOrdinaryDialog.showErrorDialog(stack, Amount.valueOf(5, SI.SECOND), "Fehler", "Datei fehlt");
			return null;
		}, "Fehler", window -> {
			// The option pane inside the window reports its message type, which in Swing decides
			// which icon it shows.
			messageType[0] = Gui.find(window, JOptionPane.class, null).getMessageType();
			Gui.click(window, "Bestätigen");
		});
		assertEquals(JOptionPane.ERROR_MESSAGE, messageType[0]);
	}

	@Test
	public void aTimedFancyDialogCountsDownAndHidesItself() throws Exception {
		final GenericDialogInformation information = new GenericDialogInformation("Gleich vorbei", "Kopf", "Nachricht", "", DialogType.INFO);
		final Answer<Void> answer = driver.answer(() -> {
			// The driver waits for the title given as the first constructor argument of the
			// information.
			new TimedFancyDialog(information, Amount.valueOf(2, SI.SECOND)).show();
			return null;
		}, "Gleich vorbei", window -> Gui.awaitComponent(window, JLabel.class, "automatisch in 1 s"));
		// The collected texts still hold the starting count of 2 s.
		assertTrue(answer.texts, answer.texts.contains("Dieser Dialog schließt sich automatisch in 2 s"));
	}
}
