package com.pririto.framework.threading.delay;

/**
 * Every phase returns at once, for loops that need no pause between iterations.
 */
public class NoDelay extends Delay
{
	@Override
	public void performLeading()
	{
		// Intentionally empty
	}

	@Override
	public void performComplete()
	{
		// Intentionally empty
	}

	@Override
	public void performTrailing()
	{
		// Intentionally empty
	}
}
