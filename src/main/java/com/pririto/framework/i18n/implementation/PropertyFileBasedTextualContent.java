package com.pririto.framework.i18n.implementation;

import com.pririto.framework.datatypes.collections.ArrayUtil;
import com.pririto.framework.i18n.missing.MissingI18NEntryHandler;
import com.pririto.framework.i18n.model.TextualContent;
import com.pririto.framework.io.file.FileLocator;
import com.pririto.framework.system.Base;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * A <code>PropertyFileBasedTextualContent</code> utilizes java <code>Properties</code> to store keys and their belonging textual values. All textual
 * content can be located in one single <code>properties</code>-file, or span across multiple files.
 */
public class PropertyFileBasedTextualContent implements TextualContent {

	private final File[]						propertyFiles;
	private Properties[]						properties;
	private final Map<String, String>			keyCache;
	private final List<MissingI18NEntryHandler>	missHandlers	= new ArrayList<MissingI18NEntryHandler>();

	public PropertyFileBasedTextualContent(String... propertyFilePathes) {
		this(FileLocator.getAllOccurrencesOf(propertyFilePathes));
	}

	/**
	 * Creates a <code>PropertyFileBasedTextualContent</code> on the files provided.
	 */
	public PropertyFileBasedTextualContent(File... propertyFiles) {

		// The file array is copied, so later changes to the caller's array do not affect reload.
		this.propertyFiles = ArrayUtil.copy(propertyFiles);
		keyCache = new HashMap<String, String>();
		reload();
	}

	/**
	 * Reloads the <code>properties</code> of this <code>PropertyFileBasedTextualContent</code> from the disk.
	 */
	@Override
	public void reload() {
		// The cache is cleared before reloading, so values cached from the old files are not
		// returned afterwards.
		clearCache();
		properties = loadProperties(propertyFiles);
	}

	/**
	 * Removes all cached entries.
	 */
	@Override
	public void clearCache() {
		keyCache.clear();
	}

	/**
	 * Registers an additional {@link MissingI18NEntryHandler}. Added handlers are called in their order of registration. This method is thread-safe.
	 */
	public void addMissHandler(MissingI18NEntryHandler missHandler) {
		// Null handlers are ignored.
		if(missHandler != null) {
			synchronized(missHandlers) {
				this.missHandlers.add(missHandler);
			}
		}
	}
	
	public void removeMissHandler(MissingI18NEntryHandler missHandler) {
		if(missHandler != null) {
			synchronized(missHandlers) {
				this.missHandlers.remove(missHandler);
			}
		}
	}
	
	private static Properties[] loadProperties(File... files) {
		List<Properties> result = new ArrayList<Properties>();

		for(File element : files) {
			try {
				result.add(loadProperties(element));

			} catch(IOException e) {
				// A file that cannot be read is logged and skipped, so the properties array may be
				// shorter than the file list.
				Base.getLogger(PropertyFileBasedTextualContent.class)
						.error("Internationalisierungsdatei nicht geladen.", e);
			}
		}

		return result.toArray(new Properties[result.size()]);
	}

	private static Properties loadProperties(File instance)
			throws IOException {
		// Missing files, directories and unreadable files are rejected before opening; the stream
		// is closed even if loading fails.
		if(instance.exists() && instance.isFile() && instance.canRead()) {

			Properties properties = new Properties();

			try(BufferedInputStream stream = new BufferedInputStream(new FileInputStream(instance))) {
				// Properties.load with a byte stream decodes the file as ISO-8859-1.
				properties.load(stream);
			}

			return properties;
		}

		throw new IOException("Fehler beim Zugriff auf Datei " + instance);
	}

	@Override
	public boolean hasTextFor(String key) {
		// Only the files are consulted, not the cache: a missing key's replacement is cached too
		// and must not count as a text. Miss handlers are not called.
		return null != findTextForKey(key);
	}

	@Override
	public String getText(String key) {
		String result = regularTextLookupFor(key);

		if(null == result) {
			result = missingTextReplacementLookupFor(key);
		}

		return result;
	}

	private String regularTextLookupFor(String key) {
		if(keyCache.containsKey(key)) {
			return keyCache.get(key);
		}

		String result = findTextForKey(key);
		// Null results are cached too, so a missing key does not scan the files again.
		keyCache.put(key, result);

		return result;
	}

	private String missingTextReplacementLookupFor(String key) {
		String result = getValueForAbsentKey(key);
		// The replacement overwrites the cached null, so handlers are informed only once per key
		// until the cache is cleared.
		keyCache.put(key, result);

		return result;
	}

	private Properties[] getProperties() {
		return properties;
	}

	private String findTextForKey(String key) {
		Properties[] currentProperties = getProperties();

		// The first file containing the key wins.
		for(Properties element : currentProperties) {
			if(element.containsKey(key)) {
				return element.getProperty(key);
			}
		}
		return null;
	}

	private String getValueForAbsentKey(String key) {
		// With no handlers registered, the key itself is returned as the text.
		String result = key;
		synchronized(missHandlers) {
			for(MissingI18NEntryHandler missingI18NEntryHandler : missHandlers) {
				// Each handler overwrites the previous result, so only the last handler's return
				// value is used.
				result = missingI18NEntryHandler.informMissingEntry(key);
			}
		}
		return result;
	}

	@Override
	public String getParametrizedText(String key, Object... parameters) {
		// Apostrophes are doubled before formatting; a null text formats as an empty string.
		return MessageFormat.format(
				doubleAllSingleQuotes(getText(key)),
				parameters);
	}

	/**
	 * Doubles all single quotes, so that {@link MessageFormat} treats them as literal quotes instead of as the start of a quoted section.
	 * Returns an empty <code>String</code> for <code>null</code>.
	 */
	private String doubleAllSingleQuotes(String text) {
		if(null == text) {
			return "";
		}
		return text.replace("'", "''");
	}
}
