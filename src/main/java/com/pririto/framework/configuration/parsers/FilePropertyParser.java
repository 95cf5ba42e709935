package com.pririto.framework.configuration.parsers;

import com.pririto.framework.configuration.MalformedConfigurationEntryException;
import com.pririto.framework.configuration.editor.FilePropertyEditor;
import com.pririto.framework.configuration.editor.PropertyEditor;
import com.pririto.framework.io.file.FileLocator;
import com.pririto.framework.util.Parameter;

import java.io.File;
import java.net.URL;

/**
 * Parser für Dateieinträge. Der Wert des Eintrages ist ein textueller
 * Dateipfad oder die Ressourcenkennung der Datei.<br>
 * Wenn die Datei ein Verzeichnis ist oder der Wert keinen Punkt enthält, wird
 * eine {@link MalformedConfigurationEntryException} geworfen.
 * 
 * @see PropertyParser
 * @see FileLocator
 * @see File
 */
public class FilePropertyParser extends PropertyParser {

	/**
	 * Der Bezeichner des Typs, zum Beispiel "File".
	 * 
	 * @return Der Typbezeichner.
	 * @see PropertyParser#getTypeIdentifier()
	 */
	@Override
	public String getTypeIdentifier() {
		return "File";
	}

	/**
	 * Prüft den Wert auf Gültigkeit als Datei.
	 * 
	 * @param key
	 *            Der Schlüssel des Eintrags, zum Beispiel
	 *            "plugin.mytheme.file".
	 * @param value
	 *            Der Wert des Eintrags, zum Beispiel
	 *            "base/arduino/cfg/avr-gcc.cfg".
	 * @return true, sofern keine Exception geworfen wird.
	 * @throws MalformedConfigurationEntryException
	 *             Falls der Pfad ein Verzeichnis ist oder der Wert keinen
	 *             Punkt enthält.
	 */
	@Override
	protected boolean checkValue(final String key, final String value)
			throws MalformedConfigurationEntryException {
		// parse runs only for its checks; the File is discarded.
		parse(key, value);
		return true;
	}

	/**
	 * Erstellt das Dateiobjekt aus dem Eintrag. Ist der Wert eine
	 * Systemressource, wird die Datei über den {@link FileLocator} ermittelt.
	 * 
	 * @param key
	 *            Der Schlüssel des Eintrags, zum Beispiel
	 *            "plugin.mytheme.file".
	 * @param value
	 *            Der Wert des Eintrags, zum Beispiel
	 *            "base/arduino/cfg/avr-gcc.cfg".
	 * @return Das Dateiobjekt.
	 * @throws MalformedConfigurationEntryException
	 *             Falls der Pfad ein Verzeichnis ist oder der Wert keinen
	 *             Punkt enthält.
	 * @see java.io.File
	 */
	public File parse(final String key, final String value)
			throws MalformedConfigurationEntryException {
		Parameter.isPresent(value);
		Parameter.isPresent(key);
		File result;
		// A value found on the system class path is resolved through FileLocator; anything else is
		// taken as a plain path, relative ones against the working directory.
		final URL resource = ClassLoader.getSystemResource(value);
		if (resource == null) {
			// Separators are not rewritten here, unlike in DirectoryPropertyParser.
			result = new File(value);
		} else {
			result = FileLocator.getFile(value);
		}
		// The file need not exist, since a missing path is not a directory. The dot may stand
		// anywhere in the value: "avr-gcc.cfg" and "./Makefile" pass, "Makefile" is rejected.
		if (!result.isDirectory() && value.indexOf(".") != -1) {
			return result;
		} else {
			throw malformedEntry(key, value);
		}
	}

	/**
	 * Prüft auf Wahrscheinlichkeit einer Datei. Zum Typbezeichner wird die
	 * Endung ".file" herangezogen.
	 * 
	 * @param key
	 *            Der Schlüssel des Eintrages, zum Beispiel
	 *            "plugin.mytheme.file".
	 * @param value
	 *            Der Wert des Eintrags, zum Beispiel
	 *            "base/arduino/cfg/avr-gcc.cfg".
	 * @return true, wenn der Schlüssel die Endung ".file" hat oder
	 *         PropertyParser#isLikely(String, String) true zurückgibt.
	 * @see PropertyParser#isLikely(String, String)
	 */
	@Override
	public boolean isLikely(final String key, final String value) {
		// A key ending in ".file" is accepted without checking the value; a null key throws
		// NullPointerException.
		return key.endsWith(".file") || super.isLikely(key, value);
	}

	/**
	 * Erstellt den Editor zum Bearbeiten des Eintrags.
	 * 
	 * @param key
	 *            Der Schlüssel des Eintrages, zum Beispiel
	 *            "plugin.mytheme.file".
	 * @param value
	 *            Der Wert des Eintrags, zum Beispiel
	 *            "base/arduino/cfg/avr-gcc.cfg".
	 * @return Der Editor zum Einstellen des neuen Wertes für den Eintrag.
	 * @see FilePropertyEditor#FilePropertyEditor(String, File)
	 * @see com.pririto.framework.configuration.parsers.PropertyParser#getEditor(java.lang.String,
	 *      java.lang.String)
	 */
	@Override
	public PropertyEditor getEditor(final String key, final String value) {
		// An invalid value throws before the editor is built.
		return new FilePropertyEditor(key, parse(key, value));
	}

}
