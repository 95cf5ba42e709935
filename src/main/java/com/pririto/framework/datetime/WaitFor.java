package com.pririto.framework.datetime;

import com.pririto.framework.threading.PriritoThread;

import javax.measure.quantity.Duration;
import javax.measure.unit.SI;

import org.jscience.physics.amount.Amount;

/**
 * Represents the duration of time to wait.
 */
public class WaitFor {

	/**
	 * Zero never delays.
	 */
	public static final WaitFor NOTHING = new WaitFor(0L);

	private final long milliseconds;

	public WaitFor(final long milliseconds) {
		this.milliseconds = milliseconds;
	}

	public long inMillis() {
		return this.milliseconds;
	}

	public Amount<Duration> asDurationAmount() {
		return Amount.valueOf(inMillis(), SI.MILLI(SI.SECOND));
	}

	public WallclockTimeout asTimeout() {
		// A wall clock timeout, so its deadline does not depend on Clock.
		return new WallclockTimeout(asDurationAmount());
	}

	/**
	 * Will perform required delay, if needed.
	 * Nothing happens if the delay is not positive.
	 */
	public void perform() {
		if (this.isDelaying()) {
			PriritoThread.performDelay(inMillis());
		}
	}

	public boolean isDelaying() {
		// Zero and negative waits do not delay, so an overdue MinimalDelay trigger returns at
		// once.
		return 0L < this.milliseconds;
	}

}
