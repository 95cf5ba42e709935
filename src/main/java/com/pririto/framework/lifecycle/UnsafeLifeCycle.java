package com.pririto.framework.lifecycle;

/**
 * Every class which manages a lifecycle implements this interface. This enables
 * other classes to start and stop a managed process without knowing what is
 * happening. <br>
 * This interface is nearly the same as
 * {@link LifeCycle}, but both methods are declared to throw exceptions.
 * 
 * @param <E>
 *            an exception type to indicate method failure of both start/stop.
 * 
 */
public interface UnsafeLifeCycle<E extends Exception> {

	/**
	 * Start the managed lifecycle.
	 * 
	 * @throws E indicates a failed start.
	 */
	void start() throws E;

	/** Stop the managed lifecycle.
	 * 
	 * @throws E indicates a failed stop.
	 */
	void stop() throws E;
}
