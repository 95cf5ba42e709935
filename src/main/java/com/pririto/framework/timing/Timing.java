/*
 * Starts a DelayMeasurer on construction, so timing runs from creation; stopAndReport stops it and
 * logs getReportMessage at debug level, which subclasses override to change the format.
 */
package com.pririto.framework.timing;

import com.pririto.framework.logging.LoggedObject;

public class Timing extends LoggedObject
{

	private final DelayMeasurer delay;
	private String name;

	public Timing()
	{
		// Without a name, the creation time in milliseconds serves as the name.
		this(String.valueOf(System.currentTimeMillis()));
	}

	public Timing(final String name)
	{
		this.name = name;
		this.delay = new DelayMeasurer();
	}

	public void stop()
	{
		this.delay.stop();
	}

	public void stopAndReport()
	{
		stop();
		getLogger().debug(getReportMessage());
	}

	public void stopAndReport(final String newName)
	{
		this.name = newName;
		stopAndReport();
	}

	protected DelayMeasurer getDelay()
	{
		return this.delay;
	}

	public String getName()
	{
		return this.name;
	}

	public String getReportMessage()
	{
		final StringBuilder buffer = new StringBuilder();
		buffer.append(getName());
		buffer.append(" took ");
		buffer.append(getDelay().getReadableShowtime());
		return buffer.toString();
	}

}
