package com.pririto.framework.configuration.editor;

import javax.swing.JComboBox;
import javax.swing.JComponent;

/**
 * Editorfeld für boolesche Konfigurationswerte. Zur Eingabe existiert ein
 * Auswahlfeld mit den Werten "true" und "false". Zur besssern Lesbarkeit
 * werden diese durch die Begriffe "ja" und "nein" ergänzt.
 * 
 */
public class BooleanPropertyEditor extends PropertyEditor {

	/**
	 * The order matters: index 0 must be "true" and index 1 "false", because the constructor
	 * selects by index and a new JComboBox starts on index 0.
	 */
	private static final long serialVersionUID = 5095807950967511187L;
	/** Das Auswahlfeld mit den Werten "ja" und "nein". */
	private final JComboBox comboBox;

	/**
	 * Komfortkonstruktor.
	 * 
	 * @param key
	 *            Der Schlüssel zur Identifikation der editierten Eigenschaft.
	 * @param oldValue
	 *            Der Startwert für das Eingabefeld.
	 */
	public BooleanPropertyEditor(final String key, final boolean oldValue) {
		super(key);
		final BooleanChoice[] choices = new BooleanChoice[] {
				new BooleanChoice("true", "ja"), new BooleanChoice("false", "nein") };
		comboBox = new JComboBox(choices);
		// Only false needs an explicit selection; for true the default first item already matches.
		if (!oldValue) {
			comboBox.setSelectedIndex(1);
		}
	}

	/**
	 * Sichtbare Komponente des Editors. Oberfläche.
	 * 
	 * @see com.pririto.framework.configuration.editor.PropertyEditor#getEditorComponent()
	 */
	@Override
	public JComponent getEditorComponent() {
		return comboBox;
	}

	/**
	 * Wert der eingestellten Eigenschaft. Der Wert ist immer "true" bzw.
	 * "false".
	 * 
	 * @see com.pririto.framework.configuration.editor.PropertyEditor#getValue()
	 */
	@Override
	public String getValue() {
		// The cast holds because the combo box only ever contains BooleanChoice items and is not
		// made editable, so the result is always "true" or "false".
		return ((BooleanChoice) comboBox.getSelectedItem()).getValue();
	}

	/**
	 * Auswahlmöglichkeit im Dropdownfeld. Der auszuwählende Begriff ("ja"
	 * oder "nein") definiert zugleich den einzustellenden booleschen Wert.
	 * Die toString-Darstellung des Auswahlwertes ist lediglich ein
	 * erklärender Begriff für den Nutzer.
	 * 
	 */
	private static class BooleanChoice {

		/** Boolescher Wert der Auswahl: "true" oder "false". */
		private final String value;
		/** Erklärender Begriff: "ja" oder "nein". */
		private final String denotation;

		/**
		 * Komfortkonstruktor.
		 * 
		 * @param value
		 *            der boolesche Wert: "true" oder "false".
		 * @param denotation
		 *            der erklärende Begriff: "ja" oder "nein".
		 */
		public BooleanChoice(final String value, final String denotation) {
			this.value = value;
			this.denotation = denotation;
		}

		/**
		 * Erklärender Begriff. Zur schöneren Lesbarkeit für den Nutzer.
		 * Synonym zu toString().
		 * 
		 * @return "ja" oder "nein".
		 */
		public String getDenotation() {
			return denotation;
		}

		/**
		 * Der boolesche Wert.
		 * 
		 * @return "true" oder "false".
		 */
		public String getValue() {
			return value;
		}

		/**
		 * Erklärender Begriff. Zur schöneren Lesbarkeit für den Nutzer.
		 * Synonym zu getDenotation().
		 * 
		 * @return "ja" oder "nein".
		 */
		@Override
		public String toString() {
			// JComboBox renders its items through toString, so the user sees "ja" or "nein" while
			// getValue reports "true" or "false".
			return getDenotation();
		}
	}

}
