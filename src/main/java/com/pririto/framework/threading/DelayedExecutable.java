package com.pririto.framework.threading;

import com.pririto.framework.threading.delay.Delay;

/**
 * Provides ready-to-use delay control for normal executables. Like the loop
 * delay classes, you can simply set any delay class to define the leading and
 * the trailing delay.
 */
public abstract class DelayedExecutable extends Executable {

	/** Holds a delay object which specifies the lead and the trail delay */
	private final Delay delay;

	/**
	 * Creates a new delayed executable.
	 * 
	 * @param name The thread name of the execution thread
	 * @param delay defines the lead and trail delay
	 */
	public DelayedExecutable(final String name, final Delay delay) {
		super(name);
		// A null delay is accepted here and fails with a NullPointerException only once execute
		// runs.
		this.delay = delay;
	}

	/**
	 * Gives access to the attached delay object. Derived classes can access the
	 * {@link Delay} directly via this method.
	 * 
	 * @return the attached delay object
	 */
	protected final Delay getDelay() {
		return delay;
	}

	/**
	 * Fixed order: leading delay, subclass work, trailing delay. Final so subclasses cannot
	 * reorder it. If executeFunctionality throws, the trailing delay is skipped.
	 */
	@Override
	protected final void execute() throws Exception {
		performLeadingDelay();
		executeFunctionality();
		performTrailingDelay();
	}

	/** Calls the delay.performLeading() method. */
	protected void performLeadingDelay() {
		getDelay().performLeading();
	}

	/** Calls the delay.performTrailing() method. */
	protected void performTrailingDelay() {
		getDelay().performTrailing();
	}

	/**
	 * Derived methods implement their custom functionality here.
	 */
	protected abstract void executeFunctionality();
}
