package com.pririto.framework.logging.implementation;

import com.pririto.framework.logging.Logger;
import com.pririto.framework.logging.LoggerFactory;

/**
 * Trivialer Lógserhersteller, der auf eine singulare Loggerinstance zurückgreift.
 */
public class GenericSingleInstanceLoggerFactory implements LoggerFactory {

	private final Logger logger;

	/**
	 * @param logger Logger
	 */
	public GenericSingleInstanceLoggerFactory(final Logger logger) {
		super();
		this.logger = logger;
	}


	/**
	 * The name is ignored, so every caller gets the same logger and shares its output and
	 * behavior.
	 */
	@Override
	public Logger getLogger(final String id) {
		return logger;
	}

}
