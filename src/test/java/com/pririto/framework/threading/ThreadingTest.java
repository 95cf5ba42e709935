/*
 * Exercises the threading classes on real threads: executables that run once, loop until stopped
 * or wait delays, the static worker and delay helpers of PriritoThread, and a consumer draining a
 * queue. Each wait is bounded by WAIT_MILLIS so a hang fails the test instead of blocking it, and
 * the BaseState rule puts back any logger factory a test replaces.
 */
package com.pririto.framework.threading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.pririto.framework.testsupport.BaseState;
import com.pririto.framework.threading.consumer.Consumer;
import com.pririto.framework.threading.delay.GenericDelay;
import com.pririto.framework.threading.delay.LeadingDelay;
import com.pririto.framework.threading.delay.NoDelay;
import com.pririto.framework.threading.delay.TrailingDelay;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.measure.unit.SI;

import org.jscience.physics.amount.Amount;
import org.junit.Rule;
import org.junit.Test;

public class ThreadingTest {

	private static final long WAIT_MILLIS = 10000;

	@Rule
	public final BaseState base = new BaseState();

	/**
	 * Joins the executable's thread for at most WAIT_MILLIS, then fails if it is still alive.
	 */
	private static void awaitEnd(final Executable executable) throws InterruptedException {
		executable.getThread().join(WAIT_MILLIS);
		assertFalse("still running", executable.getThread().isAlive());
	}

	@Test
	public void executableRunsItsWorkOnItsOwnThread() throws Exception {
		final List<String> threads = new ArrayList<String>();
		final CountDownLatch finish = new CountDownLatch(1);
		final Executable executable = new Executable("worker") {
			@Override
			protected void execute() throws Exception {
				threads.add(Thread.currentThread().getName());
				finish.await(WAIT_MILLIS, TimeUnit.MILLISECONDS);
			}
		};
		assertFalse(executable.isExecuting());

		executable.startExecution();
		// startExecution may return before the new thread runs, so the test polls; the latch keeps
		// execute busy so isExecuting is still true when checked.
		final long end = System.currentTimeMillis() + WAIT_MILLIS;
		while (!executable.isExecuting() && System.currentTimeMillis() < end) {
			Thread.sleep(5);
		}
		assertTrue(executable.isExecuting());
		finish.countDown();
		awaitEnd(executable);

		assertFalse(executable.isExecuting());
		// The work ran once, on a thread named after the executable.
		assertEquals("[worker]", threads.toString());
		assertFalse(executable.hasExceptionOccurred());
	}

	@Test
	public void backgroundActivityRunsOnADaemonThread() throws Exception {
		// The true argument makes the loop a background activity; the other executable gets the
		// same through the setter before it starts.
		final LoopingExecutable background = new LoopingExecutable("background loop", true) {
			@Override
			protected void executeWithinLoop() throws Exception {
				PriritoThread.performDelay(5);
			}
		};
		final OnetimeExecutable madeBackground = new OnetimeExecutable("made background");
		madeBackground.setBackgroundActivity(true);

		background.startExecution();
		madeBackground.startExecution();
		try {
			assertTrue(background.isBackgroundActivity());
			assertTrue(background.getThread().isDaemon());
			assertTrue(madeBackground.getThread().isDaemon());
		} finally {
			// The loop runs until stopped, so it is stopped in finally; the one-time executable is
			// only awaited.
			background.stopExecution();
			awaitEnd(background);
			awaitEnd(madeBackground);
		}
	}

	@Test
	public void exceptionsOfTheWorkAreKeptAndReportedToListeners() throws Exception {
		final IllegalStateException failure = new IllegalStateException("work fails on purpose");
		final RunnableExecutable executable = new RunnableExecutable("failing", new Runnable() {
			@Override
			public void run() {
				throw failure;
			}
		});
		final List<Throwable> reported = Collections.synchronizedList(new ArrayList<Throwable>());
		final ExceptionListener listener = new ExceptionListener() {
			@Override
			public void notifyException(final Throwable e) {
				reported.add(e);
			}
		};
		executable.addExceptionListener(listener);
		// A null listener is accepted; the failure still reaches the one real listener exactly
		// once.
		executable.addExceptionListener(null);
		// Keeps the deliberate failure out of the log.
		executable.setLoggingExceptions(false);

		executable.startExecution();
		awaitEnd(executable);

		assertSame(failure, executable.getOccurredException());
		assertEquals(Collections.<Throwable> singletonList(failure), reported);
		assertFalse(executable.isExecuting());

		// With no target, running fails with a NullPointerException that is kept as the occurred
		// exception; the listener was removed before start, so reported stays at one.
		final RunnableExecutable withoutTarget = new RunnableExecutable("no target", null);
		withoutTarget.setLoggingExceptions(false);
		withoutTarget.addExceptionListener(listener);
		withoutTarget.removeExceptionListener(listener);
		withoutTarget.startExecution();
		awaitEnd(withoutTarget);
		assertTrue(withoutTarget.getOccurredException() instanceof NullPointerException);
		assertEquals(1, reported.size());
	}

	@Test
	public void loopingExecutableLoopsBetweenBeforeAndAfterUntilStopped() throws Exception {
		final List<String> steps = Collections.synchronizedList(new ArrayList<String>());
		final CountDownLatch looped = new CountDownLatch(3);
		final LoopingExecutable looping = new LoopingExecutable("loop") {
			@Override
			protected void executeBeforeLoop() {
				steps.add("before");
			}

			@Override
			protected void executeWithinLoop() {
				// Only the first three rounds are recorded, since rounds go on until the stop
				// request arrives.
				if (0 < looped.getCount()) {
					steps.add("loop");
				}
				looped.countDown();
				PriritoThread.performDelay(1);
			}

			@Override
			protected void executeAfterLoop() {
				steps.add("after");
			}
		};

		looping.startExecution();
		assertTrue(looped.await(WAIT_MILLIS, TimeUnit.MILLISECONDS));
		// stopExecution marks the stop request at once, and isBoundForTermination is true right
		// after it as well.
		assertFalse(looping.isStopRequested());
		looping.stopExecution();
		assertTrue(looping.isStopRequested());
		assertTrue(looping.isBoundForTermination());
		awaitEnd(looping);

		// before and after run once each, around the looped rounds.
		assertEquals("[before, loop, loop, loop, after]", steps.toString());
	}

	@Test
	public void stopEndsLoopsThatOnlyCount() throws Exception {
		final long[] rounds = new long[2];
		// NoDelay and a loop with no sleep check that a stop request alone ends a busy loop; the
		// counters only give both loops work.
		final LoopingExecutable counting = new DelayedLoopingExecutable("counting loop", true, new NoDelay()) {
			@Override
			protected void executeWithinLoop() {
				rounds[0]++;
			}
		};
		final PriritoThread thread = new PriritoThread("counting thread", true) {
			@Override
			public void run() {
				// shouldBeRunning must turn false after stopThread, or the join below times out.
				while (shouldBeRunning()) {
					rounds[1]++;
				}
			}
		};
		counting.startExecution();
		thread.startThread();
		Thread.sleep(400);
		counting.stopExecution();
		thread.stopThread();
		awaitEnd(counting);
		thread.join(WAIT_MILLIS);
		assertFalse("thread still running", thread.isAlive());
	}

	@Test
	public void delayedExecutablesWaitTheirDelays() throws Exception {
		final List<Long> startedAfter = new ArrayList<Long>();
		final long start = System.nanoTime();
		final DelayedExecutable leading = new DelayedExecutable("leading",
				new LeadingDelay(Amount.valueOf(0.2, SI.SECOND))) {
			@Override
			protected void executeFunctionality() {
				startedAfter.add((System.nanoTime() - start) / 1000000);
			}
		};
		leading.startExecution();
		awaitEnd(leading);
		final long leadingTook = (System.nanoTime() - start) / 1000000;

		final long trailingStart = System.nanoTime();
		final DelayedExecutable trailing = new DelayedExecutable("trailing", new TrailingDelay(200)) {
			@Override
			protected void executeFunctionality() {
				startedAfter.add((System.nanoTime() - trailingStart) / 1000000);
			}
		};
		trailing.startExecution();
		awaitEnd(trailing);
		final long trailingTook = (System.nanoTime() - trailingStart) / 1000000;

		assertTrue("leading work started after " + startedAfter.get(0), 190 <= startedAfter.get(0));
		assertTrue("leading took " + leadingTook, leadingTook < WAIT_MILLIS);
		// Time after the work is total time minus the start of the work: with work at 3 ms and an
		// end at 206 ms, 203 ms were spent after it.
		final long afterWork = trailingTook - startedAfter.get(1);
		assertTrue("trailing delay after the work " + afterWork, 190 <= afterWork && afterWork < WAIT_MILLIS);
	}

	@Test
	public void delayedLoopingExecutableDelaysEachRound() throws Exception {
		final int[] rounds = new int[1];
		final DelayedLoopingExecutable looping = new DelayedLoopingExecutable("delayed loop", new GenericDelay(20, 20)) {
			@Override
			protected void executeWithinLoop() {
				rounds[0]++;
			}
		};

		final long start = System.nanoTime();
		looping.startExecution();
		Thread.sleep(300);
		looping.stopExecution();
		awaitEnd(looping);
		// tookMillis is compared with the rounds below: for example 7 rounds need 7 × 40 − 20 =
		// 260 ms, so tookMillis must be at least 255.
		final long tookMillis = (System.nanoTime() - start) / 1000000;
		// each round waits 20 ms before and 20 ms after its work
		assertTrue(rounds[0] + " rounds in " + tookMillis, 1 <= rounds[0] && rounds[0] * 40 - 20 <= tookMillis + 5);

		final int[] fastRounds = new int[1];
		// The loop stops itself from inside its fiftieth round, after switching to NoDelay, and no
		// further round may follow.
		final DelayedLoopingExecutable fast = new DelayedLoopingExecutable("fast loop") {
			@Override
			protected void executeWithinLoop() {
				fastRounds[0]++;
				if (50 == fastRounds[0]) {
					setDelay(new NoDelay());
					stopExecution();
				}
			}
		};
		fast.startExecution();
		awaitEnd(fast);
		assertEquals(50, fastRounds[0]);
	}

	@Test
	public void workersAndDelaysOfPriritoThread() throws Exception {
		final List<String> done = Collections.synchronizedList(new ArrayList<String>());
		final CountDownLatch finished = new CountDownLatch(1);

		// startWorker returns true and runs the work on a thread with the given name in the
		// PriritoThreads group.
		assertTrue(PriritoThread.startWorker(new Runnable() {
			@Override
			public void run() {
				done.add(Thread.currentThread().getName() + " in " + Thread.currentThread().getThreadGroup().getName());
				finished.countDown();
			}
		}, "one-off"));
		assertTrue(finished.await(WAIT_MILLIS, TimeUnit.MILLISECONDS));
		assertEquals("[one-off in PriritoThreads]", done.toString());

		final long start = System.nanoTime();
		PriritoThread.performDelay(Amount.valueOf(100, SI.MILLI(SI.SECOND)));
		final long tookMillis = (System.nanoTime() - start) / 1000000;
		assertTrue("took " + tookMillis, 95 <= tookMillis && tookMillis < WAIT_MILLIS);

		// The interrupt flag is set before the delay and must still be set afterwards;
		// Thread.interrupted clears it again, so the test thread is left uninterrupted.
		Thread.currentThread().interrupt();
		PriritoThread.performDelay(WAIT_MILLIS);
		assertTrue("interrupt kept for the caller", Thread.interrupted());
	}

	@Test
	public void uncaughtFailureOfAWorkerIsLoggedWithItsException() throws Exception {
		// Every Base logger now writes to this recorder until the rule restores the factory.
		final BaseState.RecordingLogger logs = base.recordLogs();
		final IllegalStateException failure = new IllegalStateException("x");
		// The worker hands its thread over this queue so the test can join it before reading the
		// log.
		final BlockingQueue<Thread> worker = new ArrayBlockingQueue<Thread>(1);
		PriritoThread.startWorker(new Runnable() {
			@Override
			public void run() {
				worker.add(Thread.currentThread());
				throw failure;
			}
		}, "failing worker");
		worker.poll(WAIT_MILLIS, TimeUnit.MILLISECONDS).join(WAIT_MILLIS);
		// Exactly one throwable was logged, the failure itself.
		assertEquals(Collections.<Throwable> singletonList(failure), logs.throwables());
	}

	@Test
	public void consumerTakesWhatIsAppendedFirstInFirstOutOnItsOwnThread() throws Exception {
		final List<String> consumed = Collections.synchronizedList(new ArrayList<String>());
		final CountDownLatch all = new CountDownLatch(3);
		final Thread[] consumerThread = new Thread[1];
		// The second argument names the consumer's thread, as checked below.
		final Consumer<String> consumer = new Consumer<String>("word", "word consumer") {
			@Override
			protected void consume(final String bit) {
				consumerThread[0] = Thread.currentThread();
				consumed.add(bit);
				all.countDown();
			}
		};

		// Items appended before start wait in the queue.
		consumer.append("a");
		consumer.append("b");
		assertEquals(2, consumer.pendingCount());
		consumer.start();
		consumer.append("c");
		assertTrue(all.await(WAIT_MILLIS, TimeUnit.MILLISECONDS));

		// Items are consumed in the order appended, on the consumer's own thread.
		assertEquals("[a, b, c]", consumed.toString());
		assertEquals(0, consumer.pendingCount());
		assertEquals("word consumer", consumerThread[0].getName());

		// stop ends the consumer thread.
		consumer.stop();
		consumerThread[0].join(WAIT_MILLIS);
		assertFalse("consumer thread ends when stopped", consumerThread[0].isAlive());
	}
}
