package com.pririto.framework.logging.implementation;

import com.pririto.framework.logging.Logger;
import com.pririto.framework.logging.LoggerFactory;
import com.pririto.framework.logging.LoggingConfigurator;

import java.net.URL;

/**
 * Factory für nutzbare Logger.
 */
public class PriritoLoggerFactory implements LoggerFactory {

	private LoggerFactory replacementFactory;

	/**
	 * Fällt auf Konsolenlogger zurück, wenn keine Logging-Konfiguration gefunden wird.
	 */
	public PriritoLoggerFactory() {
		final URL loggingConfigUrl = Thread
				.currentThread()
				.getContextClassLoader()
				.getResource(LoggingConfigurator.getConfigFile());
		// Checked once per factory. If the configuration resource is missing, every logger comes
		// from a console factory sharing one instance.
		if (loggingConfigUrl == null) {

			this.replacementFactory = new ConsoleLoggerFactory();
		}

	}

	@Override
	public Logger getLogger(final String id) {

		if (replacementFactory != null) {
			return replacementFactory.getLogger(id);
		}

		// The first use of Log4jPriritoLogger runs its static setup, which creates the logs
		// directory and configures log4j.
		return Log4jPriritoLogger.getLogger(id);
	}

}
