/*
 * Logs the start and stop of a named task and times it with NanoSecondReportingTiming; stop needs
 * an earlier start, because the timing exists only after start.
 */
package com.pririto.framework.timing;

import com.pririto.framework.logging.LoggedObject;

public class TimedWork extends LoggedObject
{

	private final String name;
	private Timing timing;

	public TimedWork(final String name)
	{
		this.name = name;
	}

	public TimedWork start()
	{
		getLogger().info(this.name + " started");
		this.timing = new NanoSecondReportingTiming(this.name);
		return this;
	}

	public void stop()
	{
		this.timing.stopAndReport();
		getLogger().info(this.name + " stopped");
	}
}
