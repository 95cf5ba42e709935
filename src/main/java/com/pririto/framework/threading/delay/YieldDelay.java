/*
 * Every hook only calls Thread.yield, offering the processor to other threads rather than
 * sleeping.
 */
package com.pririto.framework.threading.delay;

public class YieldDelay extends Delay
{

	@Override
	public void performLeading()
	{
		Thread.yield();
	}

	@Override
	public void performComplete()
	{
		Thread.yield();
	}

	@Override
	public void performTrailing()
	{
		Thread.yield();
	}
}
