package com.pririto.framework.threading.delay;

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
public class LeadingDelay extends GenericDelay
{

	public LeadingDelay(final Measurable<Duration> leading)
	{
		this(inMilliseconds(leading));
	}

	/**
	 * The trailing span is zero and performTrailing is empty, so performComplete sleeps only the
	 * leading span.
	 */
	public LeadingDelay(final long delay)
	{
		super(delay, 0);
	}

	@Override
	public void performTrailing()
	{
		// Intentionally empty
	}

}
