/*
 * Exercises AbstractSession through a minimal subclass that exposes setMainFrame. One test adds,
 * looks up and removes window stacks by identifier; the other checks that a main frame set later
 * reaches stacks created both before and after it. Swing windows are created and disposed on the
 * event dispatch thread through Gui.onEdt, while the session calls run on the test thread.
 */
package com.pririto.framework.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.pririto.framework.gui.GenericWindowStack;
import com.pririto.framework.gui.model.WindowStack;
import com.pririto.framework.testsupport.Gui;

import java.awt.Frame;
import java.awt.Window;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JDialog;
import javax.swing.JFrame;

import org.junit.Test;

public class AbstractSessionTest {

	static class Session extends AbstractSession {
		Session() {
			// The first argument becomes the main stack's identifier, as the first test asserts
			// with "main".
			super("main", "Hauptsitzung");
		}

		void useMainFrame(Frame frame) {
			setMainFrame(frame);
		}
	}

	@Test
	public void sessionKeepsItsWindowStacks() throws Exception {
		final AtomicReference<Window> dialog = new AtomicReference<Window>();
		Gui.onEdt(new Runnable() {
			@Override
			public void run() {
				dialog.set(new JDialog());
			}
		});
		Session session = new Session();
		assertEquals("main", session.getMainWindowStack().getIdentifier());

		WindowStack editor = session.createNewWindowStack("editor", dialog.get());
		assertSame(dialog.get(), editor.getActiveWindow());
		// Asking again for an existing identifier must return the same stack, so the count stays
		// 2: the main stack plus editor.
		assertSame(editor, session.createNewWindowStack("editor"));
		assertEquals(2, session.getWindowStacks().length);

		session.removeWindowStack(editor);
		assertFalse(session.hasWindowStack("editor"));
		// After removal the main stack is still first among the stacks.
		assertSame(session.getMainWindowStack(), session.getWindowStacks()[0]);
		Gui.onEdt(new Runnable() {
			@Override
			public void run() {
				dialog.get().dispose();
			}
		});
	}

	@Test
	public void mainFrameReachesTheWindowStacks() throws Exception {
		final AtomicReference<Frame> frame = new AtomicReference<Frame>();
		Gui.onEdt(new Runnable() {
			@Override
			public void run() {
				frame.set(new JFrame("Sitzung"));
			}
		});
		Session session = new Session();
		GenericWindowStack before = (GenericWindowStack) session.createNewWindowStack("before");
		// Before a main frame is set, the main stack has no active window.
		assertNull(session.getMainWindowStack().getActiveWindow());

		session.useMainFrame(frame.get());
		GenericWindowStack after = (GenericWindowStack) session.createNewWindowStack("after");

		assertTrue(session.isMainFrame(frame.get()));
		// before was created without the frame and after with it; both, like the main stack, must
		// report it.
		for (GenericWindowStack stack : new GenericWindowStack[] { session.getMainWindowStack(), before, after }) {
			assertTrue(stack.getIdentifier(), stack.hasMainFrame());
			assertSame(frame.get(), stack.getAbstractMainFrame());
			// with no window of its own a stack parents new windows on the main frame
			assertSame(frame.get(), stack.getActiveWindow());
		}
		Gui.onEdt(new Runnable() {
			@Override
			public void run() {
				frame.get().dispose();
			}
		});
	}
}
