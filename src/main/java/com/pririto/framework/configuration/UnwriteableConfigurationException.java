/*
 * Exception type marking a configuration file that could not be written, with or without a message
 * passed to ConfigurationException.
 */
package com.pririto.framework.configuration;

/**
 * Unable to Write Configuration File Exception.
 */
public class UnwriteableConfigurationException extends ConfigurationException {

	private static final long serialVersionUID = -234348830656309365L;

	public UnwriteableConfigurationException() {
		super();
	}

	public UnwriteableConfigurationException(String message) {
		super(message);
	}

}
