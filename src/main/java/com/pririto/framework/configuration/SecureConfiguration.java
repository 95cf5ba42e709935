package com.pririto.framework.configuration;

import com.pririto.framework.io.virtual.VirtualFile;

import java.io.File;
import java.util.Properties;

/**
 * SecureConfiguration permits the access to the properties in a Configuration using a typesafe way.<br />
 * You use this permitted to set and get typisized values:
 * <ul>
 * <li>boolean</li>
 * <li>double</li>
 * <li>int</li>
 * <li>long</li>
 * <li>String</li>
 * <li>File (either directory or file)</li>
 * </ul>
 * <p />
 * SecureConfiguration is 'secure' in the sense that the properties are written out after every change.
 * <p />
 * Please note: Any read access to a property, that has not been in a configuration before will call write access to the
 * configuration to ensure, that there is a property definition with the given name and the default value.
 */
public class SecureConfiguration extends ParsedConfiguration {

	/**
	 * Default Constructor. The ConfigFile will receive the configurationFiles's absoluteName as
	 * ConfigFileIdentifier.
	 * 
	 * @param configurationFile
	 *            the internal configuration file.
	 */
	public SecureConfiguration(VirtualFile configurationFile) {
		// The file's absolute name becomes the description, so two instances on the same file
		// share one identifier.
		this(configurationFile, configurationFile.getAbsoluteName());
	}

	/**
	 * Default Constructor.
	 * 
	 * @param configurationFile
	 *            the internal configuration file.
	 * @param configurationDescription
	 *            the config file identifier
	 */
	public SecureConfiguration(VirtualFile configurationFile, String configurationDescription) {
		super(configurationFile, configurationDescription, true, false);
	}

	/**
	 * LocalFile-Constructor. The ConfigFile will be read, modified and written from or to this file.
	 * 
	 * @param configurationFile
	 *            the configuration file
	 * @param configurationDescription
	 *            the ConfigFileIdentifier
	 */
	public SecureConfiguration(File configurationFile, String configurationDescription) {
		super(configurationFile, configurationDescription, false);
	}

	/**
	 * ConfigurationProperties constructor.
	 * 
	 * @param configurationProperties
	 *            the existing {@link Properties}.
	 * @param targetFile
	 *            the target file
	 * @param configurationIdentifier
	 *            the config file identifier
	 */
	protected SecureConfiguration(Properties configurationProperties, File targetFile, String configurationIdentifier) {
		super(configurationProperties, targetFile, configurationIdentifier);
	}

	/**
	 * Every write notification also writes the whole property set out, so each single set call
	 * costs a full write.
	 */
	@Override
	protected void notifyWrite(String propertyName) {
		// The parent's handling runs first, so the properties are written only after the change
		// has been registered.
		super.notifyWrite(propertyName);

		/* write out the properties after each change */
		uncriticalWriteProperties();
	}

	/**
	 * @param name
	 * @param defaultValue
	 * @return the int property 'name'.
	 */
	public int getIntegerProperty(String name, int defaultValue) {
		// An absent name is stored with the default before it is read, so a first read also writes
		// the configuration. The result is always parsed from the stored text. A present but
		// malformed entry is not replaced by the default.
		if (!containsProperty(name)) {
			setIntegerProperty(name, defaultValue);
		}
		return parseIntegerProperty(name);
	}

	/**
	 * @param name
	 * @param defaultValue
	 * @return the long property 'name'.
	 */
	public long getLongProperty(String name, long defaultValue) {
		// Same store-then-parse order as getIntegerProperty.
		if (!containsProperty(name)) {
			setLongProperty(name, defaultValue);
		}
		return parseLongProperty(name);
	}

	/**
	 * @param name
	 * @param defaultValue
	 * @return the String property 'name'.
	 */
	public String getStringProperty(String name, String defaultValue) {
		// Same store-then-parse order as getIntegerProperty.
		if (!containsProperty(name)) {
			setStringProperty(name, defaultValue);
		}
		return parseStringProperty(name);
	}

	/**
	 * @param name
	 * @param defaultValue
	 * @return the double property 'name'.
	 */
	public double getDoubleProperty(String name, double defaultValue) {
		// Same store-then-parse order as getIntegerProperty.
		if (!containsProperty(name)) {
			setDoubleProperty(name, defaultValue);
		}
		return parseDoubleProperty(name);
	}

	/**
	 * @param name
	 * @param defaultValue
	 * @return the boolean property 'name'.
	 */
	public boolean getBooleanProperty(String name, boolean defaultValue) {
		// Same store-then-parse order as getIntegerProperty.
		if (!containsProperty(name)) {
			setBooleanProperty(name, defaultValue);
		}
		return parseBooleanProperty(name);
	}

	/**
	 * @param name
	 * @param defaultValue
	 * @return the directory property 'name'.
	 */
	public File getDirectoryProperty(String name, File defaultValue) {
		// Same store-then-parse order as getIntegerProperty.
		if (!containsProperty(name)) {
			setDirectoryProperty(name, defaultValue);
		}
		return parseDirectoryProperty(name);
	}

	/**
	 * @param name
	 * @param defaultValueName
	 * @return the directory property 'name'.
	 */
	public File getDirectoryProperty(String name, String defaultValueName) {
		// A relative name stays relative; java.io.File resolves it against the working directory
		// only when it is used.
		return getDirectoryProperty(name, new File(defaultValueName));
	}

	/**
	 * @param name
	 * @param defaultValue
	 * @return the file property 'name'.
	 */
	public File getFileProperty(String name, File defaultValue) {
		// Same store-then-parse order as getIntegerProperty.
		if (!containsProperty(name)) {
			setFileProperty(name, defaultValue);
		}
		return parseFileProperty(name);
	}

	/**
	 * @param name
	 * @param defaultValueName
	 * @return the file property 'name'.
	 */
	public File getFileProperty(String name, String defaultValueName) {
		return getFileProperty(name, new File(defaultValueName));
	}

}
