package com.pririto.framework.configuration.parsers;

import com.pririto.framework.configuration.MalformedConfigurationEntryException;
import com.pririto.framework.configuration.editor.BooleanPropertyEditor;
import com.pririto.framework.configuration.editor.PropertyEditor;
import com.pririto.framework.properties.Property;
import com.pririto.framework.properties.applicationLevel.BooleanSyntax;

/**
 * Parser für boolesche Konfigurationseinträge. Besondere Implementierung
 * stellt die Untersuchung auf Boolescheit des String-Wertes in
 * {@link #checkValue(String, String)} und {@link #parse(String, String)}.
 * 
 * @see PropertyParser
 * @see BooleanSyntax
 * 
 */
public class BooleanPropertyParser extends PropertyParser {

	/**
	 * Der Bezeichner des Typs, zum Beispiel "Boolean".
	 * 
	 * @return Der Typbezeichner.
	 * @see PropertyParser#getTypeIdentifier()
	 */
	@Override
	public String getTypeIdentifier() {
		return "Boolean";
	}

	/**
	 * Prüft den Wert auf Boolesche Gültigkeit.
	 * 
	 * @param key
	 *            Der Schlüssel des Eintrags, zum Beispiel
	 *            "plugin.theme.enabled".
	 * @param value
	 *            Der Wert des Eintrags, zum Beispiel "1" oder "false".
	 * @return Sollte der Wert vorhanden und parsbar sein, wird true
	 *         zurückgegeben.
	 * @throws MalformedConfigurationEntryException
	 *             Andernfalls wird diese Exception geworfen.
	 */
	@Override
	protected boolean checkValue(final String key, final String value)
			throws MalformedConfigurationEntryException {
		// parse is called only for its exception; the parsed value is discarded.
		parse(key, value);
		return true;
	}

	/**
	 * Erstellt den booleschen Wert aus dem Eintrag.
	 * 
	 * @param entry
	 *            Der Konfigurationseintrag.
	 * @return Der boolesche Wert.
	 * @throws MalformedConfigurationEntryException
	 *             Sollte der Wert kein boolescher sein, wird diese Exception
	 *             geworfen.
	 * @see #parse(String, String)
	 */
	public boolean parse(final Property entry)
			throws MalformedConfigurationEntryException {
		return parse(entry.getKey(), entry.getValue());
	}

	/**
	 * Erstellt den booleschen Wert aus dem Eintrag.
	 * 
	 * @param key
	 *            Der Schlüssel des Eintrags, zum Beispiel
	 *            "plugin.theme.enabled".
	 * @param value
	 *            Der Wert des Eintrags, zum Beispiel "1" oder "false".
	 * @return Der boolesche Wert.
	 * @throws MalformedConfigurationEntryException
	 *             Sollte der Wert kein boolescher sein, wird diese Exception
	 *             geworfen.
	 * @see BooleanSyntax#DEFAULT
	 */
	public boolean parse(final String key, final String value)
			throws MalformedConfigurationEntryException {
		// The syntaxes are tried in order and the first one that recognises the value decides;
		// within each syntax the positive test runs before the negative one.
		for (final BooleanSyntax element : BooleanSyntax.DEFAULT) {
			if (element.isPositiveValue(value)) {
				return true;
			} else if (element.isNegativeValue(value)) {
				return false;
			}
		}
		// Reached when no syntax recognises the value. malformedEntry only builds the exception,
		// so it must be thrown here.
		throw malformedEntry(key, value);
	}

	/**
	 * Prüft auf Wahrscheinlichkeit eine Booleschen Eintrages. Zum Typbezeichner
	 * wird die Endung ".enabled" herangezogen.
	 * 
	 * @param key
	 *            Der Schlüssel des Eintrags, zum Beispiel
	 *            "plugin.theme.enabled".
	 * @param value
	 *            Der Wert des Eintrags, zum Beispiel "1" oder "false".
	 * @return true, wenn der Schlüssel die Endung ".enabled" hat oder
	 *         PropertyParser#isLikely true zurückgibt.
	 * @see PropertyParser#isLikely(String, String)
	 */
	@Override
	public boolean isLikely(final String key, final String value) {
		// A key ending in ".enabled" is accepted without looking at the value, so isLikely can be
		// true while parse still fails. Other keys fall back to a trial parse. A null key throws
		// NullPointerException.
		return key.endsWith(".enabled") || super.isLikely(key, value);
	}

	/**
	 * Erstellt den Editor zum Bearbeiten des Eintrags.
	 * 
	 * @param key
	 *            Der Schlüssel des Eintrags, zum Beispiel
	 *            "plugin.theme.enabled".
	 * @param value
	 *            Der Wert des Eintrags, zum Beispiel "1" oder "false".
	 * @return Der Editor zum Einstellen des neuen Wertes für den Eintrag.
	 * @see BooleanPropertyEditor#BooleanPropertyEditor(String, boolean)
	 * @see com.pririto.framework.configuration.parsers.PropertyParser#getEditor(java.lang.String,
	 *      java.lang.String)
	 */
	@Override
	public PropertyEditor getEditor(final String key, final String value) {
		// parse throws for an unrecognised value, so no editor is created for it.
		return new BooleanPropertyEditor(key, parse(key, value));
	}

}
