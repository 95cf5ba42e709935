/*
 * Static time helpers that format 'now' or a given Date through fresh formats from
 * DateFormatProvider, and read wall-clock or monotonic milliseconds. Every 'now' here passes
 * through now(), which returns the fixed DateTime while setFixedNow holds one, so tests can freeze
 * all formatted output; clearFixation, or setting null, brings back the live clock.
 */
package com.pririto.framework.timing;

import com.pririto.framework.logging.LoggedObject;

import java.text.DateFormat;
import java.util.Date;

import org.joda.time.DateTime;

public final class Clock extends LoggedObject
{

	private static final double NANOS_IN_MILLI = 1000000;

	private Clock()
	{
	}

	/**
	 * FULL year string: YYYY
	 * 
	 */
	public static String getFullYearString()
	{
		return DateFormatProvider.getFullYearFormat().format(nowAsDate());
	}

	/**
	 * HALF year string: YY
	 * 
	 */
	public static String getShortYearString()
	{
		return DateFormatProvider.getHalfYearFormat().format(nowAsDate());
	}

	public static String getYearString()
	{
		return getFullYearString();
	}

	public static DateFormat getTimeIndexFormat()
	{
		return DateFormatProvider.getStandardIndexFormat();
	}

	public static String getTimeIndexString()
	{
		return getTimeIndexFormat().format(nowAsDate());
	}

	public static String getTimeIndexString(final Date date)
	{
		return getTimeIndexFormat().format(date);
	}

	public static String getFullIndexString()
	{
		return getFullIndexStringFor(nowAsDate());
	}

	public static String getFullIndexStringFor(final Date date)
	{
		return DateFormatProvider.getFullIndexFormat().format(date);
	}

	/**
	 * @see System#currentTimeMillis()
	 */
	public static long getTimeInMilliseconds()
	{
		return System.currentTimeMillis();
	}

	public static long getHighPrecisionRelativeMilliseconds()
	{
		return getMillisecondsFromNanoseconds(System.nanoTime());
	}

	private static long getMillisecondsFromNanoseconds(
	    final long relativeNanoTime)
	{
		// Divides as a double, so the cast truncates toward zero: 2,500,000 ns gives 2.5, then 2
		// ms. The nanoTime origin is arbitrary, so only the difference between two results means
		// anything.
		return (long) (relativeNanoTime / NANOS_IN_MILLI);
	}

	public static String getDateTimeString()
	{
		return getDateTimeStringFor(nowAsDate());
	}

	public static String getDateTimeStringFor(final Date time)
	{
		return DateFormatProvider.getStandardDateTimeFormat().format(time);
	}

	/**
	 * Converts current system date.
	 * 
	 */
	public static String getDateString()
	{
		return DateFormatProvider.getStandardDateFormat().format(nowAsDate());
	}

	public static Date nowAsDate()
	{
		return now().toDate();
	}

	/**
	 * Volatile, so a fixation set on one thread is seen by readers on other threads; null means
	 * the live clock.
	 */
	private static volatile DateTime fixedNow;

	/**
	 * Fixes the point in time returned as 'now'.
	 * 
	 * @param newNow timepoint to be used as 'now' (null clears the fixation).
	 */
	public static void setFixedNow(final DateTime newNow)
	{
		fixedNow = newNow;
	}

	public static void clearFixation()
	{
		setFixedNow(null);
	}

	public static DateTime now()
	{
		if (null == fixedNow)
		{
			// A new DateTime reads the current system time in the default zone on each call.
			return new DateTime();
		}
		else
		{
			return fixedNow;
		}
	}

}
