package com.pririto.framework.configuration.parsers;

import com.pririto.framework.configuration.MalformedConfigurationEntryException;
import com.pririto.framework.configuration.editor.DirectoryPropertyEditor;
import com.pririto.framework.configuration.editor.PropertyEditor;
import com.pririto.framework.io.file.FileUtil;
import com.pririto.framework.util.Parameter;

import java.io.File;

/**
 * Parser für Verzeichniseinträge. Der Wert des Eintrages ist ein textueller
 * Dateipfad. Dieser wird auf Existenz geprüft. Ist er nicht vorhanden, wird
 * das Verzeichnis samt der Parent-Verzeichnisse angelegt; ein Fehlschlag
 * führt nur zu einer Warnung. Existiert der Pfad, ohne ein Verzeichnis zu
 * sein, ist der Eintrag ungültig und es wird eine
 * {@link MalformedConfigurationEntryException} geworfen.
 * 
 * @see PropertyParser
 * @see FileUtil#ensureSuccessWithWarning(String, boolean)
 */
public class DirectoryPropertyParser extends PropertyParser {

	/**
	 * Der Bezeichner des Typs, zum Beispiel "Directory".
	 * 
	 * @return Der Typbezeichner.
	 * @see PropertyParser#getTypeIdentifier()
	 */
	@Override
	public String getTypeIdentifier() {
		return "Directory";
	}

	/**
	 * Prüft den Wert auf Gültigkeit als Verzeichnis.
	 * 
	 * @param key
	 *            Der Schlüssel des Eintrags, zum Beispiel
	 *            "plugin.mytheme.directory".
	 * @param value
	 *            Der Wert des Eintrags, zum Beispiel "base/arduino/cfg".
	 * @return true, sofern keine Exception geworfen wird.
	 * @throws MalformedConfigurationEntryException
	 *             Falls der Pfad existiert, aber kein gültiges Verzeichnis
	 *             ist.
	 */
	@Override
	protected boolean checkValue(final String key, final String value)
			throws MalformedConfigurationEntryException {
		// parse runs for its checks only, but it also creates a missing directory on disk;
		// checkValue, isParsable and getEditor share that side effect.
		parse(key, value);
		return true;
	}

	/**
	 * Erstellt das Verzeichnisobjekt aus dem Eintrag. Ein nicht vorhandenes
	 * Verzeichnis wird angelegt.
	 * 
	 * @param key
	 *            Der Schlüssel des Eintrags, zum Beispiel
	 *            "plugin.mytheme.directory".
	 * @param value
	 *            Der Wert des Eintrags, zum Beispiel
	 *            "base&#92;arduino&#92;cfg".
	 * @return Das Verzeichnisobjekt.
	 * @throws MalformedConfigurationEntryException
	 *             Falls der Pfad existiert, aber kein gültiges Verzeichnis
	 *             ist.
	 * @see java.io.File
	 */
	public File parse(final String key, final String value)
			throws MalformedConfigurationEntryException {
		Parameter.isPresent(value);
		Parameter.isPresent(key);
		// Both separators are mapped to the platform one, so "base/arduino/cfg" and
		// "base\arduino\cfg" denote the same path on any system.
		final String filename = value.replace('/', File.separatorChar).replace(
				'\\', File.separatorChar);
		final File result = new File(filename);
		// An existing path must be a directory; an existing regular file is rejected.
		if (result.exists()) {
			if (!result.isDirectory()) {
				throw malformedEntry(key, value);
			} else {
				return result;
			}
		} else {
			// mkdirs also creates missing parents. Its result only goes to
			// ensureSuccessWithWarning, and the File is returned whether creation succeeded or
			// not.
			FileUtil.ensureSuccessWithWarning("Error while creating dir for"
					+ " config", createDirectory(result));
			return result;
		}
	}

	/**
	 * Erzeugt ein neues Verzeichnis samt fehlender Parent-Verzeichnisse.
	 * 
	 * @param directory
	 *            Das Verzeichnis, welches erzeugt werden soll.
	 * @return true, falls das Verzeichnis erfolgreich erzeugt wurde.
	 */
	protected boolean createDirectory(final File directory) {
		// mkdirs returns false if any part could not be created; some parents may already exist on
		// disk by then.
		return directory.mkdirs();
	}

	/**
	 * Prüft auf Wahrscheinlichkeit eines Verzeichniseintrages. Zum
	 * Typbezeichner wird die Endung ".directory" herangezogen.
	 * 
	 * @param key
	 *            Der Schlüssel des Eintrags, zum Beispiel
	 *            "plugin.mytheme.directory".
	 * @param value
	 *            Der Wert des Eintrags, zum Beispiel "base/arduino/cfg".
	 * @return true, wenn der Schlüssel die Endung ".directory" hat oder der
	 *         Wert ein vorhandenes Verzeichnis ist und
	 *         PropertyParser#isLikely(String, String) true zurückgibt.
	 * @see PropertyParser#isLikely(String, String)
	 */
	@Override
	public boolean isLikely(final String key, final String value) {
		// The key is checked before endsWith dereferences it.
		Parameter.isPresent(key);
		// A key ending in ".directory" is accepted without parsing. Otherwise only an existing
		// directory is tried, so guessing never creates one.
		return key.endsWith(".directory")
				|| (new File(value).isDirectory() && super.isLikely(key, value));
	}

	/**
	 * Erstellt den Editor zum Bearbeiten des Eintrags.
	 * 
	 * @param key
	 *            Der Schlüssel des Eintrags, zum Beispiel
	 *            "plugin.mytheme.directory".
	 * @param value
	 *            Der Wert des Eintrags, zum Beispiel "base/arduino/cfg".
	 * @return Der Editor zum Einstellen des neuen Wertes für den Eintrag.
	 * @see DirectoryPropertyEditor#DirectoryPropertyEditor(String, File)
	 * @see com.pririto.framework.configuration.parsers.PropertyParser#getEditor(java.lang.String,
	 *      java.lang.String)
	 */
	@Override
	public PropertyEditor getEditor(final String key, final String value) {
		return new DirectoryPropertyEditor(key, parse(key, value));
	}

}
