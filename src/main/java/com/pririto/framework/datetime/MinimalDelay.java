/*
 * Enforces a minimum gap between successive trigger() calls by sleeping for whatever remains of
 * the delay since the last trigger, then recording the current Clock time. The first call never
 * waits.
 */
package com.pririto.framework.datetime;

import com.pririto.framework.timing.Clock;

import javax.measure.quantity.Duration;
import javax.measure.unit.SI;

import org.jscience.physics.amount.Amount;

/**
 * Makes sure that, each time trigger() is called,
 * a minimal delay is kept to some other code.
 */
public class MinimalDelay {

	private final long milliseconds;
	
	private long lastTrigger;
	
	public MinimalDelay(final long milliseconds) {
		this.milliseconds = milliseconds;
		// Long.MIN_VALUE is the never-triggered marker that wasTriggeredBefore checks.
		this.lastTrigger = Long.MIN_VALUE;
	}
	
	public MinimalDelay(final Amount<Duration> delay) {
		this(delay.longValue(SI.MILLI(SI.SECOND)));
	}
	
	public static MinimalDelay of(final long milliseconds) {
		return new MinimalDelay(milliseconds);
	}
	
	public void trigger() {
		final WaitFor wait = getWaitRightNow();
		wait.perform();
		adjustTriggerToNow();
	}

	public void adjustTriggerToNow() {
		this.lastTrigger = getNowInMilliseconds();
	}
	
	protected long getNowInMilliseconds() {
		return Clock.now().getMillis();
	}
	
	protected boolean wasTriggeredBefore() {
		return Long.MIN_VALUE != this.lastTrigger;
	}
	
	public WaitFor getWaitRightNow() {
		if (!wasTriggeredBefore()) {
			return WaitFor.NOTHING;
		}
		
		final long delta = this.getNowInMilliseconds() - this.lastTrigger;
		// With a delay of 500 ms and 200 ms since the last trigger, the wait is 300 ms; beyond 500
		// ms the value is negative and WaitFor.perform skips it.
		return new WaitFor(this.milliseconds - delta);
	}
	
}
