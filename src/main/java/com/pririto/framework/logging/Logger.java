package com.pririto.framework.logging;

/**
 * Interface für Löggerklassen. Dies ist kompatibel mit
 * Log4j und Apache Commons Logging API.
 */
public interface Logger {

	/**
	 * The I18N variants take a text id and parameters instead of a finished message;
	 * AbstractLogger resolves the id through the text content before logging.
	 */
	void debugI18N(String id, Object... parameters);

	/**
	 * With a throwable, AbstractLogger looks the id up under the "problem." prefix and adds the id
	 * in square brackets on a second line.
	 */
	void debugI18N(String id, Throwable throwable, Object... parameters);
	
	/**
	 * Loggt uns Logdatei bei Verwendung des Debuggerlevels.
	 *
	 * @param msg das zu Loggende Objekt
	 */
	void debug(Object msg);

	/**
	 * Loggt uns Logdatei bei Verwendung des Debuggerlevels.
	 *
	 * @param msg das zu Loggende Objekt
	 * @param x Eine Exception die geloggt weren soll
	 */
	void debug(Object msg, Throwable x);

	void infoI18N(String id, Object... parameters);

	void infoI18N(String id, Throwable throwable, Object... parameters);

	/**
	 * Loggt uns Logdatei bei Verwendung des Infolevels.
	 *
	 * @param msg das zu loggende Objekt
	 */
	void info(Object msg);

	/**
	 * Loggt uns Logdatei bei Verwendung des Infolevels.
	 *
	 * @param msg das zu loggende Objekt
	 * @param x Eine Exception die geloggt werden soll
	 */
	void info(Object msg, Throwable x);

	void warnI18N(String id, Object... parameters);

	void warnI18N(String id, Throwable throwable, Object... parameters);

	/**
	 * Loggt uns Logdatei bei Verwendung des Warnlevels.
	 *
	 * @param msg das zu Loggende Objekt
	 */
	void warn(Object msg);

	/**
	 * Loggt uns Logdatei bei Verwendung des Warnlevels.
	 *
	 * @param msg das zu Loggende Objekt
	 * @param x Eine Exception die geloggt werden soll
	 */
	void warn(Object msg, Throwable x);

	void errorI18N(String id, Object... parameters);

	void errorI18N(String id, Throwable throwable, Object... parameters);

	/**
	 * Loggt uns Logdatei bei Verwendung des Errorlevels.
	 *
	 * @param msg das zu Loggende Objekt
	 */
	void error(Object msg);

	/**
	 * Loggt uns Logdatei bei Verwendung des Errorlevels.
	 *
	 * @param msg das zu Loggende Objekt
	 * @param x Eine Exception die geloggt werden soll
	 */
	void error(Object msg, Throwable x);

	/**
	 * In AbstractLogger, fatal logging is followed by an application shutdown without restart once
	 * the message is written.
	 */
	void fatalI18N(String id, Object... parameters);

	void fatalI18N(String id, Throwable throwable, Object... parameters);

	/**
	 * Loggt uns Logdatei bei Verwendung des Fatallevels.
	 *
	 * @param msg das zu Loggende Objekt
	 */
	void fatal(Object msg);

	/**
	 * Loggt uns Logdatei bei Verwendung des Fatallevels.
	 *
	 * @param msg das zu Loggende Objekt
	 * @param x Eine Exception die geloggt werden soll
	 */
	void fatal(Object msg, Throwable x);

}
