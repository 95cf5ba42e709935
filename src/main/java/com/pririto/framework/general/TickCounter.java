package com.pririto.framework.general;

import com.pririto.framework.listener.ListListenerHandler;
import com.pririto.framework.listener.Notifier;
import com.pririto.framework.maths.Percent;
import com.pririto.framework.threading.ThreadLock;

/**
 * Threadsafe class for the support of arithmetic calculation with a limited
 * result range.
 * <p>
 * This Object should be used whenever just numbers are incremented - to
 * calculate percentage-values, to count the average number of something done or
 * to calculate the percentage of something done.
 */
public class TickCounter {

	/**
	 * Not checked: with a maximum of 0 or less, every tick overflows.
	 */
	private final int maximalTicks;

	private int currentTicks;

	private final ListListenerHandler<TickListener> tickListeners;

	/**
	 * Tightened lock - we must assure, that the parallel changes to
	 * currentTicks are synchronized.
	 */
	private final ThreadLock tickLock;

	/**
	 * Creates a Tick-Counter with the want maximal ticks as parameter `count`.
	 * The current tick count is initialized to `0`.
	 * 
	 * @param count
	 *            The want maximum.
	 */
	public TickCounter(final int count) {
		this.maximalTicks = count;
		this.tickListeners = new ListListenerHandler<TickListener>();
		this.currentTicks = 0;
		this.tickLock = new ThreadLock();
	}

	/**
	 * This counter is created at `start` and has the given `maximum`.
	 */
	public TickCounter(final int maximum, final int start) {
		this(maximum);
		// The start value is not checked against the maximum. A start at or above the maximum
		// overflows on the next tick.
		this.currentTicks = start;
	}

	/**
	 * Adds one tick and notifies the listeners. When the maximum is reached,
	 * the current ticks are reset to `0`.
	 * 
	 * @return whether the counter overflowed
	 */
	public boolean addTick() {
		boolean isOverflown;
		synchronized (tickLock) {
			// Example with a maximum of 3: ticks give 1, 2, then 0 together with an overflow.
			this.currentTicks++;
			isOverflown = this.handleOverflow();
			// Listeners are notified under the lock, after any reset. The tick notification always
			// comes before the overflow notification, and listeners can call getCurrentTicks from
			// the same thread without blocking.
			this.notifyListenersOfTick();
			if (isOverflown) {
				this.notifyListenersOfOverflow();
			}
		}
		return isOverflown;
	}

	/**
	 * Does an overflow, if enough ticks were counted.
	 * 
	 * @return whether ticks were reseted
	 */
	protected boolean handleOverflow() {
		boolean result = false;
		// Uses greater-or-equal, so after a tick the count stays between 0 and the maximum minus
		// 1.
		if (currentTicks >= maximalTicks) {
			this.currentTicks = 0;
			result = true;
		}
		return result;
	}

	/**
	 * Returns the current tick count.
	 * 
	 * @return The current ticks.
	 */
	public int getCurrentTicks() {
		synchronized (tickLock) {
			return this.currentTicks;
		}
	}

	/**
	 * Returns the specified maximum tick count.
	 * 
	 * @return The want maximum ticks.
	 */
	public int getMaximalTicks() {
		// No lock is needed because the field is final.
		return this.maximalTicks;
	}

	public void addListener(final TickListener listener) {
		this.tickListeners.addListener(listener);
	}

	protected void notifyListenersOfOverflow() {
		this.tickListeners.notifyListeners(new Notifier<TickListener>() {
			public void performNotificationFor(TickListener listener)
					throws Exception {
				listener.newOverflow(TickCounter.this);
			}
		});
	}

	protected void notifyListenersOfTick() {
		this.tickListeners.notifyListeners(new Notifier<TickListener>() {
			public void performNotificationFor(TickListener listener)
					throws Exception {
				listener.newTick(TickCounter.this);
			}
		});
	}

	public void removeListener(final TickListener listener) {
		this.tickListeners.removeListener(listener);
	}

	/**
	 * Returns the tick percentage of the current ticks relative to the maximal
	 * ticks.
	 * 
	 * @return The tick percentage.
	 */
	public Percent getTickPercentage() {
		return Percent.createFromFactor(getCurrentTicks(), getMaximalTicks());
	}

	@Override
	public String toString() {
		final StringBuilder result = new StringBuilder();

		// Example output: "2/5".
		result.append(getCurrentTicks());
		result.append("/");
		result.append(getMaximalTicks());

		return result.toString();
	}
}
