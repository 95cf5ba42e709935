package com.pririto.framework.threading;

import com.pririto.framework.threading.delay.Delay;
import com.pririto.framework.threading.delay.YieldDelay;

/**
 * Provides ready-to-use-delay control for executables which loops. Simply set
 * any delay class to control the leading and the trailing delay. By default
 * the low impact {@link YieldDelay} will be set.
 * 
 * @see PriritoThread
 */
public abstract class DelayedLoopingExecutable extends LoopingExecutable {

	/** Holds a delay object which specifies the lead and the trail delay */
	private volatile Delay delay;

	/**
	 * Creates a new delayed looping executable with low impact yield delay.
	 * 
	 * @param name The thread name of the execution thread
	 */
	public DelayedLoopingExecutable(String name) {
		// Uses a YieldDelay, and the executable is not a background activity.
		this(name, new YieldDelay());
	}

	/**
	 * Creates a new delayed looping executable. The executable will be an 
	 * user activity.
	 * 
	 * @param name The thread name of the execution thread
	 * @param delay defines the lead and trail delay
	 */
	public DelayedLoopingExecutable(String name, Delay delay) {
		super(name);
		this.delay = delay;
	}

	/**
	 * Creates a new delayed looping executable.
	 * 
	 * @param name The thread name of the execution thread
	 * @param isBackgroundActivity sets if the executable represent a
	 * background activity
	 * @param delay defines the lead and trail delay
	 */
	public DelayedLoopingExecutable(String name, boolean isBackgroundActivity,
			Delay delay) {
		super(name, isBackgroundActivity);
		this.delay = delay;
	}

	/**
	 * Allows changing the delay for the executable.
	 * 
	 * @param delay the new delay which should be used (must not be null)
	 */
	public void setDelay(Delay delay) {
		// The loop uses the new delay at its next leading or trailing delay call. A null delay
		// throws there, which ends the loop through the exception handling of Executable.
		this.delay = delay;
	}

	/** Calls the delay.performLeading() method. */
	@Override
	protected void performLeadingDelay() throws Exception {
		// Replaces the empty hook of LoopingExecutable and runs once per iteration, before
		// executeWithinLoop.
		delay.performLeading();
	}

	/** Calls the delay.performTrailing() method. */
	@Override
	protected void performTrailingDelay() throws Exception {
		// Runs after executeWithinLoop, and only in iterations where that work ran.
		delay.performTrailing();
	}
}
