package com.pririto.framework.lifecycle;

/**
 * Every class which manages a lifecycle implements this interface. This enables
 * other classes to start and stop a managed process without knowing what is
 * happening.
 */
public interface LifeCycle {

	/** Start the managed lifecycle. */
	void start();

	/** Stop the managed lifecycle. */
	void stop();
}
