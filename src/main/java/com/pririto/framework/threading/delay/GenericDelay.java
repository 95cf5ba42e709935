package com.pririto.framework.threading.delay;

import com.pririto.framework.threading.PriritoThread;

import javax.measure.Measurable;
import javax.measure.quantity.Duration;

/**
 * <p>
 * Use {@link javax.measure.unit} library to formulate time, e.g.:
 * <ul>
 * <li>#(1500, MILLI(SECOND))
 * <li>#(1.5, SECOND)
 * </ul>
 * 
 */
public class GenericDelay extends Delay
{

	private final long leading;

	private final long trailing;

	/**
	 * Both spans are converted to milliseconds once, at construction.
	 */
	public GenericDelay(final Measurable<Duration> leading,
	    final Measurable<Duration> trailing)
	{
		this(inMilliseconds(leading), inMilliseconds(trailing));
	}

	public GenericDelay(final long leading, final long trailing)
	{
		this.leading = leading;
		this.trailing = trailing;
	}

	@Override
	public void performLeading()
	{
		sleep(this.leading);
	}

	@Override
	public void performTrailing()
	{
		sleep(this.trailing);
	}

	/**
	 * Calls the overridable phases, so a subclass that empties one phase also drops it here.
	 */
	@Override
	public void performComplete()
	{
		performLeading();
		performTrailing();
	}

	/**
	 * Sleeps the given timespan.
	 * 
	 */
	public static final void sleep(final Measurable<Duration> timespan)
	{
		sleep(inMilliseconds(timespan));
	}

	/**
	 * Sleeps the given delay in milliseconds.
	 * 
	 */
	public static final void sleep(final long milliseconds)
	{
		PriritoThread.performDelay(milliseconds);
	}

	/**
	 * Only yields the current thread. It does not sleep and ignores the configured spans.
	 */
	public final void yield()
	{
		Thread.yield();
	}
	
}
