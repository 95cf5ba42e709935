/*
 * Shows a frame that disposes itself on close, and checks that WindowCloser closes it the way the
 * user's close button would. The frame must receive windowClosing and then actually close. A null
 * window must be accepted without effect.
 */
package com.pririto.framework.gui.swing;

import static org.junit.Assert.assertTrue;

import com.pririto.framework.testsupport.Gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

import org.junit.Test;

public class WindowCloserTest {

	@Test
	public void closesTheWindowAsTheUserWould() throws Exception {
		final JFrame frame = new JFrame("zu schließen");
		final CountDownLatch closing = new CountDownLatch(1);
		Gui.onEdt(() -> {
			// With DISPOSE_ON_CLOSE, the windowClosing event alone is enough to dispose the frame,
			// which awaitClosed then waits for.
			frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
			frame.addWindowListener(new WindowAdapter() {
				@Override
				public void windowClosing(final WindowEvent e) {
					closing.countDown();
				}
			});
			frame.setSize(200, 100);
			frame.setVisible(true);
		});
		assertTrue(frame.isShowing());
		// A null window must be ignored; an exception here would fail the test before the real
		// close.
		WindowCloser.closeWindow(null);
		WindowCloser.closeWindow(frame);
		assertTrue(closing.await(10, TimeUnit.SECONDS));
		Gui.awaitClosed(frame);
	}
}
