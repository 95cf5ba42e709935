package com.pririto.framework.settings.simple;

import com.pririto.framework.io.tools.IOCloser;
import com.pririto.framework.io.virtual.VirtualFile;
import com.pririto.framework.logging.LoggedObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Base class for (configuration) objects that are based on properties which can
 * come from any virtual file (e.g. the file system or any other place that can
 * be addressed with a virtual file object).
 */
public abstract class FileBasedConfiguration extends LoggedObject {

	/**
	 * Underlying configuration file.
	 */
	private final VirtualFile file;

	/**
	 * Properties object based on the input stream of the file.
	 */
	private final Properties properties;

	public FileBasedConfiguration(VirtualFile file) {

		this.file = file;
		this.properties = new Properties();
	}

	/**
	 * Returns the input stream for the underlying configuration file.
	 */
	protected InputStream getInputStream() throws IOException {

		return file.getInputStream();
	}

	/**
	 * Completely reloads the properties data from the underlying configuration file.
	 */
	public void reload() throws IOException {

		InputStream input = getInputStream();
		try {

			// Cleared first, so keys removed from the file are gone after the reload.
			properties.clear();
			properties.load(input);

		} finally {

			// Closed in finally so the stream is released even when load fails.
			IOCloser.close(input);
		}
	}

	/**
	 * Reloads the data from the configuration file if necessary (if not done
	 * before yet.)
	 */
	protected void loadIfNecessary() {

		// Emptiness is the only loaded marker, so a file that yields no entries is read again on
		// every lookup.
		if (!properties.isEmpty()) {

			/*
			 * Already loaded.
			 */
			return;
		}

		try {

			reload();

		} catch (IOException e) {

			// The failure is logged, not thrown; lookups then return their fallback value.
			getLogger().error(
					"Could not load kabadra configuration file.", e);
		}
	}

	/**
	 * Returns the entry of this configuration object for a given key or null if
	 * there is no such entry.
	 */
	protected String getEntryFor(String entryKey) {

		return getEntryFor(entryKey, null);
	}

	/**
	 * Returns the entry of this configuration object for a given key or
	 * fallbackValue if there is no such entry.
	 */
	protected String getEntryFor(String key, String fallbackValue) {

		loadIfNecessary();

		// Checked separately so the fallback applies only to absent keys; a key with an empty
		// value returns the empty string.
		if (!properties.containsKey(key)) {

			return fallbackValue;
		}

		return properties.getProperty(key);
	}
}
