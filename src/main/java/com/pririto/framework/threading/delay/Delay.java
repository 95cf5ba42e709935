package com.pririto.framework.threading.delay;

import javax.measure.Measurable;
import javax.measure.quantity.Duration;
import javax.measure.unit.SI;

/**
 * Is used as interceptor inside loops.
 * 
 * 
 */
public abstract class Delay
{

	/**
	 * Does some action before any other happens within iteration.
	 * 
	 * Allows delegating user responsibility.
	 * 
	 */
	public abstract void performLeading();

	/**
	 * Does some action after any other happens within iteration.
	 * 
	 * Allows delegating user responsibility.
	 * 
	 */
	public abstract void performTrailing();

	/**
	 * Does full action even if 'enough' action should ignore the request.
	 * 
	 * Allows delegating user responsibility.
	 * 
	 */
	public abstract void performComplete();

	/**
	 * Converts any duration unit to whole milliseconds, e.g. 1.5 SECOND gives 1500, so subclasses
	 * can store plain long values.
	 */
	public static final long inMilliseconds(final Measurable<Duration> timespan)
	{
		return timespan.longValue(SI.MILLI(SI.SECOND));
	}
}
