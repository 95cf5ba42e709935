/*
 * Holds the pattern strings for dates, times, years and sortable indexes, each offered both as a
 * java.text DateFormat and as a Joda DateTimeFormatter, so both APIs render identical text. Each
 * DateFormat getter builds a new SimpleDateFormat per call, so no instance is handed to two
 * callers; SimpleDateFormat keeps mutable state while formatting, whereas Joda formatters are
 * immutable.
 */
package com.pririto.framework.timing;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public final class DateFormatProvider
{

	/*
	 * Pattern for date & time
	 */
	private static final String STANDARD_DATE_TIME_PATTERN = "dd.MM.yyyy HH:mm:ss";
	/*
	 * Pattern for date & time
	 */
	public static final String MINUTE_PRECISE_DATE_TIME_PATTERN = "dd.MM.yyyy HH:mm";

	/*
	 * Pattern for date
	 */
	private static final String STANDARD_DATE_PATTERN = "dd.MM.yyyy";

	/**
	 * Digits run from year down to second with fixed widths, so index strings sort lexically in
	 * time order.
	 */
	private static final String STANDARD_INDEX_PATTERN = "yyyyMMddHHmmss";
	/**
	 * Appends a dot and three millisecond digits, so stamps inside one second still order by
	 * millisecond.
	 */
	private static final String FULL_INDEX_PATTERN = STANDARD_INDEX_PATTERN + ".SSS";

	/**
	 * yy yields the last two digits of the year, yyyy the full four-digit year.
	 */
	private static final String HALF_YEAR_PATTERN = "yy";
	private static final String FULL_YEAR_PATTERN = "yyyy";

	private DateFormatProvider()
	{
		// not instantiatable
	}

	// Date & Time
	public static DateFormat getStandardDateTimeFormat()
	{
		return new SimpleDateFormat(STANDARD_DATE_TIME_PATTERN);
	}

	public static DateTimeFormatter getStandardDateTimeFormatter()
	{
		return DateTimeFormat.forPattern(STANDARD_DATE_TIME_PATTERN);
	}

	// Date
	public static DateFormat getStandardDateFormat()
	{
		return new SimpleDateFormat(STANDARD_DATE_PATTERN);
	}

	public static DateTimeFormatter getStandardDateFormatter()
	{
		return DateTimeFormat.forPattern(STANDARD_DATE_PATTERN);
	}

	public static DateFormat getStandardIndexFormat()
	{
		return new SimpleDateFormat(STANDARD_INDEX_PATTERN);
	}

	public static DateTimeFormatter getStandardIndexFormatter()
	{
		return DateTimeFormat.forPattern(STANDARD_INDEX_PATTERN);
	}

	public static DateFormat getFullYearFormat()
	{
		return new SimpleDateFormat(FULL_YEAR_PATTERN);
	}

	public static DateTimeFormatter getFullYearFormatter()
	{
		return DateTimeFormat.forPattern(FULL_YEAR_PATTERN);
	}

	public static DateFormat getHalfYearFormat()
	{
		return new SimpleDateFormat(HALF_YEAR_PATTERN);
	}

	public static DateTimeFormatter getHalfYearFormatter()
	{
		return DateTimeFormat.forPattern(HALF_YEAR_PATTERN);
	}

	public static DateFormat getFullIndexFormat()
	{
		return new SimpleDateFormat(FULL_INDEX_PATTERN);
	}

	public static DateTimeFormatter getFullIndexFormatter()
	{
		return DateTimeFormat.forPattern(FULL_INDEX_PATTERN);
	}

	public static DateFormat getMinutePreciseDateTimeFormat()
	{
		return new SimpleDateFormat(MINUTE_PRECISE_DATE_TIME_PATTERN);
	}

	public static DateTimeFormatter getMinutePreciseDateTimeFormatter()
	{
		return DateTimeFormat.forPattern(MINUTE_PRECISE_DATE_TIME_PATTERN);
	}
}
