package com.pririto.framework.configuration;

/** 
 * Exceptions of this class are thrown if the format of a
 * configuration entry is malformed.
 */
public class MalformedConfigurationEntryException extends ConfigurationException {
	
	/**
	 * Unchecked like ConfigurationException, so any parse may throw it without declaring it.
	 */
	private static final long serialVersionUID = -3760999007956075797L;

	/**
	 * Creates a default instance.
	 */
	public MalformedConfigurationEntryException() {
		super();
	}
	
	/**
	 * Creates a new instance with the given message.
	 * 
	 * @param message the exceptions message
	 */
	public MalformedConfigurationEntryException(final String message) {
		super(message);
	}
	
}
