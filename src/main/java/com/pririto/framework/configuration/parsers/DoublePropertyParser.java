package com.pririto.framework.configuration.parsers;

import com.pririto.framework.configuration.MalformedConfigurationEntryException;
import com.pririto.framework.configuration.editor.DoublePropertyEditor;
import com.pririto.framework.configuration.editor.PropertyEditor;

/**
 * Parser für reelle Konfigurationseinträge. Besondere Implementierung stellt
 * die Untersuchung auf Parsbarkeit des String-Wertes in
 * {@link #checkValue(String, String)} und {@link #parse(String, String)}. Die
 * Methode verwendet die statische und robuste Methode
 * Double#parseDouble(String) von Java.
 * 
 * @see PropertyParser
 * 
 */
public class DoublePropertyParser extends PropertyParser {

	/**
	 * Der Bezeichner des Typs, zum Beispiel "Double".
	 * 
	 * @return Der Typbezeichner.
	 * @see PropertyParser#getTypeIdentifier()
	 */
	@Override
	public String getTypeIdentifier() {
		// No key suffix is checked for this type; isLikely relies on a successful parse alone.
		return "Double";
	}

	/**
	 * Prüft den Wert auf reelle Zahl.
	 * 
	 * @param key
	 *            Der Schlüssel des Eintrags, zum Beispiel
	 *            "plugin.theme.value".
	 * @param value
	 *            Der Wert des Eintrags, zum Beispiel "2.34".
	 * @return Sollte der Wert vorhanden und parsbar sein, wird true
	 *         zurückgegeben.
	 * @throws MalformedConfigurationEntryException
	 *             Andernfalls wird diese Exception geworfen.
	 */
	@Override
	protected boolean checkValue(final String key, final String value)
			throws MalformedConfigurationEntryException {
		// The parsed number is discarded; only the exception matters.
		parse(key, value);
		return true;
	}

	/**
	 * Erstellt die reele Zahl aus dem Eintrag.
	 * 
	 * @param key
	 *            Der Schlüssel des Eintrags, zum Beispiel
	 *            "plugin.theme.value".
	 * @param value
	 *            Der Wert des Eintrags, zum Beispiel "2.34".
	 * @return Die reele Zahl.
	 * @throws MalformedConfigurationEntryException
	 *             Sollte der Wert keine reelle Zahl sein, wird diese
	 *             Exception geworfen.
	 * @see Double#parseDouble(String)
	 */
	public double parse(final String key, final String value)
			throws MalformedConfigurationEntryException {
		try {
			// parseDouble trims whitespace and accepts forms like "1e3", "2.34d", "NaN" and
			// "Infinity". A null value throws NullPointerException, which is not caught here and
			// so does not become a malformed entry.
			return Double.parseDouble(value);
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
	 *            Der Wert des Eintrags, zum Beispiel "2.34".
	 * @return Der Editor zum Einstellen des neuen Wertes für den Eintrag.
	 * @see DoublePropertyEditor#DoublePropertyEditor(String, double)
	 * @see com.pririto.framework.configuration.parsers.PropertyParser#getEditor(java.lang.String,
	 *      java.lang.String)
	 */
	@Override
	public PropertyEditor getEditor(final String key, final String value) {
		// A malformed value throws before the editor is built.
		return new DoublePropertyEditor(key, parse(key, value));
	}

}
