package com.pririto.framework.logging;

import java.io.File;

/**
 * Klasse, die den Logger konfiguriert.
 */
public abstract class LoggingConfigurator extends LoggedObject {

	/**
	 * Looked up as a class-loader resource. Log4jPriritoLogger reads it once when the class
	 * loads, and PriritoLoggerFactory reads it in each constructor.
	 */
	private static String configFile = "resources/settings/system/logging.xml";

	protected LoggingConfigurator() {
		super();
	}

	/**
	 * Setzt den Pfad der Konfigurationsdatei.
	 *
	 * @param configFileName Pfad der Konfigurationsdatei
	 */
	public static void setConfigFile(String configFileName) {
		configFile = configFileName; 
	}
	
	/**
	 * @param configFile Konfigurationsdatei
	 */
	public static void setConfigFile(File configFile) {
		// Stores the absolute path. A null file throws NullPointerException.
		setConfigFile(configFile.getAbsolutePath());
	}
	
	/**
	 * Gibt Namen der Datei zurueck
	 *
	 * @return configFile Pfad der Konfigurationsdatei
	 */
	public static String getConfigFile() {
		return configFile;
	}
	
}
