package com.pririto.framework.timing;

import com.pririto.framework.datetime.Time;
import com.pririto.framework.text.buffer.ChunkBuffer;
import com.pririto.framework.text.buffer.DirectChunkBuffer;
import com.pririto.framework.text.transformation.Fillup;

/**
 * Measures elapsed nanoseconds from a start point. A value of -1 in nanoEnd means not stopped.
 */
public class DelayMeasurer
{

	private final long nanoStart;
	private long nanoEnd;

	/**
	 * Does start with 'now'.
	 * 
	 */
	public DelayMeasurer()
	{
		this(getCurrentNanoTime());
	}

	/**
	 * The start must be a System.nanoTime value, since every delta is taken against it.
	 */
	public DelayMeasurer(final long startingNanos)
	{
		this.nanoStart = startingNanos;
		this.nanoEnd = -1;
	}

	protected static long getCurrentNanoTime()
	{
		return System.nanoTime();
	}

	/**
	 * Peeks delay in nanoseconds. This call does not prevent from further use
	 * of the observer, as it does in {@link #stop()}.
	 * 
	 */
	public long peek()
	{
		// Works both before and after stop and changes no state.
		return getDelta(getCurrentNanoTime());
	}

	private long getDelta(final long endingNanos)
	{
		return (endingNanos - this.nanoStart);
	}

	public long stop()
	{
		// A second stop replaces the end time, so the delay always runs from the original start to
		// the latest stop.
		this.nanoEnd = getCurrentNanoTime();
		return getDelay();
	}

	public long getDelay()
	{
		if (!isStopped())
		{
			return -1;
		}
		return getDelta(this.nanoEnd);
	}

	public boolean isStopped()
	{
		return (-1 != this.nanoEnd);
	}

	public String getReadableShowtime()
	{
		if (getDelay() < 0)
		{
			return "<n/a>";
		}
		else
		{
			final ChunkBuffer buffer = new DirectChunkBuffer(",");
			buffer.add(Time.formatTimeInMilliseconds(getMillisecondDelay()));
			// The second chunk is the millisecond remainder padded to three digits: 1234 ms gives
			// "234".
			buffer.add(Fillup.leadingWith("0", 3, String.valueOf(getMillisecondDelay() % Time.MS_SECOND)));
			return buffer.toString();
		}
	}

	/**
	 * Note that this is 0 in case currently running.
	 * 
	 */
	public long getMillisecondDelay()
	{
		// Integer division truncates, so -1 while running becomes 0, and 1,999,999 ns gives 1.
		return getDelay() / 1000000;
	}
}
