/*
 * Reads i18n settings from a single configuration file. These are the forced-locale switch and
 * value, the log file for missing keys and whether it gets timestamps, and one resource section
 * per locale under the bundle identifier. Each getter builds its property from the configuration
 * anew on every call.
 */
package com.pririto.framework.i18n.implementation;

import com.pririto.framework.i18n.model.I18NConfiguration;
import com.pririto.framework.i18n.model.LocalizationResource;
import com.pririto.framework.logging.LoggedObject;
import com.pririto.framework.properties.Configuration;
import com.pririto.framework.properties.ConfigurationSection;
import com.pririto.framework.properties.applicationLevel.BooleanProperty;
import com.pririto.framework.properties.applicationLevel.PropertyReference;
import com.pririto.framework.properties.applicationLevel.StringProperty;

import java.io.File;

public class FileI18NConfiguration extends LoggedObject implements I18NConfiguration {
	/**
	 * The first part of every resource section name; a locale's section is addressed as ("bundle",
	 * locale).
	 */
	private final static String	SECTIONIDENTIFIER_BUNDLE	= "bundle";

	private final Configuration	configuration;
	
	public FileI18NConfiguration(File configFile) {
		configuration = new Configuration(new File[] {configFile});
	}
	
	private Configuration getConfiguration() {
		return configuration;
	}

	@Override
	public String getForcedLocale() {
		return StringProperty.buildConfigured(
				getConfiguration(),
				PropertyReference.forKey("forced.locale")).getValue();
	}

	@Override
	public LocalizationResource getResource(String locale) throws IllegalArgumentException {
		// The locale string names the section under the bundle identifier.
		ConfigurationSection section = getConfiguration().getSection(SECTIONIDENTIFIER_BUNDLE, locale);

		// The section supplies both the fallback locale name and the file list.
		return new FileLocalizationResource(section);
	}
	
	@Override
	public boolean hasResourceFor(String locale) {
		// Setup checks this before requesting the fallback's resource, since getResource declares
		// IllegalArgumentException.
		return getConfiguration().hasSection(SECTIONIDENTIFIER_BUNDLE, locale);
	}

	@Override
	public boolean isForcedLocaleEnabled() {
		return BooleanProperty.buildConfigured(
				getConfiguration(),
				PropertyReference.forKey("forced.locale.enabled")).getValue();
	}

	@Override
	public File getI18NMissingLogFile() {
		// Defaults to logs/missingI18N.log, a relative path that java.io.File resolves against the
		// working directory.
		return new File(StringProperty.buildConfigured(
				getConfiguration(),
				PropertyReference.forKey("missing.i18n.logfile"),
				"logs/missingI18N.log")
				.getValue());
	}

	@Override
	public boolean getMissingI18NDateState() {
		// Timestamps are enabled unless the configuration turns them off.
		return BooleanProperty.buildConfigured(
				getConfiguration(),
				PropertyReference.forKey("missing.i18n.timestamp.enabled"),
				true)
				.getValue();
	}
}
