package com.pririto.framework.configuration.parsers;

import com.pririto.framework.configuration.MalformedConfigurationEntryException;
import com.pririto.framework.configuration.editor.PropertyEditor;

/**
 * Parser für einen Konfigurationseintrag in der Benutzeroberfläche. Durch einen
 * Konfigurationseintrag muss dem Nutzer die Möglichkeit eröffnet werden, eine
 * passende Editoroberfläche zu erhalten. Diese ist abhängig vom Typ des
 * Eintrages. Ist dieser ungültig, kann nicht auf geplante oder erwartete
 * Informationen des Wertes zurückgegriffen werden.
 * 
 * @see com.pririto.framework.configuration.MalformedConfigurationEntryException
 * @see com.pririto.framework.configuration.editor.PropertyEditor
 * 
 */
public abstract class PropertyParser {

	/**
	 * Prüft, ob der Wert gültig ist.
	 * 
	 * @param key
	 *            Der Schlüssel des Eintrages, zum Beispiel "autoDownload" für
	 *            {@link BooleanPropertyParser}.
	 * @param value
	 *            Der Wert des Eintrages eines erwarteten Typs, zum Beispiel
	 *            {1, 0, true, false} für {@link BooleanPropertyParser}.
	 * @return true, wenn der Wert richtig interpretiert werden kann bzw. false.
	 */
	public boolean isParsable(final String key, final String value) {
		boolean result = false;
		// A null value is rejected before checkValue runs, so subclasses never see null through
		// this path.
		if (hasContent(value)) {
			try {
				result = checkValue(key, value);
			} catch (final MalformedConfigurationEntryException e) {
				// Only the malformed-entry exception maps to false; runtime exceptions from
				// checkValue propagate.
				result = false;
			}
		}
		return result;
	}

	/**
	 * Prüft, ob der Wert vorhanden ist.
	 * 
	 * @param value
	 *            Der Wert.
	 * @return true, wenn der Wert nicht null ist.
	 */
	protected boolean hasContent(final String value) {
		// An empty string counts as content and is handed to checkValue.
		return (value != null);
	}

	/**
	 * Prüft, ob der Wert mit den Anforderungen an einen gültigen Eintrag
	 * passt.
	 * 
	 * @param key
	 *            Der Schlüssel des Eintrages, zum Beispiel "autoDownload" für
	 *            {@link BooleanPropertyParser}.
	 * @param value
	 *            Der Wert des Eintrages eines erwarteten Typs, zum Beispiel
	 *            {1, 0, true, false} für {@link BooleanPropertyParser}.
	 * @return true, falls der Wert den Ansprüchen genügt.
	 * @throws MalformedConfigurationEntryException
	 *             Sofern die Prüfung mit einer Exception scheitert, wird
	 *             diese als Funktionsresultat ausgeworfen.
	 */
	protected abstract boolean checkValue(String key, String value)
			throws MalformedConfigurationEntryException;

	/**
	 * Gibt den Typbezeichner des Parsers zurück. Zum Beispiel: "Boolean".
	 * 
	 * @return Typbezeichner.
	 */
	public abstract String getTypeIdentifier();

	/**
	 * Erstellt eine Ausnahme, die einen ungültigen Konfigurationseintrag
	 * bezeichnet. Der String der Ausnahme nennt den Schlüssel, Wert und den
	 * Typ.
	 * 
	 * @param key
	 *            Der Schlüssel des Konfigurationseintrages, zum Beispiel
	 *            "autoDownload".
	 * @param value
	 *            Der Wert des Konfigurationseintrages, zum Beispiel "yes".
	 * @return die neue fehlerhafte Konfigurationsexception. Die Exception kann
	 *         dem throw hinzugefügt werden.
	 */
	protected MalformedConfigurationEntryException malformedEntry(
			final String key, final String value) {
		// The exception is returned, not thrown, so callers write "throw malformedEntry(...)". For
		// key "autoDownload" and value "yes" in the Boolean parser: "Der Boolean-Eintrag
		// 'autoDownload' hat einen ungültigen Wert: yes"; a null value appears as "null".
		return new MalformedConfigurationEntryException("Der "
				+ getTypeIdentifier() + "-Eintrag '" + key
				+ "' hat einen ungültigen Wert: " + value);
	}

	/**
	 * Prüft, ob der Parser wahrscheinlich für den Eintrag ist. Diese Prüfung
	 * kann auf der Typnachsilbe des Eintrags beruhen oder auf der
	 * Parsbarkeit.<br>
	 * Die Angabe wird getroffen mittels
	 * {@link #checkValue(String, String)}.
	 * 
	 * @param key
	 *            Der Schlüssel des Eintrages, zum Beispiel "autoDownload" für
	 *            {@link BooleanPropertyParser}.
	 * @param value
	 *            Der Wert des Eintrages eines erwarteten Typs, zum Beispiel
	 *            {1, 0, true, false} für {@link BooleanPropertyParser}.
	 * @return true, sofern checkValue(String, String) ohne Exception
	 *         durchläuft, sonst false.
	 * @see #checkValue(String, String)
	 */
	public boolean isLikely(final String key, final String value) {
		try {
			// Unlike isParsable, null values are not filtered, so checkValue may receive null
			// here. The boolean result is ignored; only the exception decides.
			checkValue(key, value);
			return true;
		} catch (final MalformedConfigurationEntryException e) {
			return false;
		}
	}

	/**
	 * Generiert einen Editor zum Bearbeiten der als primitiv oder Zeichenkette
	 * angegebenen Eigenschaft.
	 * 
	 * @param key
	 *            Der Schlüssel des Eintrages, zum Beispiel "autoDownload" für
	 *            {@link BooleanPropertyParser}.
	 * @param value
	 *            Der Wert des Eintrages eines erwarteten Typs, zum Beispiel
	 *            {1, 0, true, false} für {@link BooleanPropertyParser}.
	 * @return Der Editor, welcher die gewünschte Eigenschaft einstellbar
	 *         macht.
	 */
	public abstract PropertyEditor getEditor(String key, String value);

}
