/*
 * Exception type marking a configuration file that could not be read, with or without a message
 * passed to ConfigurationException.
 */
package com.pririto.framework.configuration;

/**
 * Unable to read configuration file exception.
 */
public class UnreadableConfigurationException extends ConfigurationException {

	private static final long serialVersionUID = 8938043494402873902L;

	public UnreadableConfigurationException() {
		super();
	}

	public UnreadableConfigurationException(String message) {
		super(message);
	}

}
