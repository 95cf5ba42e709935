package com.pririto.framework.logging;

/**
 * Erzeugt zu einem Namen einen Logger.
 */
public interface LoggerFactory {

	/**
	 * @param name Name des Loggers
	 * @return Instanz des Loggers
	 */
	Logger getLogger(String name);

}
