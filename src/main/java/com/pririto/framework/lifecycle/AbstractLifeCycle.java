package com.pririto.framework.lifecycle;

import com.pririto.framework.logging.LoggedObject;
import com.pririto.framework.threading.ThreadLock;

/**
 * This is an abstract class to ensure stable and simple behavior in case of
 * nested start and stop operations. The first start wins but several stops will
 * not result in a negative balance.
 * 
 */
public abstract class AbstractLifeCycle extends LoggedObject implements
		LifeCycle {

	private boolean isRunning;
	private final ThreadLock runLock;
	
	public AbstractLifeCycle() {
		this.runLock = new ThreadLock();
		this.isRunning = false;
	}

	/**
	 * Perform the starting operations here.
	 */
	protected abstract void begin();

	/**
	 * Perform the stop operation here.
	 */
	protected abstract void end();

	public final void start() {
		synchronized (runLock) {
			if (isRunning) {
				getLogger().info("Is already started");
				return;
			}
			// The flag is set only after begin() returns, so a begin() that throws leaves the
			// lifecycle stopped and a later start() tries again.
			begin();
			isRunning = true;
		}
	}

	public final void stop() {
		synchronized (runLock) {
			// A stop() on a lifecycle that is already stopped returns without calling end(), so
			// several stops stay balanced.
			if (!isRunning) {
				getLogger().info("Is already stopped");
				return;
			}
			isRunning = false;
			end();
		}
	}

}
