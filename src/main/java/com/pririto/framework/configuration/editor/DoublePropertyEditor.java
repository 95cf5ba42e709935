package com.pririto.framework.configuration.editor;

import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Editorfeld für Konfigurationswerte mit reellem Zahlenwert. Der Wert wird
 * mittels eines Eingabefeldes festgelegt. Die Overhead-Dimension wird nicht
 * dargestellt.
 * 
 */
public class DoublePropertyEditor extends PropertyEditor {

	private static final long serialVersionUID = -6101814448695101252L;

	/** Das Eingabefeld. */
	private final JTextField valueField;

	/**
	 * Komfortkonstruktor.
	 * 
	 * @param key
	 *            Der Schlüssel zur Identifizierung der eingestellten
	 *            Eigenschaft.
	 * @param oldValue
	 *            Ein Startwert für das Eingabefeld.
	 */
	public DoublePropertyEditor(final String key, final double oldValue) {
		super(key);
		// Double.toString always writes a decimal point or an exponent, e.g. 5 becomes "5.0" and
		// 1e7 becomes "1.0E7".
		valueField = new JTextField(Double.toString(oldValue));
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
	 * Wert der eingestellten Eigenschaft.
	 * 
	 * @see com.pririto.framework.configuration.editor.PropertyEditor#getValue()
	 */
	@Override
	public String getValue() {
		// Returns the raw text without parsing, so non-numeric input is passed on unchecked.
		return valueField.getText();
	}

}
