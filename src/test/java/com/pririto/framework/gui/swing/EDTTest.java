/*
 * Checks the EDT helper. Blocking calls and queries must run on the event thread and wait for
 * their result. A nested blocking call made from the event thread must run at once instead of
 * deadlocking. An exception thrown inside must reach the caller. A plain perform from another
 * thread must queue the work and return without waiting.
 */
package com.pririto.framework.gui.swing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.EventQueue;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class EDTTest {

	@Test
	public void blockingWorkRunsOnTheEventThreadAndNests() {
		final List<String> steps = new ArrayList<String>();
		String answer = EDT.performQuery(new EDTQuery<String>() {
			@Override
			protected String perform() {
				steps.add("outer " + EventQueue.isDispatchThread());
				// Called while already on the event thread; queuing the work and waiting for it
				// would deadlock. The step order "outer" then "inner" shows the work ran
				// immediately.
				EDT.performBlocking(new Runnable() {
					@Override
					public void run() {
						steps.add("inner " + EventQueue.isDispatchThread());
					}
				});
				return "done";
			}
		});
		assertEquals("done", answer);
		assertEquals("[outer true, inner true]", steps.toString());
	}

	@Test
	public void failureInsideComesBackToTheCaller() {
		try {
			EDT.performBlocking(new Runnable() {
				@Override
				public void run() {
					throw new IllegalStateException("broken");
				}
			});
			// Reached only if the exception was swallowed. The catch checks the message, so the
			// very exception reaches the caller, not a wrapper.
			fail();
		} catch (IllegalStateException e) {
			assertEquals("broken", e.getMessage());
		}
	}

	@Test
	public void performFromAnotherThreadRunsLaterOnTheEventThread() throws Exception {
		final CountDownLatch release = new CountDownLatch(1);
		final CountDownLatch ran = new CountDownLatch(1);
		// The array lets the anonymous Runnable pass a value out; the latch countdown makes that
		// write visible to the test thread after await.
		final boolean[] onEdt = new boolean[1];
		// Keep the event thread busy, so that perform can only return without waiting.
		EventQueue.invokeLater(new Runnable() {
			@Override
			public void run() {
				try {
					release.await(10, TimeUnit.SECONDS);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
			}
		});
		// The event thread is blocked at this point, so perform can only return because it queued
		// the Runnable instead of waiting for it.
		EDT.perform(new Runnable() {
			@Override
			public void run() {
				onEdt[0] = EventQueue.isDispatchThread();
				ran.countDown();
			}
		});
		// The Runnable has not run after 100 ms, which shows it is not running on the calling
		// thread.
		assertFalse(ran.await(100, TimeUnit.MILLISECONDS));
		// Releasing the event thread lets the queued Runnable run there within the 10-second
		// limit.
		release.countDown();
		assertTrue(ran.await(10, TimeUnit.SECONDS));
		assertTrue(onEdt[0]);
	}
}
