package com.pririto.framework.configuration.editor;

import java.io.File;

/**
 * Editorfeld für Datei-Konfigurationswerte. Das Eingabefeld beinhaltet einen
 * textuellen Dateipfad. Das Eingabefeld kann durch einen Knopf verwaltet werden,
 * der einen Dateiauswahldialog öffnet. In diesem kann der Nutzer einfach eine
 * Datei in seinem Filesystem auswählen.
 * 
 * @see FilesystemPropertyEditor
 * 
 */
public class FilePropertyEditor extends FilesystemPropertyEditor {

	private static final long serialVersionUID = 2077178927577287023L;

	/**
	 * Komfortkonstruktor.
	 * 
	 * @param key
	 *            Der Schlüssel zur Identifikation des editierten
	 *            Eigenschaftswerts.
	 * @param oldFile
	 *            Ein initialer Wert der einzustellenden Eigenschaft.
	 */
	public FilePropertyEditor(final String key, final File oldFile) {
		// Passing false leaves the file chooser without a custom filter, so files and directories
		// can both be picked. A null file fails on getPath.
		super(key, oldFile, false);
	}

}
