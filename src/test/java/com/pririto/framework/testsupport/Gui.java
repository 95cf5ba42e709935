package com.pririto.framework.testsupport;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Window;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.text.JTextComponent;

/**
 * Drives Swing windows from a test as a user would: waits for a window to show, finds its
 * buttons, fields and labels, clicks and types.
 */
public final class Gui {

	private static final long TIMEOUT_MILLIS = 10000;

	private Gui() {
	}

	/** Starts work that blocks (e.g. a modal dialog) on a thread of its own. */
	public static <T> FutureTask<T> inBackground(final Callable<T> work) {
		final FutureTask<T> task = new FutureTask<T>(work);
		final Thread thread = new Thread(task, "test background work");
		thread.setDaemon(true);
		thread.start();
		return task;
	}

	/** Waits for the result of background work. */
	public static <T> T result(final FutureTask<T> task) throws Exception {
		try {
			return task.get(TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
		} catch (ExecutionException e) {
			if (e.getCause() instanceof Exception) {
				throw (Exception) e.getCause();
			}
			throw e;
		}
	}

	/** Waits for a showing window whose title contains the text (any showing dialog for null). */
	public static Window awaitWindow(final String titlePart) throws TimeoutException {
		final long end = System.currentTimeMillis() + TIMEOUT_MILLIS;
		while (System.currentTimeMillis() < end) {
			for (final Window window : Window.getWindows()) {
				if (window.isShowing() && matches(titleOf(window), titlePart)
						&& (null != titlePart || window instanceof Dialog)) {
					return window;
				}
			}
			pause(50);
		}
		throw new TimeoutException("No window showing " + titlePart);
	}

	/** Waits until the window is no longer showing. */
	public static void awaitClosed(final Window window) throws TimeoutException {
		final long end = System.currentTimeMillis() + TIMEOUT_MILLIS;
		while (window.isShowing()) {
			if (System.currentTimeMillis() > end) {
				throw new TimeoutException("Window still showing");
			}
			pause(50);
		}
	}

	/** The first component of the type whose text contains the given text (any, for null). */
	public static <T extends Component> T find(final Container root, final Class<T> type, final String textPart) {
		final T found = search(root, type, textPart);
		if (null == found) {
			throw new AssertionError("No " + type.getSimpleName() + " with text " + textPart);
		}
		return found;
	}

	/** Waits for the component in the window, then clicks it on the event thread. */
	public static void click(final Container root, final String buttonText) throws Exception {
		final AbstractButton button = awaitComponent(root, AbstractButton.class, buttonText);
		onEdt(new Runnable() {
			@Override
			public void run() {
				button.doClick();
			}
		});
	}

	/** Clicks the button without waiting for what the click does, e.g. when it opens another modal dialog. */
	public static void press(final Container root, final String buttonText) throws TimeoutException {
		final AbstractButton button = awaitComponent(root, AbstractButton.class, buttonText);
		EventQueue.invokeLater(new Runnable() {
			@Override
			public void run() {
				button.doClick();
			}
		});
	}

	/** Replaces the text of the first text component of the root, as typing would. */
	public static void type(final Container root, final String text) throws Exception {
		final JTextComponent field = awaitComponent(root, JTextComponent.class, null);
		onEdt(new Runnable() {
			@Override
			public void run() {
				field.requestFocusInWindow();
				field.setText(text);
			}
		});
	}

	/** Waits for a component to appear in the window. */
	public static <T extends Component> T awaitComponent(final Container root, final Class<T> type, final String textPart)
			throws TimeoutException {
		final long end = System.currentTimeMillis() + TIMEOUT_MILLIS;
		while (System.currentTimeMillis() < end) {
			final T found = search(root, type, textPart);
			if (null != found) {
				return found;
			}
			pause(50);
		}
		throw new TimeoutException("No " + type.getSimpleName() + " with text " + textPart);
	}

	/** Runs the work on the event thread and waits for it. */
	public static void onEdt(final Runnable work) throws Exception {
		if (EventQueue.isDispatchThread()) {
			work.run();
		} else {
			EventQueue.invokeAndWait(work);
		}
	}

	/** The texts of all labels, buttons and text components below the root, one a line. */
	public static String allTexts(final Container root) {
		final StringBuilder result = new StringBuilder();
		for (final Component component : root.getComponents()) {
			final String text = textOf(component);
			if (null != text) {
				result.append(text).append('\n');
			}
			if (component instanceof Container) {
				result.append(allTexts((Container) component));
			}
		}
		return result.toString();
	}

	public static String textOf(final Component component) {
		if (component instanceof AbstractButton) {
			return ((AbstractButton) component).getText();
		} else if (component instanceof JLabel) {
			return ((JLabel) component).getText();
		} else if (component instanceof JTextComponent) {
			return ((JTextComponent) component).getText();
		}
		return null;
	}

	private static <T extends Component> T search(final Container root, final Class<T> type, final String textPart) {
		for (final Component component : root.getComponents()) {
			if (type.isInstance(component) && component.isShowing() && matches(textOf(component), textPart)) {
				return type.cast(component);
			}
			if (component instanceof Container) {
				final T found = search((Container) component, type, textPart);
				if (null != found) {
					return found;
				}
			}
		}
		return null;
	}

	/** The title of a dialog or frame; null for other windows. */
	public static String titleOf(final Window window) {
		if (window instanceof Dialog) {
			return ((Dialog) window).getTitle();
		} else if (window instanceof Frame) {
			return ((Frame) window).getTitle();
		}
		return null;
	}

	private static boolean matches(final String text, final String part) {
		return null == part || (null != text && text.contains(part));
	}

	private static void pause(final long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
