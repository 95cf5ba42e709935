package com.pririto.framework.gui;

import com.pririto.framework.i18n.model.I18NResolvableObject;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Dieser FileFilter filtert Dateien nach Dateiendungen. Beim Abfragen werden
 * Groß-/Kleinschreibungen ignoriert. Ordner werden ebenfalls nicht gefiltert.
 */
public class ExtensionFileFilter extends FileFilter implements FilenameAdjuster {
	private final String extension;
	private final I18NResolvableObject description;

	/**
	 * @param extension erwartetes Suffixinkl. des Punktes. (z.B. ".txt")
	 * @param description Beschreibung für Dateien dieses Suffixes
	 */
	public ExtensionFileFilter(final String extension,
	                           final I18NResolvableObject description) {
		this.extension = extension;
		this.description = description;
	}

	@Override
	public boolean accept(final File file) {
		// Directories always pass so the chooser can still navigate. The match ignores case:
		// "A.TXT" passes for ".txt".
		return file.isDirectory()
				|| file.getName().toUpperCase().endsWith(extension.toUpperCase());
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getDescription() {
		return description.getResolvedText();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String adjust(final String filename) {
		// This check ignores case like accept(): "A.TXT" with ".txt" stays "A.TXT".
		if (filename.toUpperCase().endsWith(extension.toUpperCase())) {
			return filename;
		}
		else {
			return filename + extension;
		}
	}
}
