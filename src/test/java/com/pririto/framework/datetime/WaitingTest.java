/*
 * Tests the waiting helpers against the shared Clock. A check object counts its calls, is
 * fulfilled on a chosen call, and can move the fixed clock forward on each call. That lets a
 * Clock-based timeout run out after a known number of checks without real waiting. The wallclock
 * timeout and minimal delay tests measure real elapsed time with System.nanoTime instead.
 */
package com.pririto.framework.datetime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pririto.framework.timing.Clock;

import javax.measure.unit.SI;

import org.joda.time.DateTime;
import org.jscience.physics.amount.Amount;
import org.junit.After;
import org.junit.Test;

public class WaitingTest {

	@After
	public void restoreClock() {
		Clock.clearFixation();
	}

	/** A check that is fulfilled on the given call and moves the fixed clock on by a step at each call. */
	private static class Check implements Timeout.TimeConstrainedCheck {
		/**
		 * The call number on which the check reports success; -1 never matches, because calls only
		 * counts up from 0.
		 */
		private final int fulfilledOnCall;
		private final long clockStepMillis;
		private int calls;

		Check(final int fulfilledOnCall, final long clockStepMillis) {
			this.fulfilledOnCall = fulfilledOnCall;
			this.clockStepMillis = clockStepMillis;
		}

		@Override
		public boolean performAgain() {
			this.calls++;
			// A step of 0 leaves the clock alone, as the wallclock tests need.
			if (0 < this.clockStepMillis) {
				Clock.setFixedNow(Clock.now().plus(this.clockStepMillis));
			}
			return this.calls == this.fulfilledOnCall;
		}
	}

	@Test
	public void timeoutRepeatsTheCheckUntilItIsFulfilledOrTheClockRunsOut() {
		Clock.setFixedNow(new DateTime(2021, 3, 4, 5, 6, 0, 0));
		final Timeout timeout = new Timeout(Amount.valueOf(1, SI.SECOND));

		final Check fulfilled = new Check(3, 300);
		assertTrue(timeout.applyOn(fulfilled));
		assertEquals(3, fulfilled.calls);

		// After the fourth call the fixed clock stands 1200 ms past the start, beyond the
		// one-second limit, so applyOn returns false.
		final Check never = new Check(-1, 300);
		assertFalse(timeout.applyOn(never));
		assertEquals("checks at 0, 300, 600 and 900 ms", 4, never.calls);
	}

	@Test
	public void wallclockTimeoutRunsOnTheSystemTimeEvenWithAFixedClock() {
		Clock.setFixedNow(new DateTime(2021, 3, 4, 5, 6, 0, 0));
		final WallclockTimeout timeout = new WallclockTimeout(Amount.valueOf(150, SI.MILLI(SI.SECOND)));

		final long start = System.nanoTime();
		assertFalse(timeout.applyOn(new Check(-1, 0)));
		final long tookMillis = (System.nanoTime() - start) / 1000000;
		// The wallclock timeout ignores the fixed clock and takes about 150 ms of real time. The
		// lower bound of 140 allows for timer imprecision, and the upper bound only guards against
		// a hang.
		assertTrue("took " + tookMillis, 140 <= tookMillis && tookMillis < 10000);

		// WaitFor(150).asTimeout gives a timeout that succeeds because the check is fulfilled on
		// its second call.
		assertTrue(new WaitFor(150).asTimeout().applyOn(new Check(2, 0)));
	}

	@Test
	public void minimalDelayWaitsOnlyForTheRestOfTheDelay() {
		final DateTime start = new DateTime(2021, 3, 4, 5, 6, 0, 0);
		Clock.setFixedNow(start);
		final MinimalDelay delay = MinimalDelay.of(500);

		// Before the first trigger there is nothing to wait for.
		assertFalse("first trigger waits for nothing", delay.getWaitRightNow().isDelaying());
		delay.trigger();
		Clock.setFixedNow(start.plus(200));
		// 200 ms after the trigger, 300 of the 500 ms remain.
		assertEquals(300, delay.getWaitRightNow().inMillis());
		Clock.setFixedNow(start.plus(700));
		assertFalse(delay.getWaitRightNow().isDelaying());
		delay.trigger();
		// A trigger at 700 ms starts the delay again, so the full 500 ms remain at that same fixed
		// time.
		assertEquals(500, delay.getWaitRightNow().inMillis());
	}

	@Test
	public void minimalDelayTriggerSleepsTheDelay() {
		// No fixed clock here, so the second trigger waits out the 200 ms in real time; the lower
		// bound of 180 allows for timer imprecision.
		final MinimalDelay delay = MinimalDelay.of(200);
		final long start = System.nanoTime();
		delay.trigger();
		delay.trigger();
		final long tookMillis = (System.nanoTime() - start) / 1000000;

		assertTrue("took " + tookMillis, 180 <= tookMillis && tookMillis < 10000);
	}
}
