/*
 * Checks how listener handlers deliver a Notifier: on the calling thread, on one shared worker
 * thread, on one thread per listener, and on per-listener threads followed by a join thread.
 * Greeter listeners write their name, the text and the thread name into one synchronized list, so
 * each test can read which thread served which listener and in what order. Further tests cover a
 * weakly referencing handler that forgets collected listeners, and a ListenerContainer that
 * returns its listeners as a typed array.
 */
package com.pririto.framework.listener;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pririto.framework.threading.Executable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class ListenerHandlerTest {

	/** A listener that records its calls as "name:text@thread". */
	static class Greeter {
		private final String name;
		private final List<String> calls;

		Greeter(final String name, final List<String> calls) {
			this.name = name;
			this.calls = calls;
		}

		void greet(final String text) {
			this.calls.add(this.name + ":" + text + "@" + Thread.currentThread().getName());
		}

		@Override
		public String toString() {
			return this.name;
		}
	}

	/**
	 * The latch is counted down once per call, so a test can wait for a known number of listeners.
	 * A latch of 0 is passed where the notification runs synchronously.
	 */
	private static Notifier<Greeter> greeting(final String text, final CountDownLatch latch) {
		return new Notifier<Greeter>() {
			@Override
			public void performNotificationFor(final Greeter listener) throws Exception {
				listener.greet(text);
				latch.countDown();
			}
		};
	}

	/**
	 * Synchronized because asynchronous notifications add to it from several threads at once.
	 */
	private final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
	private final Greeter first = new Greeter("first", this.calls);
	private final Greeter second = new Greeter("second", this.calls);

	private ListListenerHandler<Greeter> handlerOfBoth() {
		final ListListenerHandler<Greeter> handler = new ListListenerHandler<Greeter>("greeters");
		handler.addListener(this.first);
		handler.addListener(this.second);
		return handler;
	}

	private List<String> sortedCalls() {
		final List<String> result = new ArrayList<String>(this.calls);
		Collections.sort(result);
		return result;
	}

	@Test
	public void notifyListenersCallsEachListenerOnTheCallingThread() {
		final ListListenerHandler<Greeter> handler = handlerOfBoth();
		// The null entry must neither add a call nor keep the other listeners from being notified.
		handler.addListener(null);
		final String thread = Thread.currentThread().getName();
		// Throws only for first.
		final Notifier<Greeter> failing = new Notifier<Greeter>() {
			@Override
			public void performNotificationFor(final Greeter listener) throws Exception {
				if (listener == first) {
					throw new Exception("first fails on purpose");
				}
			}
		};

		// With a list of notifiers, each listener gets them in order. failing throws for first, so
		// first is expected to miss hi while second still gets it. second:hi is then the only call
		// of this step.
		handler.notifyListeners(Arrays.asList(failing, greeting("hi", new CountDownLatch(0))));
		handler.removeListener(this.second);
		// After second is removed only first remains, so bye reaches only first. Every call names
		// the test's own thread.
		handler.notifyListeners(greeting("bye", new CountDownLatch(0)));

		assertEquals(Arrays.asList("second:hi@" + thread, "first:bye@" + thread), this.calls);
	}

	@Test
	public void notifyListenersInNewThreadCallsThemAllOnOneWorker() throws Exception {
		final CountDownLatch latch = new CountDownLatch(2);

		// All listeners are expected to be served one after the other on one thread named after
		// the handler.
		handlerOfBoth().notifyListenersInNewThread(greeting("hi", latch));

		assertTrue(latch.await(10, TimeUnit.SECONDS));
		assertEquals(Arrays.asList("first:hi@notification thread for greeters",
				"second:hi@notification thread for greeters"), this.calls);
	}

	@Test
	public void notifyListenersAsynchronouslyGivesEachListenerItsOwnThread() throws Exception {
		final CountDownLatch latch = new CountDownLatch(2);

		// Each listener gets a thread of its own, named after the handler and the listener's
		// toString. The calls are sorted before comparing because their order is not fixed.
		handlerOfBoth().notifyListenersAsynchronously(greeting("hi", latch));

		assertTrue(latch.await(10, TimeUnit.SECONDS));
		assertEquals(Arrays.asList("first:hi@notification of greeters::first",
				"second:hi@notification of greeters::second"), sortedCalls());
	}

	@Test
	public void joinThreadRunsAfterAllNotificationsHaveEnded() throws Exception {
		final CountDownLatch joined = new CountDownLatch(1);
		final List<String> seenByJoin = new ArrayList<String>();
		// first sleeps 100 ms and second 10 ms, so the join thread's view is only right if it
		// waits for the slower one.
		final Notifier<Greeter> slow = new Notifier<Greeter>() {
			@Override
			public void performNotificationFor(final Greeter listener) throws Exception {
				Thread.sleep(first == listener ? 100 : 10);
				listener.greet("hi");
			}
		};
		// Builds the join thread that receives the executables of the notification threads. Its
		// completion hook records the calls seen so far, whether each notification thread is still
		// alive, and its own thread name.
		final JoinThreadBuilder builder = new JoinThreadBuilder() {
			@Override
			public NotificationJoinThread createJoinThreadFor(final Iterable<Executable> executablesToJoin) {
				return new NotificationJoinThread("greeting", executablesToJoin) {
					@Override
					protected void performAfterCompletionOn(final Iterable<Executable> executables) {
						seenByJoin.addAll(sortedCalls());
						for (final Executable executable : executables) {
							seenByJoin.add(executable.getThread().getName() + " alive " + executable.getThread().isAlive());
						}
						seenByJoin.add(Thread.currentThread().getName());
						joined.countDown();
					}
				};
			}
		};

		// Returns without waiting for the notifications; the join thread counts joined down when
		// it has run.
		handlerOfBoth().notifyListenersAsynchronouslyAndWaitForCompletion(slow, builder);

		assertTrue(joined.await(10, TimeUnit.SECONDS));
		assertEquals(Arrays.asList("first:hi@notification of greeters::first",
				"second:hi@notification of greeters::second", "notification of greeters::first alive false",
				"notification of greeters::second alive false", "NotificationEndJoin for greeting"), seenByJoin);
	}

	@Test
	public void weakReferencedHandlerForgetsCollectedListeners() throws Exception {
		final WeakReferencedListenerHandler<Greeter> handler = new WeakReferencedListenerHandler<Greeter>("weak");
		handler.addListener(this.first);
		// Only the handler refers to this Greeter, so garbage collection may drop it.
		handler.addListener(new Greeter("dropped", this.calls));
		handler.addListener(this.second);
		handler.removeListener(this.second);

		final long end = System.currentTimeMillis() + 10000;
		// Repeats gc and notification for up to 10 seconds until at most one call is made, as
		// System.gc does not promise to collect at once.
		do {
			this.calls.clear();
			System.gc();
			handler.notifyListeners(greeting("hi", new CountDownLatch(0)));
		} while (1 < this.calls.size() && System.currentTimeMillis() < end);

		// Only first is left: second was removed and the Greeter named dropped was collected.
		assertEquals(Arrays.asList("first:hi@" + Thread.currentThread().getName()), this.calls);
	}

	@Test
	public void listenerContainerGivesItsListenersAsTypedArray() {
		final ListenerContainer<Greeter> container = new ListenerContainer<Greeter>();
		container.addListener(this.first);
		// The null entry is expected to be left out. Removing and re-adding first moves it to the
		// end, so the array holds second and then first.
		container.addListener(null);
		container.addListener(this.second);
		container.removeListener(this.first);
		container.addListener(this.first);

		final Greeter[] listeners = container.getListeners(Greeter.class);

		assertArrayEquals(new Greeter[] { this.second, this.first }, listeners);
	}
}
