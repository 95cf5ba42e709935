/*
 * Checks the date and time helpers. These cover parsing date text by its length, building dates
 * field by field with or without daylight saving, and parsing periods. They also cover stepping
 * through intervals, month and day bounds, sorting by closeness to a reference time, and
 * formatting that names today. Every test runs in the Berlin zone, which has daylight saving, and
 * the previous default zone is put back afterwards. Tests that need a fixed "now" set it on the
 * shared Clock, and the after-method clears it so other tests see the real time.
 */
package com.pririto.framework.datetime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pririto.framework.i18n.I18N;
import com.pririto.framework.timing.Clock;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.NoSuchElementException;

import javax.measure.unit.SI;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Duration;
import org.joda.time.Interval;
import org.joda.time.Period;
import org.joda.time.format.DateTimeFormat;
import org.jscience.physics.amount.Amount;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class DateTimeTest {

	/**
	 * Holds the default zone found before each test so restore can put it back.
	 */
	private DateTimeZone defaultZone;

	@Before
	public void useZoneWithDaylightSaving() {
		this.defaultZone = DateTimeZone.getDefault();
		// Berlin is one hour ahead of UTC in winter and two hours ahead in summer, which lets the
		// daylight-saving test tell the two offsets apart.
		DateTimeZone.setDefault(DateTimeZone.forID("Europe/Berlin"));
	}

	@After
	public void restore() {
		Clock.clearFixation();
		DateTimeZone.setDefault(this.defaultZone);
	}

	/**
	 * Builds a date in the default zone with zero seconds and milliseconds, so results can be
	 * compared with assertEquals directly.
	 */
	private static DateTime at(final int year, final int month, final int day, final int hour, final int minute) {
		return new DateTime(year, month, day, hour, minute, 0, 0);
	}

	@Test
	public void dateTimeFromTextPicksThePatternByLength() {
		// The pattern is chosen by text length. 16 characters mean day, month, year, hour and
		// minute, and 8 mean a two-digit year. 7 mean month and year only, which falls on the
		// first of the month.
		assertEquals(at(2020, 12, 31, 13, 45), new DateTimeFor().string("31.12.2020 13:45"));
		assertEquals(at(2020, 12, 31, 0, 0), new DateTimeFor().string("31.12.20"));
		assertEquals(at(2020, 12, 1, 0, 0), new DateTimeFor().string("12.2020"));
		// 23 characters add seconds and milliseconds to the 16-character form.
		assertEquals(at(2020, 12, 31, 13, 45).plusSeconds(10).plusMillis(123),
				new DateTimeFor().string("31.12.2020 13:45:10.123"));
	}

	@Test
	public void dateTimeFromUnknownTextIsRefusedAndEmptyTextIsNow() {
		try {
			// 12 characters match no pattern, and the exception message repeats the text.
			new DateTimeFor().string("31-12-2020 1");
			throw new AssertionError("text of unknown length accepted");
		} catch (NoSuchElementException expected) {
			assertTrue(expected.getMessage().contains("31-12-2020 1"));
		}
		final DateTime fixed = at(2021, 3, 4, 5, 6);
		Clock.setFixedNow(fixed);
		// An empty text gives the Clock's current time, here the fixed one.
		assertEquals(fixed, new DateTimeFor().string(""));
	}

	@Test
	public void dateTimeFromFieldsWithAndWithoutDaylightSaving() {
		// Without the flag, 12:30 in July falls in Berlin summer time, with an offset of two
		// hours.
		final DateTime summer = new DateTimeFor().year(2020).month(7).day(1).hour(12).minute(30).build();
		final DateTime standard = new DateTimeFor().year(2020).month(7).day(1).hour(12).minute(30)
				.withoutDaylightSaving().build();

		assertEquals(at(2020, 7, 1, 12, 30), summer);
		assertEquals(2 * Time.MS_HOUR, summer.getZone().getOffset(summer));
		assertEquals(Time.MS_HOUR, standard.getZone().getOffset(standard));
		assertEquals(12, standard.getHourOfDay());
		// withoutDaylightSaving keeps 12:30 on the clock face but uses the one-hour offset. That
		// gives 11:30 UTC against 10:30 UTC, so the instant is one hour later.
		assertEquals(Time.MS_HOUR, standard.getMillis() - summer.getMillis());
	}

	@Test
	public void periodsFromTextAndDurations() {
		// Period(1, 22, 0, 0) is 1 hour 22 minutes.
		assertEquals(new Period(1, 22, 0, 0), new PeriodParser().parseFrom("1 hour 22 minutes"));

		final PeriodInShortFormParser shortForm = new PeriodInShortFormParser();
		assertEquals(new Period(1, 22, 0, 0), shortForm.parseFrom("1h 22min"));
		// Lower-case "m" and "min" both mean minutes, while capital "M" means months and "w"
		// weeks.
		assertEquals(new Period(1, 22, 0, 0), shortForm.parseFrom("1h 22m"));
		assertEquals(Period.months(1).withWeeks(2), shortForm.parseFrom("1M 2w"));
		assertEquals(Period.days(3), shortForm.parseFrom("3d"));

		// 90.5 seconds becomes 1 minute, 30 seconds and 500 milliseconds, with nothing carried
		// into hours.
		assertEquals(new Period(0, 1, 30, 500), PeriodFrom.duration(Amount.valueOf(90.5, SI.SECOND)));
	}

	@Test
	public void metronomEnumeratesFullHoursAndStepsInsideTheInterval() {
		final Interval interval = new Interval(at(2020, 1, 1, 10, 15), at(2020, 1, 1, 13, 0));

		// Only 11:00 and 12:00 are given; 13:00, the end of the interval, is not.
		assertEquals(Arrays.asList(at(2020, 1, 1, 11, 0), at(2020, 1, 1, 12, 0)),
				list(new MetronomFor(interval).atEveryFullHour()));
		// Steps of 75 minutes start at the interval start: 10:15, 11:30 and 12:45. The next step,
		// 14:00, is past the end.
		final Iterable<DateTime> quarters = new MetronomFor(interval).withDuration(Duration.standardMinutes(75));
		assertEquals(Arrays.asList(at(2020, 1, 1, 10, 15), at(2020, 1, 1, 11, 30), at(2020, 1, 1, 12, 45)),
				list(quarters));
		// A second pass over the same iterable gives all three points again, so each iteration
		// starts afresh.
		assertEquals("iterable again", 3, list(quarters).size());

		final Interval fromFullHour = new Interval(at(2020, 1, 1, 10, 0), at(2020, 1, 1, 11, 1));
		// When the start is itself a full hour it is included, and 11:00 falls before the end at
		// 11:01.
		assertEquals(Arrays.asList(at(2020, 1, 1, 10, 0), at(2020, 1, 1, 11, 0)),
				list(new MetronomFor(fromFullHour).atEveryFullHour()));
	}

	@Test
	public void metronomGivesNoFullHourWhenNoneLiesInTheInterval() {
		final Interval interval = new Interval(at(2020, 1, 1, 10, 15), at(2020, 1, 1, 10, 45));

		// 10:15 to 10:45 holds no full hour, which gives an empty list rather than an exception.
		assertEquals(Collections.<DateTime> emptyList(), list(new MetronomFor(interval).atEveryFullHour()));
	}

	@Test
	public void monthAndDayIntervals() {
		final DateTime february = new DateTime(2020, 2, 15, 10, 20, 30, 400);

		// The month interval runs from midnight on the first of the month to midnight on the first
		// of the next.
		assertEquals(new Interval(at(2020, 2, 1, 0, 0), at(2020, 3, 1, 0, 0)), TimeUtil.getMonthsIntervalOf(february));
		// Dates from January 31 to March 2 give January 1 to April 1, covering every month they
		// touch.
		assertEquals(new Interval(at(2020, 1, 1, 0, 0), at(2020, 4, 1, 0, 0)),
				TimeUtil.getMonthsIntervalOf(at(2020, 1, 31, 23, 0), at(2020, 3, 2, 0, 0)));
		assertEquals(at(2020, 2, 1, 0, 0), TimeUtil.getStartOfMonth(february));
		// Clipping January 20 to February 10 to February keeps February 1 to February 10.
		assertEquals(new Interval(at(2020, 2, 1, 0, 0), at(2020, 2, 10, 0, 0)), TimeUtil.constraintIntervalToMonth(
				new Interval(at(2020, 1, 20, 0, 0), at(2020, 2, 10, 0, 0)), february));
		assertEquals(at(2020, 2, 15, 0, 0), TimeUtil.startOfDay(february));
		// endOfDay is the last millisecond of the day, 23:59:59.999.
		assertEquals(new DateTime(2020, 2, 15, 23, 59, 59, 999), TimeUtil.endOfDay(february));
		try {
			// An interval in April does not meet February, so clipping throws.
			TimeUtil.constraintIntervalToMonth(new Interval(at(2020, 4, 1, 0, 0), at(2020, 4, 2, 0, 0)), february);
			throw new AssertionError("disjoint interval accepted");
		} catch (IllegalArgumentException expected) {
			// no intersection
		}
	}

	@Test
	public void sortingDateTimes() {
		final DateTime reference = at(2020, 6, 1, 12, 0);
		final DateTime hourBefore = reference.minusHours(1);
		final DateTime twoHoursAfter = reference.plusHours(2);
		final DateTime minuteAfter = reference.plusMinutes(1);
		final List<DateTime> dates = new ArrayList<DateTime>(Arrays.asList(twoHoursAfter, hourBefore, minuteAfter));

		Collections.sort(dates, new DateTimeComparator());
		assertEquals(Arrays.asList(hourBefore, minuteAfter, twoHoursAfter), dates);

		// Sorting by distance from 12:00 gives one minute after, then one hour before, then two
		// hours after.
		Collections.sort(dates, new NextToDateComparator(reference));
		assertEquals(Arrays.asList(minuteAfter, hourBefore, twoHoursAfter), dates);
		// Two hours before and two hours after are equally far away, so they compare as equal.
		assertEquals(0, new NextToDateComparator(reference).compare(reference.minusHours(2), twoHoursAfter));
	}

	@Test
	public void timelineTextMentionsToday() {
		Clock.setFixedNow(at(2021, 3, 4, 18, 0));
		final SpecificallyMentionTodayDateTimeFormatter formatter = new SpecificallyMentionTodayDateTimeFormatter(
				DateTimeFormat.forPattern("dd.MM.yyyy HH:mm"), new I18N("ungültig"));

		// With now fixed at 18:00 on March 4, any time on that day from midnight on reads "heute"
		// plus the time. Times on other days use the full pattern.
		assertEquals("heute 09:05", formatter.textFor(at(2021, 3, 4, 9, 5)));
		assertEquals("heute 00:00", formatter.textFor(at(2021, 3, 4, 0, 0)));
		assertEquals("05.03.2021 00:00", formatter.textFor(at(2021, 3, 5, 0, 0)));
		assertEquals("03.03.2021 23:59", formatter.textFor(at(2021, 3, 3, 23, 59)));
		// Both null and the epoch instant give the text passed to the I18N object.
		assertEquals("ungültig", formatter.textFor(null));
		assertEquals("ungültig", formatter.textFor(new DateTime(0L)));
	}

	@Test
	public void todayIsMidnightOfTheClockDay() {
		Clock.setFixedNow(at(2021, 3, 4, 18, 30));

		// Today takes midnight of the Clock's day, so a fixed now decides the result.
		assertEquals(at(2021, 3, 4, 0, 0), Today.atMidnight());
	}

	@Test
	public void timeOfDayWrapsAtTwentyFourHours() {
		// 90061000 ms is 25 h 1 min 1 s; the hours wrap past 24, so the text is 01:01:01.
		assertEquals("01:01:01", Time.formatTimeInMilliseconds(90061000));
		// One millisecond short of MS_HOUR times DAY shows 23:59:59, so leftover milliseconds are
		// dropped, not rounded up.
		assertEquals("23:59:59", Time.formatTimeInMilliseconds(Time.MS_HOUR * Time.DAY - 1));
	}

	/**
	 * Copies the points of an iterable into a list so they can be compared with assertEquals.
	 */
	private static List<DateTime> list(final Iterable<DateTime> points) {
		final List<DateTime> result = new ArrayList<DateTime>();
		for (final DateTime point : points) {
			result.add(point);
		}
		return result;
	}
}
