/*
 * Builds joda DateTime values either from fields set through chained setters or by parsing text.
 * build() combines the fields with the zone chosen by buildTimeZone(). string() picks its parse
 * pattern in getFormatFor(), which matches each candidate from getPossibleFormatPatterns() against
 * the text by length alone. Fields left unset keep year 0, January 1st, midnight.
 */
package com.pririto.framework.datetime;

import com.pririto.framework.text.StringUtil;
import com.pririto.framework.timing.Clock;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Tries to simplify creation of DateTime instances from textual representation.
 */
public class DateTimeFor {

	private int year = 0;
	
	private int month = 1;
	
	private int day = 1;
	
	private int hour = 0;
	
	private int minute = 0;
	
	private int second = 0;
	
	private int millisecond = 0;
	
	/**
	 * When false and the default zone has daylight-saving rules, buildTimeZone() swaps in a fixed
	 * zone at the default's standard offset.
	 */
	private boolean daylightSaving = true;
	
	public DateTimeFor year(final int newYear) {
		this.year = newYear;
		return this;
	}
	
	public DateTimeFor month(final int newMonth) {
		this.month = newMonth;
		return this;
	}
	
	public DateTimeFor day(final int newDay) {
		this.day = newDay;
		return this;
	}
	
	public DateTimeFor hour(final int newHour) {
		this.hour = newHour;
		return this;
	}
	
	public DateTimeFor minute(final int newMinute) {
		this.minute = newMinute;
		return this;
	}
	
	public DateTimeFor second(final int newSecond) {
		this.second = newSecond;
		return this;
	}
	
	public DateTimeFor millisecond(final int newMillisecond) {
		this.millisecond = newMillisecond;
		return this;
	}
	
	public DateTimeFor withoutDaylightSaving() {
		this.daylightSaving = false;
		return this;
	}
	
	/**
	 * Out-of-range fields such as month 13, or a local time skipped by a daylight-saving gap, make
	 * the joda constructor throw an IllegalArgumentException.
	 */
	public DateTime build() {
		return new DateTime(
				this.year,
				this.month,
				this.day,
				this.hour,
				this.minute,
				this.second,
				this.millisecond,
				buildTimeZone()
			);
	}
	
	protected DateTimeZone buildTimeZone() {
		final DateTimeZone defaultZone = DateTimeZone.getDefault();
		// A fixed zone has no daylight saving to strip, so it is returned as it is.
		if (defaultZone.isFixed() || this.daylightSaving) {
			return defaultZone;
		}
		// getRawOffset gives the standard offset, so a zone at +01:00 in winter and +02:00 in
		// summer yields a fixed +01:00 all year.
		return DateTimeZone.forOffsetMillis(defaultZone.toTimeZone().getRawOffset());
	}
	
	public DateTime now() {
		return Clock.now();
	}

	public DateTime string(final String representation) {
		// Empty or null text yields the current Clock time rather than an error.
		if (StringUtil.isEmptyOrNull(representation)) {
			return now();
		}
		
		final DateTimeFormatter format = getFormatFor(representation);
		// Null means no pattern has the text's length, e.g. any five-character text.
		if (null == format) {
			throw new NoSuchElementException("Could not find matching datetime pattern for " + representation);
		}
		
		return format.parseDateTime(representation);
	}
	
	/**
	 * Tries to find format pattern fits given literal. Candidates are taken from getPossibleFormatPatterns().
	 */
	protected DateTimeFormatter getFormatFor(final String representation) {
		DateTimeFormatter result = null;
		for (final String pattern : getPossibleFormatPatterns()) {
			// Every candidate is visited, and their lengths all differ, so the result is the one
			// matching pattern or null.
			result = returnIfPossible(pattern, representation, result);
		}
		return result;
	}

	/**
	 * The lengths are 4, 7, 10, 16, 19, 23, 8, 14, 17 and 21 characters; getFormatFor tells
	 * patterns apart only by these.
	 */
	protected Iterable<String> getPossibleFormatPatterns() {
		final List<String> result = new ArrayList<String>();
		result.add("yyyy");
		result.add("MM.yyyy");
		result.add("dd.MM.yyyy");
		result.add("dd.MM.yyyy HH:mm");
		result.add("dd.MM.yyyy HH:mm:ss");
		result.add("dd.MM.yyyy HH:mm:ss.SSS");
		result.add("dd.MM.yy");
		result.add("dd.MM.yy HH:mm");
		result.add("dd.MM.yy HH:mm:ss");
		result.add("dd.MM.yy HH:mm:ss.SSS");
		return result;
	}

	protected DateTimeFormatter returnIfPossible(final String pattern, final String representation,
			final DateTimeFormatter current) {
		// Only lengths are compared, so any ten-character text selects "dd.MM.yyyy"; content that
		// does not fit fails later in parseDateTime.
		if (pattern.length() == representation.length()) {
			return DateTimeFormat.forPattern(pattern);
		}
		return current;
	}
	
}
