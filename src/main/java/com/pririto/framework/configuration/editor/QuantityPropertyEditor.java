package com.pririto.framework.configuration.editor;

import com.pririto.framework.layout.StringGridBagLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Editorfeld für Konfigurationswerte mit reellem Zahlenwert und einer
 * physikalischen Dimension. Der Wert wird mittels eines Eingabefeldes
 * festgelegt. Es ist eine zur Dimension passende Einheit angegeben.
 * 
 */
public class QuantityPropertyEditor extends PropertyEditor {

	private static final long serialVersionUID = 4628299530487541151L;

	/** Das Eingabefeld. */
	private final JTextField valueField;

	/** Der Behälter für die Eingabekomponenten. */
	private final JPanel componentPanel;

	/**
	 * Komfortkonstruktor.
	 * 
	 * @param key
	 *            Der Schlüssel zur Identifizierung der eingestellten
	 *            Eigenschaft.
	 * @param oldValue
	 *            Ein Startwert für das Eingabefeld.
	 * @param unitString
	 *            Die physikalische Einheit des Wertes der Eigenschaft.
	 */
	public QuantityPropertyEditor(final String key, final double oldValue,
			final String unitString) {
		super(key);
		// Double.toString writes e.g. 2.14 as "2.14" and 1e-4 as "1.0E-4".
		valueField = new JTextField(Double.toString(oldValue));
		// The unit is only displayed and is never part of getValue.
		final JLabel unitLabel = new JLabel(unitString);
		componentPanel = new JPanel(new StringGridBagLayout());
		// The value field at gridx=0 and the unit label at gridx=1 share one row, each with a
		// 2-pixel inset.
		componentPanel
				.add(
						"gridx=0, gridy=0, gridwidth=1, gridheight=1, "
								+ "anchor=CENTER, fill=HORIZONTAL, "
								+ "insets=[2,2,2,2]",
						valueField);
		componentPanel
				.add(
						"gridx=1, gridy=0, gridwidth=1, gridheight=1, "
								+ "anchor=WEST, fill=HORIZONTAL, "
								+ "insets=[2,2,2,2]",
						unitLabel);
	}

	/**
	 * Sichtbare Komponente des Editors. Oberfläche.
	 * 
	 * @see com.pririto.framework.configuration.editor.PropertyEditor#getEditorComponent()
	 */
	@Override
	public JComponent getEditorComponent() {
		return componentPanel;
	}

	/**
	 * Wert der eingestellten Eigenschaft.
	 * 
	 * @see com.pririto.framework.configuration.editor.PropertyEditor#getValue()
	 */
	@Override
	public String getValue() {
		// Returns the raw text without the unit and without parsing, so an invalid number is
		// passed on unchanged.
		return valueField.getText();
	}

}
