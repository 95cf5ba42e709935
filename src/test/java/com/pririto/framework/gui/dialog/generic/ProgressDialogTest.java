/*
 * Tests progress dialogs and BusyDialog. A non-modal progress dialog shows its message and cancel
 * button and takes updates to progress, message, title and determinate mode. A cancel click both
 * marks it as cancelled and hides it. The modal form keeps showDialog blocked until the dialog is
 * closed. BusyDialog.perform shows a waiting window while its work runs, returns the work's result
 * or rethrows its exception, and leaves no window showing.
 */
package com.pririto.framework.gui.dialog.generic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.pririto.framework.gui.dialog.DialogDriver;
import com.pririto.framework.gui.model.WindowStack;
import com.pririto.framework.i18n.I18N;
import com.pririto.framework.maths.Percent;
import com.pririto.framework.testsupport.Gui;

import java.awt.Dialog;
import java.awt.Window;
import java.util.concurrent.FutureTask;

import javax.swing.JProgressBar;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

public class ProgressDialogTest {

	@Rule
	public final DialogDriver driver = new DialogDriver();

	private final WindowStack stack = driver.stack;

	@Before
	public void installTexts() throws Exception {
		// Label of the cancel button that the progress dialog shows.
		driver.install("dialog.default.button.cancel.title=Abbrechen");
	}

	@Test
	public void aProgressDialogShowsProgressMessageAndTitle() throws Exception {
		final SessionlessProgressDialog dialog = new SessionlessProgressDialog(stack, true);
		dialog.setMessage("Starte");
		// For this dialog showDialog returns at once, so the test goes on and waits for the
		// window, which has no title.
		dialog.showDialog();
		final Window window = Gui.awaitWindow(null);
		// At the start the window shows only the message and the cancel button's label.
		assertEquals("Starte\nAbbrechen\n", Gui.allTexts(window));

		// All updates run on the event dispatch thread, as Swing changes should.
		Gui.onEdt(() -> {
			dialog.setProgress(new Percent(42.5));
			dialog.setMessage(new I18N("Kopiere {0}", "a.txt"));
			dialog.changeTitle("Kopieren");
			dialog.setDeterminate(false);
		});
		final JProgressBar bar = Gui.find(window, JProgressBar.class, null);
		// 42.5 percent appears as 42, because the bar holds whole numbers and the fraction is
		// dropped.
		assertEquals(42, bar.getValue());
		// Switching to indeterminate mode keeps the value set before.
		assertTrue(bar.isIndeterminate());
		assertEquals("Kopieren", ((Dialog) window).getTitle());
		assertTrue(Gui.allTexts(window), Gui.allTexts(window).contains("Kopiere a.txt"));

		// Clicking the cancel button both records the cancel and hides the window.
		Gui.click(window, "Abbrechen");
		assertTrue(dialog.wasClosedByCancel());
		assertFalse(window.isShowing());
	}

	@Test
	public void aModalProgressDialogBlocksUntilClosed() throws Exception {
		final ModalSessionlessProgressDialog dialog = new ModalSessionlessProgressDialog(stack);
		dialog.changeTitle("Lade");
		// showDialog of the modal dialog blocks, so it runs in the background while the test
		// drives the window.
		final FutureTask<Boolean> shown = Gui.inBackground(() -> {
			dialog.showDialog();
			return dialog.wasClosedByCancel();
		});
		final Window window = Gui.awaitWindow("Lade");
		Gui.onEdt(() -> dialog.setProgress(new Percent(100)));
		assertEquals(100, Gui.find(window, JProgressBar.class, null).getValue());
		// The dialog is still open, so the blocked call has not returned yet.
		assertFalse(shown.isDone());
		// Closing through the cancel button counts as closed by cancel, so the background call
		// yields true.
		Gui.onEdt(() -> dialog.closeDialog(dialog.getCancelButton()));
		assertTrue(Gui.result(shown));
	}

	@Test
	public void busyWorkReturnsItsResultAndAlwaysClosesTheDialog() throws Exception {
		final Window[] shown = new Window[1];
		// The work runs while the "Bitte warten" window is showing; the test captures that window
		// from inside the work.
		final Integer result = BusyDialog.perform(stack, busy -> {
			try {
				shown[0] = Gui.awaitWindow("Bitte warten");
			} catch (Exception e) {
				// Checked exceptions from waiting are wrapped so that they leave the work
				// unchecked.
				throw new IllegalStateException(e);
			}
			return 42;
		});
		assertEquals(Integer.valueOf(42), result);
		assertTrue(Gui.allTexts(shown[0]), Gui.allTexts(shown[0]).contains("Das System arbeitet..."));
		// Once perform has returned, the waiting window is no longer showing.
		assertFalse(shown[0].isShowing());

		try {
			// Work that fails hands its exception on unchanged to the caller of perform.
			BusyDialog.perform(stack, busy -> {
				throw new IllegalStateException("Arbeit fehlgeschlagen");
			});
			fail();
		} catch (IllegalStateException e) {
			assertEquals("Arbeit fehlgeschlagen", e.getMessage());
		}
		// The window list is checked on the event dispatch thread; after a failure no window may
		// still show.
		Gui.onEdt(() -> {
			for (final Window window : Window.getWindows()) {
				assertFalse(window.isShowing());
			}
		});
	}
}
