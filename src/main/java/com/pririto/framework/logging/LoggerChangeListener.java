package com.pririto.framework.logging;

/**
 * Listener, der alle änderungen am Logger mitbekommt.
 */

public interface LoggerChangeListener {

	/**
	 * Callbackmethode, die aufgerufen wird, wenn der Loggertype geändert wird.
	 */
	void loggerTypeChanged();
	
}
