package com.pririto.framework.configuration.parsers;

import com.pririto.framework.configuration.MalformedConfigurationEntryException;
import com.pririto.framework.configuration.editor.PropertyEditor;
import com.pririto.framework.configuration.editor.StringPropertyEditor;

/**
 * Parser für Konfigurationseinträge, welche das Zeichenkettenformat haben.
 * 
 * @see PropertyParser
 * 
 */
public class StringPropertyParser extends PropertyParser {

	/**
	 * Der Bezeichner des Typs, zum Beispiel "String".
	 * 
	 * @return Der Typbezeichner.
	 * @see PropertyParser#getTypeIdentifier()
	 */
	@Override
	public String getTypeIdentifier() {
		return "String";
	}

	/**
	 * Prüft den Wert. Jeder Wert ist gültig.
	 * 
	 * @param key
	 *            Der Schlüssel des Eintrags, zum Beispiel
	 *            "plugin.theme.name".
	 * @param value
	 *            Der Wert des Eintrags, zum Beispiel "Common.docking".
	 * @return Immer true.
	 */
	@Override
	protected boolean checkValue(final String key, final String value)
			throws MalformedConfigurationEntryException {
		// Accepts every value, null included, so isParsable is false only for null.
		return true;
	}

	/**
	 * Gibt den Wert des Eintrags unverändert zurück.
	 * 
	 * @param key
	 *            Der Schlüssel des Eintrags, zum Beispiel
	 *            "plugin.theme.name".
	 * @param value
	 *            Der Wert des Eintrags, zum Beispiel "Common.docking".
	 * @return Der Wert als Zeichenkette.
	 */
	public String parse(final String key, final String value)
			throws MalformedConfigurationEntryException {
		// The value is returned unchanged, without trimming.
		return value;
	}

	/**
	 * Prüft auf Wahrscheinlichkeit.
	 * 
	 * @param key
	 *            Der Schlüssel des Eintrags, zum Beispiel
	 *            "plugin.theme.name".
	 * @param value
	 *            Der Wert des Eintrags, zum Beispiel "Common.docking".
	 * @return Im Standard wird hier einfach true zurückgegeben.
	 */
	@Override
	public boolean isLikely(final String key, final String value) {
		// Matches every key and value, so this parser never rules an entry out.
		return true;
	}

	/**
	 * Erstellt den Editor zum Bearbeiten des Eintrags.
	 * 
	 * @param key
	 *            Der Schlüssel des Eintrags, zum Beispiel
	 *            "plugin.theme.name".
	 * @param value
	 *            Der Wert des Eintrags, zum Beispiel "Common.docking".
	 * @return Der Editor zum Einstellen des neuen Wertes für den Eintrag.
	 * @see StringPropertyEditor#StringPropertyEditor(String, String)
	 * @see com.pririto.framework.configuration.parsers.PropertyParser#getEditor(java.lang.String,
	 *      java.lang.String)
	 */
	@Override
	public PropertyEditor getEditor(final String key, final String value) {
		// A null value gives an editor with an empty field.
		return new StringPropertyEditor(key, parse(key, value));
	}

}
