/*
 * Covers a tick counter that wraps to zero at its limit and tells its listeners, an index sequence
 * shared across threads, and a finder that picks objects by identifier. The sequence test runs
 * four threads of a thousand calls each. It sorts the results to check that every index from 1 to
 * 4000 appears exactly once after the initial 0.
 */
package com.pririto.framework.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class CountersAndIdsTest {

	@Test
	public void tickCounterOverflowsAtItsLimitAndTellsListeners() {
		final TickCounter counter = new TickCounter(3);
		final List<String> told = new ArrayList<String>();
		final TickListener listener = new TickListener() {
			@Override
			public void newTick(final TickCounter tickCounter) {
				told.add("tick " + tickCounter);
			}

			@Override
			public void newOverflow(final TickCounter tickCounter) {
				told.add("overflow " + tickCounter);
			}
		};
		counter.addListener(listener);

		// With a limit of 3, ticks 1 and 2 return false and the third wraps to 0 and returns true.
		// Listeners hear every tick and hear an overflow only on the wrap.
		assertFalse(counter.addTick());
		// One of three ticks is 33.33 percent; the English locale fixes the decimal point.
		assertEquals("33.33", String.format(java.util.Locale.ENGLISH, "%.2f", counter.getTickPercentage().getValue()));
		assertFalse(counter.addTick());
		assertTrue(counter.addTick());
		counter.removeListener(listener);
		// The removed listener hears nothing of the fourth tick, which leaves the count at 1.
		assertFalse(counter.addTick());

		assertEquals(Arrays.asList("tick 1/3", "tick 2/3", "tick 0/3", "overflow 0/3"), told);
		assertEquals(1, counter.getCurrentTicks());
		assertTrue("a start at the limit overflows on the next tick", new TickCounter(3, 3).addTick());
	}

	@Test
	public void sequenceGivesEachIndexOnceAcrossThreads() throws Exception {
		final Sequence sequence = new Sequence("ids");
		assertEquals(0, sequence.next());
		// toString shows the index the next call will return.
		assertEquals("Sequence ids (at 1)", sequence.toString());

		final List<Integer> taken = Collections.synchronizedList(new ArrayList<Integer>());
		final CountDownLatch done = new CountDownLatch(4);
		for (int thread = 0; thread < 4; thread++) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					for (int i = 0; i < 1000; i++) {
						taken.add(sequence.next());
					}
					done.countDown();
				}
			}).start();
		}
		assertTrue(done.await(10, TimeUnit.SECONDS));

		// After sorting, position i must hold i + 1, so any duplicate or gap shifts a value and
		// fails the check.
		Collections.sort(taken);
		for (int i = 0; i < taken.size(); i++) {
			assertEquals(Integer.valueOf(i + 1), taken.get(i));
		}
		assertEquals(4000, taken.size());
	}

	@Test
	public void finderReturnsTheFirstObjectWithTheIdentifier() {
		final IdentifiedObject a = new AbstractIdentifiedObject("a") {
		};
		final IdentifiedObject b = new AbstractIdentifiedObject("b") {
		};
		final IdentifiedObject secondB = new AbstractIdentifiedObject("b") {
		};
		final IdentifiedObject[] objects = { a, b, secondB };

		// With two objects named "b", the one earlier in the array is returned.
		assertSame(b, IdentificatedObjectFinder.findObjectFor(objects, "b"));
		try {
			IdentificatedObjectFinder.findObjectFor(objects, "c");
			throw new AssertionError("found an absent object");
		} catch (NoSuchElementException expected) {
			// The message quotes the missing identifier in single quotes.
			assertTrue(expected.getMessage().contains("'c'"));
		}
	}
}
