package com.pririto.framework.gui.swing;

import com.pririto.framework.system.Base;

import java.awt.EventQueue;
import java.lang.reflect.InvocationTargetException;

/**
 * Runs work on the Swing event dispatch thread (EDT) and checks on which thread code runs.
 */
public final class EDT {

	private EDT() {
	}

	/**
	 * Runs the work on the EDT without waiting: at once if already there, else later.
	 */
	public static void perform(final Runnable work) {
		if (EventQueue.isDispatchThread()) {
			work.run();
		} else {
			EventQueue.invokeLater(work);
		}
	}

	/**
	 * Runs the work on the EDT and waits for it; at once if already there. A failure inside the
	 * work is thrown on to the caller.
	 */
	public static void performBlocking(final Runnable work) {
		// invokeAndWait throws an Error when called on the event dispatch thread, so the work is
		// run directly there.
		if (EventQueue.isDispatchThread()) {
			work.run();
			return;
		}
		try {
			EventQueue.invokeAndWait(work);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			throw new IllegalStateException("Interrupted while waiting for the EDT", e);
		} catch (InvocationTargetException e) {
			final Throwable cause = e.getCause();
			if (cause instanceof RuntimeException) {
				throw (RuntimeException) cause;
			}
			if (cause instanceof Error) {
				throw (Error) cause;
			}
			throw new IllegalStateException(cause);
		}
	}

	/**
	 * As {@link #performBlocking(Runnable)}, then the query's result.
	 */
	public static <TYPE> TYPE performQuery(final EDTQuery<TYPE> query) {
		performBlocking(query);
		return query.getResult();
	}

	/**
	 * Marks code that must run on the EDT; logs a warning if it doesn't.
	 */
	public static void only() {
		if (!EventQueue.isDispatchThread()) {
			Base.getLogger(EDT.class).warn("Called outside the EDT", new IllegalStateException(Thread.currentThread().getName()));
		}
	}

	/**
	 * Same as {@link #only()}.
	 */
	public static void always() {
		only();
	}

	/**
	 * Marks code that must not run on the EDT; logs a warning if it does.
	 */
	public static void never() {
		if (EventQueue.isDispatchThread()) {
			Base.getLogger(EDT.class).warn("Called on the EDT", new IllegalStateException(Thread.currentThread().getName()));
		}
	}

	/**
	 * Marks code that may run on any thread; checks nothing.
	 */
	public static void whatever() {
	}
}
