/*
 * Checks the time helpers of this package: the fixable Clock and its formatted index and date
 * strings, the Timing reports, TimedWork's log lines and DelayMeasurer's running and stopped
 * readings. Clock is fixed and cleared through static calls, so restore() runs after every test to
 * keep a fixed time from reaching later tests. The timing tests sleep a known span, then parse the
 * reported duration back into numbers and check that it lies within a wide range.
 */
package com.pririto.framework.timing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.pririto.framework.testsupport.BaseState;
import com.pririto.framework.testsupport.BaseState.RecordingLogger;

import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;

public class ClockAndTimingTest {

	/**
	 * Supplies recordLogs(), which captures the logger's lines for the TimedWork test.
	 */
	@Rule
	public final BaseState base = new BaseState();

	@After
	public void restore() {
		// Without this, a test that fails before its own clearFixation call would leave the clock
		// fixed for the tests that follow.
		Clock.clearFixation();
	}

	@Test
	public void clockWithFixedNowGivesItsIndexAndDateStrings() {
		final DateTime fixed = new DateTime(2021, 3, 4, 5, 6, 7, 89);
		Clock.setFixedNow(fixed);

		// now() hands back the very instance that was fixed, not a copy.
		assertSame(fixed, Clock.now());
		assertEquals(fixed.toDate(), Clock.nowAsDate());
		// Worked: 2021-03-04 05:06:07.089 gives year, month, day, hour, minute and second as 2021
		// 03 04 05 06 07; the full index adds a dot and the milliseconds padded to three digits,
		// ".089".
		assertEquals("20210304050607", Clock.getTimeIndexString());
		assertEquals("20210304050607.089", Clock.getFullIndexString());
		assertEquals("04.03.2021 05:06:07", Clock.getDateTimeString());
		assertEquals("04.03.2021", Clock.getDateString());
		assertEquals("2021", Clock.getYearString());
		assertEquals("21", Clock.getShortYearString());
		final Date other = new DateTime(1999, 12, 31, 23, 59, 58, 7).toDate();
		// The Date-taking overloads format the given date and ignore the fixed one.
		assertEquals("19991231235958", Clock.getTimeIndexString(other));
		assertEquals("19991231235958.007", Clock.getFullIndexStringFor(other));

		Clock.clearFixation();
		assertNotSame(fixed, Clock.now());
		// Once cleared, now() follows the system clock; the test allows a minute of difference.
		assertTrue(Math.abs(Clock.now().getMillis() - System.currentTimeMillis()) < 60000);
	}

	@Test
	public void timingReportsTheTimeTaken() throws Exception {
		final Timing timing = new Timing("loading");
		// Before stop() the duration reads "<n/a>".
		assertEquals("loading took <n/a>", timing.getReportMessage());
		Thread.sleep(30);
		timing.stop();

		final String report = timing.getReportMessage();
		assertTrue(report, report.matches("loading took 00:00:\\d\\d,\\d{3}"));
		// "loading took " is 13 characters and "00:00:" takes six more, so the seconds sit at
		// 19-20, the comma at 21 and the milliseconds from 22; "00:00:00,031" gives 0*1000+31 =
		// 31.
		final int millis = Integer.parseInt(report.substring(19, 21)) * 1000 + Integer.parseInt(report.substring(22));
		// A sleep can run long on a busy machine, so the upper bound is far above 30 ms.
		assertTrue(report, 25 <= millis && millis < 10000);

		final NanoSecondReportingTiming nanos = new NanoSecondReportingTiming("parsing");
		Thread.sleep(30);
		nanos.stop();
		final String nanoReport = nanos.getReportMessage();
		assertTrue(nanoReport, nanoReport.startsWith("parsing took: "));
		// This report gives seconds as a decimal number, so "parsing took: 0.031" parses to 0.031.
		final double seconds = Double.parseDouble(nanoReport.substring("parsing took: ".length()));
		assertTrue(nanoReport, 0.025 <= seconds && seconds < 10);
	}

	@Test
	public void timedWorkLogsStartTimeAndStop() {
		final RecordingLogger logger = base.recordLogs();

		// start() returns the same TimedWork, so stop() can be chained onto it.
		new TimedWork("import").start().stop();

		final List<String> lines = logger.lines();
		assertEquals(3, lines.size());
		assertEquals("INFO import started", lines.get(0));
		// The middle line is logged at DEBUG and carries the duration, which varies, so only its
		// prefix is checked.
		assertTrue(lines.get(1), lines.get(1).startsWith("DEBUG import took: "));
		assertEquals("INFO import stopped", lines.get(2));
	}

	@Test
	public void delayMeasurerPeeksWhileRunningAndKeepsTheDelayWhenStopped() throws Exception {
		final DelayMeasurer measurer = new DelayMeasurer();
		Thread.sleep(20);

		// peek() reads nanoseconds since construction while running; a 20 ms sleep is 20,000,000
		// ns, and the check allows for down to 15,000,000.
		assertTrue(measurer.peek() >= 15000000L);
		assertFalse(measurer.isStopped());
		// getDelay() stays -1 until stop() is called.
		assertEquals(-1, measurer.getDelay());
		assertEquals("<n/a>", measurer.getReadableShowtime());

		final long delay = measurer.stop();
		assertTrue(measurer.isStopped());
		assertEquals(delay, measurer.getDelay());
		assertEquals(delay / 1000000, measurer.getMillisecondDelay());
		// peek() keeps counting after stop(), so it is never below the stored delay.
		assertTrue(measurer.peek() >= delay);

		// Starting 3,723,456,000,000 ns in the past is 3723.456 s, that is 1 h 2 min 3.456 s; only
		// "01:02:03,4" is checked because the time spent before stop() adds a few more
		// milliseconds.
		final DelayMeasurer known = new DelayMeasurer(System.nanoTime() - 3723456000000L);
		known.stop();
		assertTrue(known.getReadableShowtime(), known.getReadableShowtime().startsWith("01:02:03,4"));
	}
}
