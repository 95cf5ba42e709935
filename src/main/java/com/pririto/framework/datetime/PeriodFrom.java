/*
 * Converts a JScience duration amount into a joda Period by taking its value in whole
 * milliseconds.
 */
package com.pririto.framework.datetime;

import javax.measure.quantity.Duration;
import javax.measure.unit.SI;

import org.joda.time.Period;
import org.joda.time.ReadablePeriod;
import org.jscience.physics.amount.Amount;

public final class PeriodFrom {

	private PeriodFrom() {
	}
	
	public static ReadablePeriod duration(final Amount<Duration> duration) {
		return new Period(duration.longValue(SI.MILLI(SI.SECOND)));
	}
	
}
