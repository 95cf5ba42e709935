package com.pririto.framework.configuration.parsers;

import com.pririto.framework.configuration.MalformedConfigurationEntryException;
import com.pririto.framework.configuration.editor.PropertyEditor;
import com.pririto.framework.configuration.editor.QuantityPropertyEditor;
import com.pririto.framework.util.Parameter;

/**
 * Parser für physikalische Konfigurationseinträge. Besondere Implementierung
 * stellt die Untersuchung auf Parsbarkeit des String-Wertes in
 * {@link #checkValue(String, String)} und {@link #parse(String, String)}. Die
 * Methode verwendet die statische und robuste Methode
 * Double#parseDouble(String) von Java.
 * 
 * @see PropertyParser
 * 
 */
public class QuantityPropertyParser extends PropertyParser {

	/**
	 * Der Bezeichner des Typs, zum Beispiel "Quantity".
	 * 
	 * @return Der Typbezeichner.
	 * @see PropertyParser#getTypeIdentifier()
	 */
	@Override
	public String getTypeIdentifier() {
		return "Quantity";
	}

	/**
	 * Prüft den Wert auf reelle Zahl.
	 * 
	 * @param key
	 *            Der Schlüssel des Eintrags, zum Beispiel
	 *            "plugin.theme.value".
	 * @param value
	 *            Der Wert des Eintrags, zum Beispiel "2.14".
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
	 * Erstellt den Zahlenwert aus dem Eintrag.
	 * 
	 * @param key
	 *            Der Schlüssel des Eintrags, zum Beispiel
	 *            "plugin.theme.value".
	 * @param value
	 *            Der Wert des Eintrags, zum Beispiel "2.14".
	 * @return Der Zahlenwert.
	 * @throws MalformedConfigurationEntryException
	 *             Sollte der Wert keine reelle Zahl sein, wird diese
	 *             Exception geworfen.
	 * @see Double#parseDouble(String)
	 */
	public double parse(final String key, final String value)
			throws MalformedConfigurationEntryException {
		Parameter.isPresent(value);
		Parameter.isPresent(key);
		try {
			// parseDouble trims whitespace and accepts "1e3", "NaN" or "Infinity". No unit may
			// follow the number, so "2.14 m" is malformed.
			return Double.parseDouble(value);
		} catch (final NumberFormatException e) {
			throw malformedEntry(key, value);
		}
	}

	/**
	 * Prüft auf Wahrscheinlichkeit einer physikalischen Eigenschaft. Zum
	 * Typbezeichner wird die Endung ".value" herangezogen.
	 * 
	 * @param key
	 *            Der Schlüssel des Eintrags, zum Beispiel
	 *            "plugin.theme.value".
	 * @param value
	 *            Der Wert des Eintrags, zum Beispiel "2.14".
	 * @return true, wenn der Schlüssel die Endung ".value" hat oder
	 *         PropertyParser#isLikely(String, String) true zurückgibt.
	 * @see PropertyParser#isLikely(String, String)
	 */
	@Override
	public boolean isLikely(final String key, final String value) {
		// A key ending in ".value" is accepted without parsing; other keys need a parsable number,
		// which also matches the Double parser. A null key throws NullPointerException.
		return key.endsWith(".value") || super.isLikely(key, value);
	}

	/**
	 * Erstellt den Editor zum Bearbeiten des Eintrags.
	 * 
	 * @param key
	 *            Der Schlüssel des Eintrags, zum Beispiel
	 *            "plugin.theme.value".
	 * @param value
	 *            Der Wert des Eintrags, zum Beispiel "2.14".
	 * @return Der Editor zum Einstellen des neuen Wertes für den Eintrag.
	 * @see QuantityPropertyEditor#QuantityPropertyEditor(String, double,
	 *      String)
	 * @see com.pririto.framework.configuration.parsers.PropertyParser#getEditor(java.lang.String,
	 *      java.lang.String)
	 */
	@Override
	public PropertyEditor getEditor(final String key, final String value) {
		// A malformed value throws before the editor is built.
		return new QuantityPropertyEditor(key, parse(key, value),
				"unit");
	}

}
