package com.pririto.framework.datetime;

import java.io.Serializable;
import java.util.Comparator;

import org.joda.time.DateTime;
import org.joda.time.Duration;

/**
 * Allows to sort a list of DateTime-instances starting with the ones closest to it.
 * 
 * This is useful for certain kind of scheduling tasks.
 */
public class NextToDateComparator implements Comparator<DateTime>, Serializable {

	private static final long serialVersionUID = -7944435587209852051L;

	private final DateTime referenceDate;
	
	public NextToDateComparator(final DateTime referenceDate) {
		this.referenceDate = referenceDate;
	}
	
	@Override
	public int compare(final DateTime date1, final DateTime date2) {
		// Distance ignores direction; dates equally far before and after the reference compare as
		// equal.
		return absoluteDurationToReference(date1).compareTo(absoluteDurationToReference(date2));
	}
	
	private Duration absoluteDurationToReference(final DateTime date) {
		return absoluteDurationBetween(date, this.referenceDate);
	}
	
	public static Duration absoluteDurationBetween(final DateTime date1, final DateTime date2) {
		// Putting the earlier date first keeps the duration non-negative.
		if (date1.isBefore(date2)) {
			return new Duration(date1, date2);
		}
		return new Duration(date2, date1);
	}

}
