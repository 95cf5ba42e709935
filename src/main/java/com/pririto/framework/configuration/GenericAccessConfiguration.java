/*
 * Typed getters and setters keyed by a property path, for int, long, double, string, boolean,
 * directory and file values. Each getter has a setter of the same type.
 */
package com.pririto.framework.configuration;

import java.io.File;

/**
 * Defines an interface for the generic access of a configuration.
 */
public interface GenericAccessConfiguration {
	
	int getIntegerProperty(String path);
	
	long getLongProperty(String path);
	
	String getStringProperty(String path);
	
	double getDoubleProperty(String path);
	
	boolean getBooleanProperty(String path);
	
	/**
	 * Directory and file entries are exchanged as File objects, not as path strings.
	 */
	File getDirectoryProperty(String path);
	
	File getFileProperty(String path);

	void setIntegerProperty(String path, int entry);

	void setLongProperty(String path, long entry);

	void setDoubleProperty(String path, double entry);

	void setStringProperty(String path, String entry);

	void setBooleanProperty(String path, boolean entry);

	void setDirectoryProperty(String path, File entry);

	void setFileProperty(String path, File entry);
	
}
