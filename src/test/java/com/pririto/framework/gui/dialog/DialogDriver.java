package com.pririto.framework.gui.dialog;

import com.pririto.framework.gui.GenericWindowStack;
import com.pririto.framework.gui.model.WindowStack;
import com.pririto.framework.i18n.TextsFixture;
import com.pririto.framework.testsupport.Gui;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.JButton;
import javax.swing.RootPaneContainer;


/**
 * Shows a blocking dialog in the background, lets the test act on its window as a user would and
 * hands back what the dialog returned; disposes every window after the test. Texts and the log
 * are those of the {@link TextsFixture}.
 */
public class DialogDriver extends TextsFixture {

	/** The stack the dialogs of the tests are shown on. */
	public final WindowStack stack = GenericWindowStack.getParentlessWindowStack();

	/** What the user does in the dialog's window. */
	public interface UserAction {
		void on(Window window) throws Exception;
	}

	/** The dialog's result and what its window showed when the user acted. */
	public static final class Answer<T> {
		public T result;
		public String title;
		public String texts;
		public String defaultButton;
	}

	@Override
	protected void after() {
		try {
			Gui.onEdt(() -> {
				for (final Window window : Window.getWindows()) {
					window.dispose();
				}
			});
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		super.after();
	}

	public <T> Answer<T> answer(final Callable<T> show, final String titlePart, final UserAction action) throws Exception {
		final FutureTask<T> task = Gui.inBackground(show);
		final Window window = Gui.awaitWindow(titlePart);
		final Answer<T> answer = new Answer<T>();
		Gui.onEdt(() -> {
			answer.title = Gui.titleOf(window);
			answer.texts = Gui.allTexts(window);
			final JButton defaultButton = ((RootPaneContainer) window).getRootPane().getDefaultButton();
			answer.defaultButton = null == defaultButton ? null : defaultButton.getText();
		});
		action.on(window);
		answer.result = Gui.result(task);
		return answer;
	}

	/** Clicks the button with the given text. */
	public static UserAction click(final String buttonText) {
		return window -> Gui.click(window, buttonText);
	}

	/** Closes the window by its title bar, as the window manager would. */
	public static UserAction closeWindow() {
		return window -> Gui.onEdt(() -> window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING)));
	}
}
