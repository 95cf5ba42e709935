package com.pririto.framework.configuration.parsers;

import com.pririto.framework.configuration.MalformedConfigurationEntryException;
import com.pririto.framework.configuration.editor.LongPropertyEditor;
import com.pririto.framework.configuration.editor.PropertyEditor;

/**
 * Parser für lange ganzzahlige Konfigurationseinträge. Besondere
 * Implementierung stellt die Untersuchung auf Parsbarkeit des String-Wertes in
 * {@link #checkValue(String, String)} und {@link #parse(String, String)}. Die
 * Methode verwendet die statische und robuste Methode Long#parseLong(String)
 * von Java.
 * 
 * @see PropertyParser
 * 
 */
public class LongPropertyParser extends PropertyParser {

	/**
	 * Der Bezeichner des Typs, zum Beispiel "Long".
	 * 
	 * @return Der Typbezeichner.
	 * @see PropertyParser#getTypeIdentifier()
	 */
	@Override
	public String getTypeIdentifier() {
		// No isLikely override, so only a successful parse marks an entry as Long; every int value
		// matches here too.
		return "Long";
	}

	/**
	 * Prüft den Wert auf lange, ganze Zahl.
	 * 
	 * @param key
	 *            Der Schlüssel des Eintrags, zum Beispiel
	 *            "plugin.theme.value".
	 * @param value
	 *            Der Wert des Eintrags, zum Beispiel "365848365".
	 * @return Sollte der Wert vorhanden und parsbar sein, wird true
	 *         zurückgegeben.
	 * @throws MalformedConfigurationEntryException
	 *             Andernfalls wird diese Exception geworfen.
	 */
	@Override
	protected boolean checkValue(final String key, final String value)
			throws MalformedConfigurationEntryException {
		// parse is called only for its exception; the number is discarded.
		parse(key, value);
		return true;
	}

	/**
	 * Erstellt die lange, ganze Zahl aus dem Eintrag.
	 * 
	 * @param key
	 *            Der Schlüssel des Eintrags, zum Beispiel
	 *            "plugin.theme.value".
	 * @param value
	 *            Der Wert des Eintrags, zum Beispiel "365848365".
	 * @return Die lange, ganze Zahl.
	 * @throws MalformedConfigurationEntryException
	 *             Sollte der Wert keine ganze Zahl sein, wird diese Exception
	 *             geworfen.
	 * @see Long#parseLong(String)
	 */
	public long parse(final String key, final String value)
			throws MalformedConfigurationEntryException {
		try {
			// parseLong accepts an optional sign but no whitespace, decimals or an "L" suffix:
			// "365848365L" and "9223372036854775808" (beyond long) are malformed. null raises
			// NumberFormatException and becomes a malformed entry.
			return Long.parseLong(value);
		} catch (final NumberFormatException e) {
			throw malformedEntry(key, value);
		}
	}

	/**
	 * Erstellt den Editor zum Bearbeiten des Eintrags.
	 * 
	 * @param key
	 *            Der Schlüssel des Eintrags, zum Beispiel
	 *            "plugin.theme.value".
	 * @param value
	 *            Der Wert des Eintrags, zum Beispiel "365848365".
	 * @return Der Editor zum Einstellen des neuen Wertes für den Eintrag.
	 * @see LongPropertyEditor#LongPropertyEditor(String, long)
	 * @see com.pririto.framework.configuration.parsers.PropertyParser#getEditor(java.lang.String,
	 *      java.lang.String)
	 */
	@Override
	public PropertyEditor getEditor(final String key, final String value) {
		// A malformed value throws before the editor is built.
		return new LongPropertyEditor(key, parse(key, value));
	}

}
