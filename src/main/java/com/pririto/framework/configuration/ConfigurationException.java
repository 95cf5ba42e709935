package com.pririto.framework.configuration;

/** 
 * Base class for all exceptions occuring within the configuration facilities of the framework.
 */
public class ConfigurationException extends RuntimeException {
	
	/**
	 * Unchecked, so configuration failures propagate without throws clauses.
	 */
	private static final long serialVersionUID = -8847671082300150567L;

	/**
	 * Creates a new instance. 
	 */
	public ConfigurationException() {
	}
	
	/**
	 * Creates a new instance.
	 * 
	 * @param message
	 */
	public ConfigurationException(final String message) {
		super(message);
	}
	
}
