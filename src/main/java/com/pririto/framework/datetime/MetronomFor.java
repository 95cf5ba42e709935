package com.pririto.framework.datetime;

import java.util.Iterator;
import java.util.NoSuchElementException;

import org.joda.time.DateTime;
import org.joda.time.Duration;
import org.joda.time.Hours;
import org.joda.time.Interval;

/**
 * Helps to induce some metronom like behaviour to some part of code.
 * Predominantly meant to make loops clearer.
 */
public class MetronomFor {

	private final Interval interval;
	
	public MetronomFor(final Interval interval) {
		this.interval = interval;
	}
	
	/**
	 * Creates an iterable enumerating full hours starting with
	 * the next full hour lying in this instance's interval.
	 */
	public Iterable<DateTime> atEveryFullHour() {
		return withDuration(Hours.ONE.toStandardDuration(), untilNextHour(interval.getStart()));
	}
	
	/**
	 * Determines time to next full hour, starting at timepoint.
	 */
	protected Duration untilNextHour(final DateTime timepoint) {
		// An exact full hour gets no offset, so it is kept instead of skipped.
		if (	0 == timepoint.getMinuteOfHour()
			&&	0 == timepoint.getSecondOfMinute()
			&&	0 == timepoint.getMillisOfSecond()
		) {
			return Duration.ZERO;
		}
		
		// Example: 10:15:30.250 gives 11:00:00.000, a duration of 44 min 29.750 s.
		final DateTime nextFullHour = timepoint
				.plusHours(1)
				.withMinuteOfHour(0)
				.withSecondOfMinute(0)
				.withMillisOfSecond(0);
		return new Duration(timepoint, nextFullHour);
	}
	
	/**
	 * Will create an iterator enumerating all time-points in this instance's 
	 * interval, starting with its beginning.
	 */
	public Iterable<DateTime> withDuration(final Duration duration) {
		return this.withDuration(duration, Duration.ZERO);
	}
	
	/**
	 * Will create an iterator enumerating all time-points in this instance's
	 * interval, starting with start of interval and adding initialOffset.
	 */
	protected Iterable<DateTime> withDuration(final Duration duration, final Duration initialOffset) {
		return new Iterable<DateTime>() {
			@Override
			public Iterator<DateTime> iterator() {
				// Each iterator starts afresh from the start, so the iterable can be traversed
				// repeatedly.
				return new Timepoints(interval.getStart().plus(initialOffset), interval.getEnd(), duration);
			}
		};
	}
	
	/**
	 * Helper class, able to iterate over timepoints.
	 */
	private class Timepoints implements Iterator<DateTime> {

		private final DateTime end;
		
		private final Duration advance;
		
		private DateTime current;
		
		public Timepoints(final DateTime start, final DateTime end, final Duration advance) {
			// A first point at or past end lies outside the interval and is not produced.
			this.current = start.isBefore(end) ? start : null;
			this.end = end;
			this.advance = advance;
		}
		
		@Override
		public boolean hasNext() {
			// A null current marks exhaustion.
			return (null != this.current);
		}

		protected DateTime nextTimepoint() {
			// The advance must be positive; with zero or negative steps the next point is never
			// past end, so iteration never stops.
			return this.current.plus(this.advance);
		}
		
		protected boolean isBeforeEnd(final DateTime date) {
			return date.isBefore(this.end);
		}
		
		@Override
		public DateTime next() {
			if (null == this.current) {
				throw new NoSuchElementException("No more timepoints before " + this.end);
			}
			
			// The end is exclusive: no point equal to or after end is produced.
			final DateTime next = nextTimepoint();
			final DateTime result = this.current;
			this.current = null;
			
			if (isBeforeEnd(next)) {
				this.current = next;
			}
			
			return result;
		}

		@Override
		public void remove() {
			throw new UnsupportedOperationException("remove is not supported by " + this.getClass().getName());
		}
		
	}
	
}
