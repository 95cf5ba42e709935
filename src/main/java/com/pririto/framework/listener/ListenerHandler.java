package com.pririto.framework.listener;

import com.pririto.framework.logging.LoggedObject;
import com.pririto.framework.threading.Executable;
import com.pririto.framework.threading.PriritoThread;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * Abstract Implementation of a class which handles listeners.
 * 
 * Executing notification of listeners in a new thread is easy:
 * 
 * 
 * <pre>
 *    this.entityListenerHandler.notifyListenersInNewThread(
 *          new Notifier&lt;EntityListener&gt;() {
 *              public void performNotificationFor(EntityListener listener) {
 *                  listener.performExampleAction();
 *              }
 *          });
 * </pre>
 * 
 * It is possible to execute notifications in new threads and to wait for their
 * end before further proceeding. Therefore we provide the
 * {@link NotificationJoinThread}, created by a {@link JoinThreadBuilder}. This
 * enables to execute a second thread after the notification threads have
 * finished, without blocking the calling thread. Here is an example of a join
 * thread:
 * 
 * <pre>
 *      this.entityListenerHandler.notifyListenersAsynchronouslyAndWaitForCompletion(
 *          new Notifier&lt;EntityListener&gt;() {
 *              public void performNotificationFor(final EntityListener listener) {
 *                  listener.performExampleAction();
 *              }
 *          }, 
 *          joinThreadBuilder);
 * </pre>
 */
public abstract class ListenerHandler<L> extends LoggedObject {

	/**
	 * Used to identify this listener handler in performance and log messages.
	 */
	private final String denotation;

	public ListenerHandler(final String denotation) {
		this.denotation = denotation;
	}

	/**
	 * Registers the given listener.
	 * 
	 * @param listener
	 *            the listener to register.
	 */
	public abstract void addListener(final L listener);

	/**
	 * Deregisters the given listener.
	 * 
	 * @param listener
	 *            the listener to deregister.
	 */
	public abstract void removeListener(final L listener);

	/**
	 * Notifies all listeners using the given notifier.
	 * 
	 * @param notifier
	 *            the notifier to call the listeners with.
	 */
	public void notifyListeners(final Notifier<L> notifier) {
		notifyListeners(getIterableFrom(notifier));
	}

	/**
	 * Notifies the listeners using the given notifications. The calling
	 * thread gets blocked until all listeners have been notified
	 * 
	 * @param notifications
	 */
	public void notifyListeners(final Iterable<Notifier<L>> notifications) {
		// Runs on the calling thread against a snapshot. Listeners added during the loop are not
		// notified in this pass.
		final Iterable<L> currentListeners = getCurrentListeners();
		for (final L listener : currentListeners) {
			notifyListener(listener, notifications);
		}
	}

	/**
	 * Calls all {@link Notifier} with the given listener. All Exceptions which occurred during
	 * notification are caught and handled.
	 * 
	 * @param listener
	 * @param notifications
	 */
	protected void notifyListener(final L listener, final Iterable<Notifier<L>> notifications) {
		// The try wraps the whole loop: if one notifier throws, the remaining notifiers are
		// skipped for this listener only, and the other listeners are still notified. Errors are
		// not caught here.
		try {
			for (final Notifier<L> notifier : notifications) {
				notifier.performNotificationFor(listener);
			}
		} catch (final Exception e) {
			handleException(listener, e);
		}
	}

	/**
	 * Notifies all listeners in one new thread. The calling thread does not block for the
	 * notifications.
	 * 
	 * @param notifier
	 *            the notifier, to be called with the listeners.
	 */
	public void notifyListenersInNewThread(final Notifier<L> notifier) {
		notifyListenersInNewThread(getIterableFrom(notifier));
	}

	/**
	 * Notifies all listeners in one new thread, calls all given {@link Notifier}s for each
	 * listener.
	 * 
	 * @param notifications
	 */
	public void notifyListenersInNewThread(final Iterable<Notifier<L>> notifications) {
		// A single worker serves all listeners one after another. The listener snapshot is taken
		// when that worker runs, not when this method is called.
		PriritoThread.startWorker(new Runnable() {
			/** {@inheritDoc} */
			public void run() {
				notifyListeners(notifications);
			}
		}, "notification thread for " + ListenerHandler.this.denotation);
	}

	/**
	 * @param notifier
	 *            notifier to be converted to an iterable.
	 * @return an iterable which wraps the given notifier.
	 */
	protected Iterable<Notifier<L>> getIterableFrom(final Notifier<L> notifier) {
		// A one-element list lets a single notifier go through the same code path as a batch.
		final List<Notifier<L>> result = new ArrayList<Notifier<L>>();
		result.add(notifier);
		return result;
	}

	/**
	 * Notifies each listener in a new thread. One listener only gets notified in one thread.
	 * 
	 * @param notifier
	 *            the notifier to be called with all listeners in a new thread.
	 */
	public void notifyListenersAsynchronously(final Notifier<L> notifier) {
		notifyListenersAsynchronously(getIterableFrom(notifier));
	}

	/**
	 * Notifies each listener with each notifier in an own thread. One Listener only gets one
	 * <code>NotificationThread</code>.
	 * 
	 * @param notifications
	 *            the notifiers to be called with all listeners in a new thread.
	 */
	public void notifyListenersAsynchronously(final Iterable<Notifier<L>> notifications) {
		// The snapshot is taken on the calling thread. Each listener then gets its own worker, so
		// notifications of different listeners may run concurrently and in any order.
		final Iterable<L> currentListeners = getCurrentListeners();
		for (final L listener : currentListeners) {
			PriritoThread.startWorker(new Runnable() {
				/** {@inheritDoc} */
				public void run() {
					notifyListener(listener, notifications);
				}
			}, getNotificationThreadDenotationFor(listener));
		}
	}

	/**
	 * The notifications of one listener is notified in its own thread. One Listener only gets one
	 * <code>NotificationThread</code>. This method allows to start a new thread after all
	 * notifications have been executed. The calling thread will not block.
	 * 
	 * @param notifier
	 *            the notifier to be called with all listeners.
	 * @param joinBuilder
	 *            builder of the {@link NotificationJoinThread}
	 */
	public void notifyListenersAsynchronouslyAndWaitForCompletion(final Notifier<L> notifier,
			final JoinThreadBuilder joinBuilder) {
		notifyListenersAsynchronouslyAndWaitForCompletion(getIterableFrom(notifier), joinBuilder);
	}

	/**
	 * The notifications of each listener is executed in its own thread. One
	 * <code>NotificationThread</code> per listener. This method allows to start a new thread after
	 * all notifications have been executed. Threads/Listeners which have been added to the
	 * listeners after the notification has been started do not receive a notification.
	 * 
	 * The calling thread will not block; the notification threads are started and joined by the
	 * {@link NotificationJoinThread}.
	 * 
	 * @param notifications
	 *            the notifications to be executed.
	 * @param joinBuilder
	 *            builder of the {@link NotificationJoinThread}
	 */
	public void notifyListenersAsynchronouslyAndWaitForCompletion(
			final Iterable<Notifier<L>> notifications, final JoinThreadBuilder joinBuilder) {
		// The executables are only created here and not started. The join thread starts them,
		// waits for all of them, then runs its follow-up work.
		final Iterable<L> currentListeners = getCurrentListeners();
		final List<Executable> notificationThreads = new ArrayList<Executable>();
		for (final L listener : currentListeners) {
			notificationThreads.add(new Executable(getNotificationThreadDenotationFor(listener)) {
				protected void execute() throws Exception {
					notifyListener(listener, notifications);
				}
			});
		}
		final NotificationJoinThread endThread = joinBuilder.createJoinThreadFor(notificationThreads);
		endThread.startExecution();
	}

	/**
	 * @param listener
	 *            listener to retrieve the notification thread denotation for.
	 * @return the thread denotation for the notification of the given listener.
	 */
	protected String getNotificationThreadDenotationFor(final L listener) {
		// With denotation "orders" and a listener whose toString() is "L1", this yields
		// "notification of orders::L1".
		return "notification of " + this.denotation + "::" + listener;
	}

	/**
	 * Logs an warning about illegal parameters.
	 * 
	 * @param actionDenotation
	 */
	protected void warnAboutNullParameters(final String actionDenotation) {
		// The new Throwable is only logged to record the caller's stack trace. Nothing is thrown.
		this.getLogger().warn("Attempted to " + actionDenotation + " a null reference as a listener.", new Throwable());
	}

	/**
	 * Handle an error which occurred while calling the listener.
	 * 
	 * @param listener
	 * @param e
	 */
	protected void handleException(final L listener, final Exception e) {
		// Only Exceptions reach this handler. The failing listener stays registered.
		getLogger().error("Error when notifying listener: " + listener, e);
	}

	/**
	 * @return a list of the currently active listeners on this listener on which notifications
	 *         should be performed.
	 */
	protected abstract Iterable<L> getCurrentListeners();
	
}
