/*
 * Reports the elapsed time in seconds as a raw double, dividing the measured nanoseconds by 1e9:
 * 1,500,000,000 ns prints as 1.5.
 */
package com.pririto.framework.timing;

public class NanoSecondReportingTiming extends Timing
{

	public NanoSecondReportingTiming()
	{
		super();
	}

	public NanoSecondReportingTiming(final String name)
	{
		super(name);
	}

	@Override
	public String getReportMessage()
	{
		final StringBuilder buffer = new StringBuilder();
		buffer.append(getName());
		buffer.append(" took: ");
		buffer.append(getDelay().getDelay() / 1000000000.0);
		return buffer.toString();
	}

}
