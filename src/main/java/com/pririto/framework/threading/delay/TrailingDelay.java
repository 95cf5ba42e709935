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
public class TrailingDelay extends GenericDelay
{

	public TrailingDelay(final Measurable<Duration> trailing)
	{
		this(inMilliseconds(trailing));
	}

	/**
	 * The leading span is zero and performLeading is empty, so performComplete sleeps only the
	 * trailing span.
	 */
	public TrailingDelay(final long delay)
	{
		super(0, delay);
	}

	@Override
	public void performLeading()
	{
		// Intentionally empty
	}

}
