package com.pririto.framework.configuration.editor;

/**
 * Editorfeld für Konfigurationswerte mit großem ganzzahligem Zahlenwert. Der
 * Wert wird mittels einer Spinnerkomponente festgelegt. Es ist möglich, die
 * Zahlenwerte über ein Eingabefeld hochzuzählen bzw. herunterzuzählen.
 * 
 */
public class LongPropertyEditor extends NaturalNumberPropertyEditor {

	private static final long serialVersionUID = 8823426252298329374L;

	/**
	 * Komfortkonstruktor.
	 * 
	 * @param key
	 *            Der Schlüssel zur Identifizierung der eingestellten
	 *            Eigenschaft.
	 * @param oldValue
	 *            Ein Startwert für das Eingabefeld.
	 */
	public LongPropertyEditor(final String key, final long oldValue) {
		// The value and bounds are boxed to Long, so the spinner steps in long arithmetic across
		// the whole long range.
		super(key, oldValue, Long.MIN_VALUE, Long.MAX_VALUE);
	}

	/**
	 * Wert der eingestellten Eigenschaft.
	 * 
	 * @see com.pririto.framework.configuration.editor.PropertyEditor#getValue()
	 */
	@Override
	public String getValue() {
		// Returns plain decimal digits, e.g. "365848365", without grouping separators.
		return String.valueOf(getValueNumber().longValue());
	}

}
