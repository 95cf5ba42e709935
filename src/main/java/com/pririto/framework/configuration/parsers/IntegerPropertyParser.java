package com.pririto.framework.configuration.parsers;

import com.pririto.framework.configuration.MalformedConfigurationEntryException;
import com.pririto.framework.configuration.editor.IntegerPropertyEditor;
import com.pririto.framework.configuration.editor.PropertyEditor;

/**
 * Parser für ganzzahlige Konfigurationseinträge. Besondere Implementierung
 * stellt die Untersuchung auf Parsbarkeit des String-Wertes in
 * {@link #checkValue(String, String)} und {@link #parse(String, String)}. Die
 * Methode verwendet die statische und robuste Methode
 * Integer#parseInt(String) von Java.
 * 
 * @see PropertyParser
 * 
 */
public class IntegerPropertyParser extends PropertyParser {

	/**
	 * Der Bezeichner des Typs, zum Beispiel "Integer".
	 * 
	 * @return Der Typbezeichner.
	 * @see PropertyParser#getTypeIdentifier()
	 */
	@Override
	public String getTypeIdentifier() {
		// No isLikely override, so only a successful parse marks an entry as Integer; every int
		// value also parses as Long, Double, Quantity and String.
		return "Integer";
	}

	/**
	 * Prüft den Wert auf ganze Zahl.
	 * 
	 * @param key
	 *            Der Schlüssel des Eintrags, zum Beispiel
	 *            "plugin.theme.value".
	 * @param value
	 *            Der Wert des Eintrags, zum Beispiel "23".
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
	 * Erstellt die ganze Zahl aus dem Eintrag.
	 * 
	 * @param key
	 *            Der Schlüssel des Eintrags, zum Beispiel
	 *            "plugin.theme.value".
	 * @param value
	 *            Der Wert des Eintrags, zum Beispiel "23".
	 * @return Die ganze Zahl.
	 * @throws MalformedConfigurationEntryException
	 *             Sollte der Wert keine ganze Zahl sein, wird diese Exception
	 *             geworfen.
	 * @see Integer#parseInt(String)
	 */
	public int parse(final String key, final String value)
			throws MalformedConfigurationEntryException {
		try {
			// parseInt accepts an optional sign but no whitespace or decimals: "23" parses, while
			// " 23", "2.0" and "2147483648" (beyond int) are malformed. null also raises
			// NumberFormatException and so becomes a malformed entry.
			return Integer.parseInt(value);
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
	 *            Der Wert des Eintrags, zum Beispiel "23".
	 * @return Der Editor zum Einstellen des neuen Wertes für den Eintrag.
	 * @see IntegerPropertyEditor#IntegerPropertyEditor(String, int)
	 * @see com.pririto.framework.configuration.parsers.PropertyParser#getEditor(java.lang.String,
	 *      java.lang.String)
	 */
	@Override
	public PropertyEditor getEditor(final String key, final String value) {
		// A malformed value throws before the editor is built.
		return new IntegerPropertyEditor(key, parse(key, value));
	}

}
