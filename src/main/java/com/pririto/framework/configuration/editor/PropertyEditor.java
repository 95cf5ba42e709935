package com.pririto.framework.configuration.editor;

import javax.swing.JComponent;

/**
 * Abstraktionsklasse für Editoren zum Bearbeiten von
 * Konfigurationseigenschaften.
 * 
 */
public abstract class PropertyEditor extends JComponent {

	/**
	 * The editor extends JComponent, but what is displayed is getEditorComponent; this object
	 * itself serves as dialog parent in FilesystemPropertyEditor.
	 */
	private static final long serialVersionUID = 2073793980654265185L;

	/** Der Schlüssel zur Identifizierung der eingestellten Eigenschaft. */
	private final String propertyKey;

	/**
	 * Komfortkonstruktor.
	 * 
	 * @param key
	 *            Der Schlüssel zur Identifizierung der eingestellten
	 *            Eigenschaft.
	 */
	public PropertyEditor(final String key) {
		// The key is stored as given, null included, and ties getValue to its configuration entry.
		propertyKey = key;
	}

	/**
	 * Die sichtbare Komponente des Editors. Diese muss bei jeder Editoreinheit
	 * umgesetzt werden.
	 * 
	 * @return Die Komponente des Editors.
	 */
	public abstract JComponent getEditorComponent();

	/**
	 * Der Wert der eingestellten Eigenschaft.
	 * 
	 * @return Der Wert der Eigenschaft.
	 */
	public abstract String getValue();

	/**
	 * Der Schlüssel der eingestellten Eigenschaft.
	 * 
	 * @return Der Schlüssel der Eigenschaft.
	 */
	public String getPropertyKey() {
		return propertyKey;
	}

}
