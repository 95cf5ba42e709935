package com.pririto.framework.datetime;

import org.joda.time.Period;
import org.joda.time.format.PeriodFormat;

public class PeriodParser {

	/**
	 * Parses the text with joda's default period format.
	 */
	public Period parseFrom(final String text) {
		// Expects English words such as "1 hour 22 minutes"; unparseable text throws
		// IllegalArgumentException.
		return PeriodFormat.getDefault().parsePeriod(text);
	}
	
}
