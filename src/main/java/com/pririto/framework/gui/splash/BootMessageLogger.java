package com.pririto.framework.gui.splash;

/**
 * Receives progress messages while the application boots; implementations may drop them.
 */
public interface BootMessageLogger {

	/**
	 * Logs the bootup message.
	 * 
	 * @param message
	 *            a bootup message.
	 */
	void logBootMessage(String message);
}
