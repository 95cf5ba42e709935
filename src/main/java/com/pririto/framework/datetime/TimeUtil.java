package com.pririto.framework.datetime;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Interval;
import org.joda.time.Months;

public final class TimeUtil {
	private TimeUtil() {
		// Avoid instantiation
	}

	/**
	 * Gives the interval representing supplied month.
	 * 
	 * @param month - any date of month
	 * @return interval representing month
	 */
	static public Interval getMonthsIntervalOf(final DateTime month) {
		final DateTime startOfMonth = getStartOfMonth(month);
		// Uses the month's actual length, so the end is the next month's start, exclusive.
		return Months.months(1)
						.toPeriod()
						.toDurationFrom(startOfMonth)
						.toIntervalFrom(startOfMonth);
	}

	/**
	 * Gives an interval containing all months from the first month to the last
	 * month.
	 * 
	 * @param firstMonth - any date in the first month
	 * @param lastMonth - any date in the last month
	 */
	static public Interval getMonthsIntervalOf(final DateTime firstMonth, final DateTime lastMonth) {
		final DateTime startOfMonth = getStartOfMonth(firstMonth);
		// monthsBetween counts whole months between the two starts; plus one includes the last
		// month. Example: January and March give 3 months.
		return Months.monthsBetween(startOfMonth, getStartOfMonth(lastMonth))
						.plus(1)
						.toPeriod()
						.toDurationFrom(startOfMonth)
						.toIntervalFrom(startOfMonth);
	}

	static public DateTime getStartOfMonth(final DateTime month) {
		// Midnight of the first day, in the date's own zone.
		return month.withDayOfMonth(1).withMillisOfDay(0);
	}

	/**
	 * Constrains interval to the month the given date lies in
	 * 
	 * @param limitInterval - interval to limit
	 * @param month - month to limit to
	 */
	static public Interval constraintIntervalToMonth(final Interval limitInterval, final DateTime month) {
		final Interval monthInterval = getMonthsIntervalOf(month);
		return getIntersectionOf(limitInterval, monthInterval);
	}

	/**
	 * Gives the intersection of the two given intervals
	 * 
	 * @param interval1 the first interval
	 * @param interval2 the second interval
	 * 
	 * @return the intersection of the two given intervals
	 */
	private static Interval getIntersectionOf(final Interval interval1, final Interval interval2) {
		// Later start and earlier end; for disjoint intervals end falls before start and Interval
		// throws IllegalArgumentException.
		return new Interval(max(interval1.getStart(), interval2.getStart()),
							min(interval1.getEnd(), interval2.getEnd()));
	}

	private static DateTime max(final DateTime t1, final DateTime t2) throws IllegalArgumentException {
		// Null endpoints are rejected with IllegalArgumentException.
		checkParametersForNull(t1, t2);

		if (t1.isBefore(t2)) {
			return t2;
		} else {
			return t1;
		}
	}

	private static DateTime min(final DateTime t1, final DateTime t2) throws IllegalArgumentException {
		checkParametersForNull(t1, t2);

		if (t1.isAfter(t2)) {
			return t2;
		} else {
			return t1;
		}
	}

	private static void checkParametersForNull(final Object... params) {
		for (final Object param : params) {
			if (null == param) {
				throw new IllegalArgumentException("Given parameters must not be null");
			}
		}
	}

	/**
	 * The millisecond of day of the given DateTime set to 0
	 * 
	 * @return the start of day of the given DateTime
	 */
	public static DateTime startOfDay(final DateTime day) {
		return day.withMillisOfDay(0);
	}

	/**
	 * Get the end of day of the given DateTime
	 * 
	 * @return the end of day of the given DateTime
	 */
	public static DateTime endOfDay(final DateTime day) {
		// One millisecond before the next day's start, for example 23:59:59.999 on an ordinary
		// day.
		return startOfDay(day).plus(Days.ONE).minus(1L);
	}
}
