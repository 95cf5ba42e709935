package com.pririto.framework.configuration.editor;

import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Editorfeld für Konfigurationswerte mit Zeichenkettenwert. Der Wert wird
 * mittels eines Eingabefeldes festgelegt.
 * 
 */
public class StringPropertyEditor extends PropertyEditor {

	private static final long serialVersionUID = -1333094941852618862L;

	/** Das Eingabefeld. */
	private final JTextField valueField;

	/**
	 * Komfortkonstruktor.
	 * 
	 * @param key
	 *            Der Schlüssel zur Identifizierung der eingestellten
	 *            Eigenschaft.
	 * @param oldString
	 *            Ein Startwert für das Eingabefeld.
	 */
	public StringPropertyEditor(final String key, final String oldString) {
		super(key);
		// A null start value yields an empty field, so getValue then returns "" rather than null.
		valueField = new JTextField(oldString);
	}

	/**
	 * Sichtbare Komponente des Editors. Oberfläche.
	 * 
	 * @see com.pririto.framework.configuration.editor.PropertyEditor#getEditorComponent()
	 */
	@Override
	public JComponent getEditorComponent() {
		return valueField;
	}

	/**
	 * Der Wert der eingestellten Eigenschaft.
	 * 
	 * @see com.pririto.framework.configuration.editor.PropertyEditor#getValue()
	 */
	@Override
	public String getValue() {
		// Returns the text exactly as typed, surrounding whitespace included.
		return valueField.getText();
	}

}
