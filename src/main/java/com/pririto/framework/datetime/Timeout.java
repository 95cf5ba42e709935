package com.pririto.framework.datetime;

import com.pririto.framework.timing.Clock;

import javax.measure.quantity.Duration;

import org.joda.time.DateTime;
import org.joda.time.ReadablePeriod;
import org.jscience.physics.amount.Amount;

/**
 * Allows to wait for timeout until some {@link TimeConstrainedCheck} becomes
 * true.
 */
public class Timeout {

	public interface TimeConstrainedCheck {
		/**
		 * Check something again.
		 * 
		 * May i.e. assert a method response.
		 * 
		 * @return Returns <code>true</code> if the expected result has come
		 *         else it returns <code>false</code>.
		 */
		boolean performAgain();
	}

	private final ReadablePeriod maximalWait;

	public Timeout(final Amount<Duration> duration) {
		// The duration is converted once into a period.
		this.maximalWait = PeriodFrom.duration(duration);
	}

	/**
	 * Applies this timeout to the given {@link TimeConstrainedCheck}.
	 * 
	 * The check will be repeated until the check returns <code>true</code> or
	 * the time is exceeded.
	 * 
	 * @return Returns <code>true</code> if the expected result has come in the
	 *         timeout period else it returns <code>false</code>.
	 */
	public boolean applyOn(final TimeConstrainedCheck check) {
		// The start is read once; the deadline is always measured from it.
		final DateTime start = getNow();

		// Busy loop with no pause between checks. A zero wait returns false without running the
		// check.
		while (getNow().isBefore(start.plus(this.maximalWait))) {
			final boolean isFulfilled = check.performAgain();
			// A check begun before the deadline that finishes after it still counts as success.
			if (isFulfilled) {
				return true;
			}
		}

		return false;
	}

	@Override
	public String toString() {
		return this.maximalWait.toString();
	}

	protected DateTime getNow() {
		return Clock.now();
	}
}
