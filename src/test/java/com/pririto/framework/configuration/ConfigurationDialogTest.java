/*
 * Builds a ConfigurationDialog with a message, a content panel and two standard buttons on the
 * event thread. It shows the dialog in the background, waits for it by title, then checks its
 * texts and closes it with its OK button. The window field lets @After dispose of the dialog even
 * when an assertion fails.
 */
package com.pririto.framework.configuration;

import static org.junit.Assert.assertEquals;

import com.pririto.framework.testsupport.Gui;

import java.awt.Window;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.After;
import org.junit.Test;

public class ConfigurationDialogTest {

	private Window window;

	@After
	public void closeWindow() throws Exception {
		Gui.onEdt(new Runnable() {
			@Override
			public void run() {
				if (null != window) {
					window.dispose();
				}
			}
		});
	}

	/** Builds the dialog on the event thread, shows it in the background and waits for it. */
	private static Window showDialog(final String title, final FutureTask<?>[] shown) throws Exception {
		// A one-element array lets the Runnable on the event thread hand the built dialog back
		// out.
		final JDialog[] dialog = new JDialog[1];
		Gui.onEdt(new Runnable() {
			@Override
			public void run() {
				ConfigurationDialog configurationDialog = new ConfigurationDialog(title);
				configurationDialog.setMessage("Bitte prüfen\nund bestätigen");
				JPanel content = new JPanel();
				content.add(new JLabel("Inhalt"));
				configurationDialog.setCenterContent(content);
				configurationDialog.registerStandardButtons("OK", "Abbrechen");
				dialog[0] = configurationDialog.getDialog();
				dialog[0].pack();
			}
		});
		// setVisible(true) runs in the background so the test thread can go on; the future
		// finishes once that call returns.
		shown[0] = Gui.inBackground(new Callable<Void>() {
			@Override
			public Void call() {
				dialog[0].setVisible(true);
				return null;
			}
		});
		return Gui.awaitWindow(title);
	}

	@Test
	public void theDialogShowsItsContentAndClosesWithItsButton() throws Exception {
		FutureTask<?>[] shown = new FutureTask<?>[1];
		window = showDialog("Einstellungen", shown);

		// The two-line message yields two texts, followed by the content label and then the
		// buttons in the order they were registered.
		assertEquals("Bitte prüfen\nund bestätigen\nInhalt\nOK\nAbbrechen\n", Gui.allTexts(((JDialog) window).getContentPane()));
		Gui.click(window, "OK");
		Gui.awaitClosed(window);
		// Waits for the background show to end and brings up any exception it threw.
		Gui.result(shown[0]);
	}
}
