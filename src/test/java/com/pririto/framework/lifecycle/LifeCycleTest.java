/*
 * Checks lifecycle objects. A chain of parent lifecycles passes start and stop down to its child,
 * a ComponentLifeCycle stops its child once its Swing component is hidden, and a dialog lifecycle
 * stops when its dialog closes. A Recording child writes begin and end into one shared event list,
 * which the tests compare in its toString form. GUI work runs on the event dispatch thread through
 * the Gui helpers.
 */
package com.pririto.framework.lifecycle;

import static org.junit.Assert.assertEquals;

import com.pririto.framework.gui.GenericWindowStack;
import com.pririto.framework.gui.dialog.AbstractPriritoDialog;
import com.pririto.framework.testsupport.BaseState;
import com.pririto.framework.testsupport.Gui;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JFrame;
import javax.swing.JPanel;

import org.junit.Rule;
import org.junit.Test;

public class LifeCycleTest {

	@Rule
	public final BaseState base = new BaseState();

	/**
	 * Every access synchronizes on the list itself, because callbacks may come from the event
	 * dispatch thread while the test thread reads.
	 */
	private final List<String> events = new ArrayList<String>();

	/**
	 * Child lifecycle that records each begin and end callback.
	 */
	private class Recording extends AbstractLifeCycle {
		@Override
		protected void begin() {
			record("begin");
		}

		@Override
		protected void end() {
			record("end");
		}
	}

	private void record(String event) {
		synchronized (events) {
			events.add(event);
		}
	}

	private String events() {
		synchronized (events) {
			return events.toString();
		}
	}

	/**
	 * Polls up to 200 times at 25 ms each, about five seconds, for events recorded on another
	 * thread. It then asserts, so a timeout fails showing the actual list.
	 */
	private void awaitEvents(String expected) throws InterruptedException {
		for (int i = 0; i < 200 && !expected.equals(events()); i++) {
			Thread.sleep(25);
		}
		assertEquals(expected, events());
	}

	@Test
	public void parentStartsItsChildOnceAndStopsIt() {
		base.recordLogs();
		SimpleParentLifeCycle outer = new SimpleParentLifeCycle();
		ParentLifeCycle inner = new SimpleParentLifeCycle();
		outer.setChildLifeCycle(inner);
		inner.setChildLifeCycle(new Recording());

		outer.start();
		// A second start on a running chain must not begin the child again, and a second stop must
		// not end it again. After the stop, a new start begins it once more.
		outer.start();
		assertEquals("[begin]", events());
		outer.stop();
		outer.stop();
		assertEquals("[begin, end]", events());
		outer.start();
		assertEquals("[begin, end, begin]", events());
	}

	@Test
	public void componentLifeCycleEndsWhenTheComponentIsNoLongerShown() throws Exception {
		final JPanel panel = new JPanel();
		final AtomicReference<JFrame> frame = new AtomicReference<JFrame>();
		Gui.onEdt(new Runnable() {
			@Override
			public void run() {
				frame.set(new JFrame("Lebenszyklus"));
				frame.get().add(panel);
				frame.get().pack();
				frame.get().setVisible(true);
			}
		});
		try {
			Gui.awaitWindow("Lebenszyklus");
			// Created only after the frame is shown, so the panel is visible when start is called.
			final ComponentLifeCycle<JPanel> lifeCycle = new ComponentLifeCycle<JPanel>(panel);
			lifeCycle.setChildLifeCycle(new Recording());
			Gui.onEdt(new Runnable() {
				@Override
				public void run() {
					lifeCycle.start();
				}
			});
			// Asserted without waiting, so this relies on onEdt having run the start before it
			// returns.
			assertEquals("[begin]", events());

			Gui.onEdt(new Runnable() {
				@Override
				public void run() {
					frame.get().setVisible(false);
				}
			});
			// Hiding the frame ends the child asynchronously, hence the polling wait.
			awaitEvents("[begin, end]");
			// shown again, it stays stopped until started anew
			Gui.onEdt(new Runnable() {
				@Override
				public void run() {
					frame.get().setVisible(true);
				}
			});
			Gui.awaitWindow("Lebenszyklus");
			assertEquals("[begin, end]", events());
		} finally {
			Gui.onEdt(new Runnable() {
				@Override
				public void run() {
					// Disposed in finally so that a failed assertion does not leave the window
					// open.
					frame.get().dispose();
				}
			});
		}
	}

	/**
	 * Dialog titled Notiz with one message and one button that closes it; the test finds its
	 * window by that title.
	 */
	static class NoteDialog extends AbstractPriritoDialog {
		NoteDialog() {
			super(GenericWindowStack.getParentlessWindowStack(), "note", false);
		}

		@Override
		protected void buildUI() {
			setTitle("Notiz");
			addMessage("Eine Notiz");
			addButton().closeButton();
		}
	}

	@Test
	public void dialogLifeCycleEndsWithItsDialog() throws Exception {
		base.recordLogs();
		// The close button's label is looked up under this key, so the test can click the button
		// by the text Schliessen.
		base.useTexts("dialog.default.button.close.title", "Schliessen");
		NoteDialog dialog = new NoteDialog();
		// internalStart and internalStop are the hooks this lifecycle calls, and here they record
		// the same events as Recording.
		AbstractDialogLifeCycle<NoteDialog> lifeCycle = new AbstractDialogLifeCycle<NoteDialog>(dialog) {
			@Override
			protected void internalStart() {
				record("begin");
			}

			@Override
			protected void internalStop() {
				record("end");
			}
		};
		// Started before the dialog is shown. Closing the dialog through its button is expected to
		// call internalStop.
		lifeCycle.start();
		dialog.showDialog();

		Window window = Gui.awaitWindow("Notiz");
		Gui.click(window, "Schliessen");
		Gui.awaitClosed(window);
		awaitEvents("[begin, end]");
	}
}
