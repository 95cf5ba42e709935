package com.pririto.framework.configuration.editor;

/**
 * Editorfeld für Konfigurationswerte mit ganzzahligem Zahlenwert. Der Wert
 * wird mittels einer Spinnerkomponente festgelegt. Es ist möglich, die
 * Zahlenwerte über ein Eingabefeld hochzuzählen bzw. herunterzuzählen.
 * 
 */
public class IntegerPropertyEditor extends NaturalNumberPropertyEditor {

	private static final long serialVersionUID = 8839440410337678748L;

	/**
	 * Komfortkonstruktor.
	 * 
	 * @param key
	 *            Der Schlüssel zur Identifizierung der eingestellten
	 *            Eigenschaft.
	 * @param oldValue
	 *            Ein Startwert für das Eingabefeld.
	 */
	public IntegerPropertyEditor(final String key, final int oldValue) {
		// The int value and bounds are boxed to Integer, so the spinner model works in Integer
		// values over the full int range.
		super(key, oldValue , Integer.MIN_VALUE, Integer.MAX_VALUE);
	}

	/**
	 * Wert der eingestellten Eigenschaft.
	 * 
	 * @see com.pririto.framework.configuration.editor.PropertyEditor#getValue()
	 */
	@Override
	public String getValue() {
		// The model holds Integer values, so intValue loses nothing; e.g. -5 is returned as "-5".
		return String.valueOf(getValueNumber().intValue());
	}

}
