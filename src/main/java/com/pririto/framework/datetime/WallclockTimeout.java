package com.pririto.framework.datetime;

import javax.measure.quantity.Duration;

import org.joda.time.DateTime;
import org.jscience.physics.amount.Amount;

/**
 * Just like {@link Timeout} but
 * the current timepoint is not taken from
 * {@link com.pririto.framework.timing.Clock}, instead the real
 * system time is used.
 */
public class WallclockTimeout extends Timeout {

	public WallclockTimeout(final Amount<Duration> duration) {
		super(duration);
	}
	
	@Override
	protected DateTime getNow() {
		// System time in the default zone, independent of whatever Clock.now() returns.
		return new DateTime();
	}
	
}
