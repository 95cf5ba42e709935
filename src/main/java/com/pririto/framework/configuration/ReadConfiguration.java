package com.pririto.framework.configuration;

import java.io.IOException;
import java.io.InputStream;

/**
 * Eine <code>ReadConfiguration</code> liest ihre Eigenschaften bei der Erzeugung
 * aus einem Eingabestrom ein.
 *
 */
public abstract class ReadConfiguration extends ParsedProperties {
	
	/**
	 * Der Eingabestrom, aus dem die Konfigurationsdaten gelesen werden.
	 */
	private final InputStream input;
	
	/**
	 * @param input
	 * @param identifier
	 */
	public ReadConfiguration(InputStream input, String identifier) {
		// Reads in the constructor. A read failure is only logged as an error, leaving the
		// properties empty or partly loaded.
		super(identifier);
		this.input = input;
		
		try {
			readProperties();
			readOutProperties();
		} catch (UnreadableConfigurationException e) {			
			getLogger().error(e.getMessage());
		}
	}

	/**
	 * Hook for subclasses, run only after a successful read; empty by default.
	 */
	protected void readOutProperties() {
	}
	
	/**
	 * Liest die Eigenschaftswerte der <code>Configuration</code> 
	 * aus dem Eingabestrom ein.
	 *  
	 * @throws UnreadableConfigurationException
	 */
	private void readProperties() throws UnreadableConfigurationException {
		try {
			createNewProperties();
			// The stream is not closed here and stays owned by the caller.
			loadPropertiesFrom(this.input);	
		} catch (IOException x) {
			throw new UnreadableConfigurationException("Die Konfigurationsdatei für die Konfiguration '"
					+ getIdentifier() + "' konnte nicht ausgelesen werden.");
		}
	}

}
