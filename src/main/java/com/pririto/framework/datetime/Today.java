package com.pririto.framework.datetime;

import com.pririto.framework.timing.Clock;

import org.joda.time.DateMidnight;
import org.joda.time.DateTime;

/**
 *  Allows easy access to different ways of days, with precise definitions given.
 */
public final class Today {

	private Today() {
	}
	
	/**
	 * Retrieves current date at midnight.
	 */
	public static DateTime atMidnight() {
		// Midnight that starts the current Clock day, in the zone of Clock.now().
		return new DateMidnight(Clock.now()).toDateTime();
	}
	
}
