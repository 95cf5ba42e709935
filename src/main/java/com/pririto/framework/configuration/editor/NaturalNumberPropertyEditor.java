package com.pririto.framework.configuration.editor;

import javax.swing.JComponent;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * Editorfeld für Konfigurationswerte mit ganzzahligem Zahlenwert. Der Wert
 * wird mittels einer Spinnerkomponente festgelegt. Dies ermöglicht es dem
 * Nutzer leicht auf diesem Zahlenfeld zu navigieren.
 * 
 */
public abstract class NaturalNumberPropertyEditor extends PropertyEditor {

	private static final long serialVersionUID = 1686299176340336894L;
	/** Der Spinner. */
	private final JSpinner valueSpinner;
	/** Das Zahlenmodell des Spinners. */
	private final SpinnerNumberModel valueModel;

	/**
	 * Komfortkonstruktor.
	 * 
	 * @param key
	 *            Der Schlüssel zur Identifizierung der eingestellten
	 *            Eigenschaft.
	 * @param oldValue
	 *            Ein Startwert für das Eingabefeld.
	 * @param minimum
	 *            Der minimale Wert für den Spinner.
	 * @param maximum
	 *            Der maximale Wert für den Spinner.
	 */
	public NaturalNumberPropertyEditor(final String key,
			final Number oldValue, final Comparable<? extends Number> minimum,
			final Comparable<? extends Number> maximum) {
		super(key);
		// Value and both bounds must share one boxed type, since the model compares them with
		// compareTo. SpinnerNumberModel throws IllegalArgumentException if the start value lies
		// outside minimum..maximum. The step of 1 is applied in the value's own type.
		valueModel = new SpinnerNumberModel(oldValue, minimum, maximum,
				Integer.valueOf(1));
		valueSpinner = new JSpinner(valueModel);
	}

	/**
	 * Sichtbare Komponente des Editors. Oberfläche.
	 * 
	 * @see com.pririto.framework.configuration.editor.PropertyEditor#getEditorComponent()
	 */
	@Override
	public JComponent getEditorComponent() {
		return valueSpinner;
	}

	/**
	 * Der Wert des Spinners. Ob er als Integer oder Long verwendet wird,
	 * regelt der Aufrufer dieses Getters.
	 * 
	 * @return Der Wert als Number.
	 * @see com.pririto.framework.configuration.editor.PropertyEditor#getValue()
	 * @see IntegerPropertyEditor#getValue()
	 * @see LongPropertyEditor#getValue()
	 */
	protected Number getValueNumber() {
		// Returns the number in the type passed to the constructor; at a bound the spinner stops
		// instead of wrapping.
		return valueModel.getNumber();
	}

}
