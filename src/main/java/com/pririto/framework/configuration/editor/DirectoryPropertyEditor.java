package com.pririto.framework.configuration.editor;

import java.io.File;

/**
 * Editorfeld für Verzeichnis-Konfigurationswerte. Das Eingabefeld beinhaltet
 * einen textuellen Dateipfad. Es kann durch einen Knopf verwaltet werden, der
 * einen Dateiauswahldialog öffnet. In diesem kann der Nutzer einfach ein
 * Verzeichnis in seinem Filesystem auswählen und über den restriktiven Filter
 * sollten nur Verzeichnisse darstellbar sein.
 * 
 * @see FilesystemPropertyEditor
 * 
 */
public class DirectoryPropertyEditor extends FilesystemPropertyEditor {

	private static final long serialVersionUID = -1265949769423970161L;

	/**
	 * Komfortkonstruktor.
	 * 
	 * @param key
	 *            Der Schlüssel zur Identifikation des editierten
	 *            Eigenschaftswerts.
	 * @param directory
	 *            Ein initialer Wert der einzustellenden Eigenschaft.
	 */
	public DirectoryPropertyEditor(final String key, final File directory) {
		// Passing true installs the directory-only filter in the file chooser and hides the
		// accept-all filter. A null directory fails in the base constructor on getPath.
		super(key, directory, true);
	}

}
