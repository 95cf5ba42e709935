package com.pririto.framework.input.inputs;

import com.pririto.framework.input.i18n.Localisation;
import com.pririto.framework.input.inputs.generic.BoundAwareInput;
import com.pririto.framework.input.inputs.generic.GenericInputImplementation;
import com.pririto.framework.input.inputs.generic.Input;
import com.pririto.framework.input.inputs.layout.LayoutStrategy;
import com.pririto.framework.input.inputs.modes.TextualBasedInput;
import com.pririto.framework.input.types.AssociationValue;
import com.pririto.framework.input.types.DateValue;
import com.pririto.framework.input.types.IntegerValue;
import com.pririto.framework.input.types.generic.Value;
import com.pririto.framework.input.validation.ValidationResult;
import com.pririto.framework.system.Base;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerDateModel;
import javax.swing.SpinnerListModel;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;

/**
 * Diese Implementierung der {@link Input} Schnittstelle besitzt das Verhalten einer 
 * {@link javax.swing.JSpinner}-Komponente und dabei den Editor, welcher von {@link JSpinner} über 
 * {@link JSpinner#createEditor(SpinnerModel)} zurückgegeben wird. Für ein 
 * {@link javax.swing.SpinnerNumberModel} wird ein Zahleneditor ohne Nachkommastellen verwendet. 
 *
 */
public class SpinnerInput extends JSpinner implements Input, TextualBasedInput, BoundAwareInput {

	private static final long serialVersionUID = -6196339337360816807L;

	/**
	 * Sendet Aufrufe an eine gekapselte Instanz des Typen {@link GenericInputImplementation}
	 * weiter.
	 */
	private final GenericInputImplementation inputImplementation;

	/**
	 * Erstellt eine neue Instanz, die sich für den übergebenen Wert interessiert.
	 *
	 * @param value
	 * 	Der Wert, dem diese Instanz dienen soll.
	 */
	public SpinnerInput(Value value) {
		// Uses the value's original value as the initial content and a list model holding it, so
		// this instance starts from a list-based spinner.
		this(value, value.getOriginalValue());
	}

	/**
	 * Erstellt eine neue Instanz, die sich für den übergebenen Wert interessiert und diesen
	 * editierbar macht.
	 *
	 * @param value
	 * 	Der Wert, dem diese Instanz dienen soll.
	 */
	public SpinnerInput(IntegerValue value) {
		// Uses the original value as the initial content. Through the two-argument constructor,
		// the number model takes the value's bounds and a step size of 1.
		this(value, value.getOriginalValue());
	}

	/**
	 * Erstellt eine neue Instanz, die sich für den übergebenen Assoziationswert interessiert
	 * und diesen selektierbar macht.
	 *
	 * @param value
	 * 	Der Assoziationswert, über den diese Instanz den Aufbau des erzeugten Inputs bestimmen soll.
	 */
	public SpinnerInput(AssociationValue<?> value, Object content) {
		// The association's keys become the spinner's list entries.
		this(new SpinnerListModel(value.getKeys()), value, content);
	}

	/**
	 * Erzeugt ein Eingabefeld für Datums. Dabei wird ein SpinnerDateModel verwendet und der
	 * Monatstag (Calendar.DATE) hochgezählt. Ist der Formatter des DateValue ein
	 * {@link SimpleDateFormat}, wird dessen Muster für die Darstellung verwendet, ansonsten
	 * "dd.MM.yyyy".
	 *
	 * @param value
	 * 	Zu verwendender DateValue.
	 */
	public SpinnerInput(DateValue value) {
		// Content is null, so the shared constructor skips setValue and the date model keeps its
		// own initial date.
		this(new SpinnerDateModel(), value, null);
		((SpinnerDateModel)getModel()).setCalendarField(Calendar.DATE);
		DateFormat format = value.getFormatter();
		DateEditor editor;
		// Takes the formatter's pattern so the display matches the formatter used by getText and
		// setInputText.
		if (format instanceof SimpleDateFormat) {
			editor = new DateEditor(this, ((SimpleDateFormat)format).toPattern());
		} else {
			editor = new DateEditor(this, "dd.MM.yyyy"); //$NON-NLS-1$
		}
		// Replaces the editor that the shared constructor created during super(aModel).
		setEditor(editor);
		getEditorTextField().setHorizontalAlignment(JTextField.LEADING);
		adjustTooltip();
	}

	/**
	 * Erstellt eine neue Instanz, die sich für den übergebenen Wert interessiert.
	 *
	 * @param value
	 * 	Der Wert, dem diese Instanz dienen soll.
	 */
	public SpinnerInput(Value value, Object content) {
		this(null == content ? new SpinnerListModel() : new SpinnerListModel(new Object[] { content }), value, content);
	}

	/**
	 * Erstellt eine neue Instanz, die sich für den übergebenen Wert interessiert und diesen
	 * editierbar macht.
	 *
	 * @param value
	 * 	Der Wert, dem diese Instanz dienen soll.
	 */
	public SpinnerInput(IntegerValue value, Object content) {
		this(new SpinnerNumberModel(Math.max(value.getLowerBound(), Math.min(value.getUpperBound(), value.getValue())),
				value.getLowerBound(), value.getUpperBound(), 1), value, content);
	}

	/**
	 * Erstellt eine neue Instanz, die sich für den übergebenen Wert interessiert.
	 *
	 * @param aModel
	 * 	Zu verwendendes Model.
	 * @param value
	 * 	Der Wert, dem diese Instanz dienen soll.
	 * @param content
	 * 	Zu setzender Inhalt.
	 */
	private SpinnerInput(SpinnerModel aModel, Value value, Object content) {
		// super(aModel) calls the overridden createEditor, so number models get the "0" editor
		// from the start.
		super(aModel);
		// Must be assigned before setInputText and adjustTooltip run, because both read the bound
		// value and description through it.
		inputImplementation = new GenericInputImplementation(this, value, this);
		value.setSource(this);

		// With null content, setValue is skipped and the model keeps its initial value.
		if (content != null) {
			setValue(content);
		}

		// Sicherstellen, dass der Text am Zeilenanfang ausgerichtet editiert wird.
		JFormattedTextField textfield = getEditorTextField();
		textfield.setHorizontalAlignment(JTextField.LEADING);

		// Der Inhalt des Textes wird aus dem Übergebenen Wert ausgelesen und gesetzt.
		setInputText(value.getTextualValue());

		adjustTooltip();
	}

	@Override
	public void setValidationResults(ValidationResult[] validationResults)
	{
		// Not provided
	}

	/**
	 * Gibt den Verwendeten {@link GenericInputImplementation} zurück.
	 * @return {@link GenericInputImplementation}
	 */
	private GenericInputImplementation getImplementation() {
		return inputImplementation;
	}

	public void adjustTooltip() {
		// Guards against calls that arrive before the constructor has assigned
		// inputImplementation.
		if (getImplementation() != null) {
			JFormattedTextField textfield = getEditorTextField();
			textfield.setToolTipText(getImplementation().getDescription());
		}
	}
	
	@Override
	public void adjustBounds() {
		adjustTooltip();
		// Only number models carry bounds. List and date models are left unchanged.
		if (getModel() instanceof SpinnerNumberModel) {
			adjustBoundsForIntegerValue((SpinnerNumberModel)getModel());
		}
	}

	private void adjustBoundsForIntegerValue(SpinnerNumberModel numberModel) {
		// A number model without an IntegerValue has no bounds to copy.
		if (!(getImplementation().getBoundValue() instanceof IntegerValue)) {
			return;
		}
		IntegerValue value = (IntegerValue)getImplementation().getBoundValue();
		numberModel.setMinimum(value.getLowerBound());
		numberModel.setMaximum(value.getUpperBound());
	}

	/**
	 * @return
	 * 	Das enthaltende {@link JFormattedTextField} oder <code>null</code>.
	 */
	private JFormattedTextField getEditorTextField() {
		// Returns null and logs a warning when the editor is not a DefaultEditor.
		// canEditInTextfield and setEditable check for null.
		JFormattedTextField result = null;
		try {
			DefaultEditor editor = (DefaultEditor)getEditor();
			result = editor.getTextField();
		} catch (ClassCastException e) {
			Base.getLogger(this).warn("Wrong type accessed.", e); //$NON-NLS-1$
		}
		return result;
	}

	@Override
	public javax.swing.JLabel getTitleLabel() {
		return getImplementation().createDefaultTitleLabel();
	}

	@Override
	public String getTitle() {
		return getImplementation().getTitle();
	}

	@Override
	public String getUnit() {
		return getImplementation().getUnitDenotation();
	}

	@Override
	public JLabel getUnitLabel() {
		return getImplementation().getUnitLabel();
	}

	@Override
	public ValidationResult[] validateInput() {
		return getImplementation().validateInput();
	}

	@Override
	public Value getBoundValue() {
		return getImplementation().getBoundValue();
	}

	@Override
	public String getText() {
		Value value = getImplementation().getBoundValue();
		// Dates are formatted with the bound value's formatter. All other values use toString of
		// the model's current value.
		if (value instanceof DateValue) {
			return ((DateValue)value).getFormatter().format(getValue());
		} else {
			return getValue().toString();
		}
	}

	@Override
	public void addToPanel(JPanel panel, LayoutStrategy layoutStrategy) {
		getImplementation().addToPanel(panel, layoutStrategy);
	}

	@Override
	public JComponent getInputComponent() {
		return this;
	}

	@Override
	public void setInputText(String text) {
		if (getImplementation().getBoundValue() instanceof IntegerValue) {
			try {
				// Non-numeric text leaves the spinner where it is. For example, "12a" changes nothing.
				setValue(new Integer(text));
			} catch (NumberFormatException e) {
				// Keeps the current value.
			}
		} else if (getImplementation().getBoundValue() instanceof DateValue) {
			DateValue dateValue = (DateValue)getBoundValue();
			if (dateValue.hasFormatter()) {
				try {
					// On a parse error the failure is logged and the spinner keeps its previous
					// value.
					setValue((dateValue.getFormatter().parse(text)));
				} catch (ParseException e) {
					Base.getLogger(this).error("Parsefehler.", e); //$NON-NLS-1$
				}
			} else {
				// Without a formatter, the raw string is passed to the model.
				try {
					setValue(text);
				} catch (IllegalArgumentException e) {
					// Keeps the current value.
				}
			}
		}
	}

	@Override
	public void setRealtimeSupervision(boolean enabled) {
		getImplementation().setRealtimeSupervision(enabled);
	}

	@Override
	public void addValueChangeSource() {
		addChangeListener(getImplementation());
	}

	@Override
	public void removeValueChangeSource() {
		removeChangeListener(getImplementation());
	}

	@Override
	public String getActionDescription() {
		if (isEnabled()) {
			StringBuffer result = new StringBuffer();
			// When enabled and the text field is editable, the result is "<editable text>/<spinner
			// text>".
			if (canEditInTextfield()) {
				result.append(Localisation.getLocalizedString("input.spinner.action.description.editable")); //$NON-NLS-1$
				result.append("/"); //$NON-NLS-1$
			}
			result.append(Localisation.getLocalizedString("input.spinner.action.description")); //$NON-NLS-1$
			return result.toString();
		}
		return Localisation.getLocalizedString("input.spinner.action.description.disabled"); //$NON-NLS-1$
	}

	/**
	 * @return <code>true</code>, falls im enthaltenen {@link JTextField}, falls ein solches
	 * 	gefunden wird, editiert werden kann. Ansonsten auch <code>false</code>.
	 */
	private boolean canEditInTextfield() {
		JTextField textfield = getEditorTextField();
		if (textfield != null) {
			return textfield.isEditable();
		}
		return false;
	}

	@Override
	public boolean canBeEdited() {
		// Only the enabled state counts. The arrows work even when the text field is not editable.
		return isEnabled();
	}

	@Override
	public void setEnabled(boolean state) {
		super.setEnabled(state);
		adjustTooltip();
	}

	/**
	 * JSpinner has no editable flag of its own, so editability is set on the editor's text field.
	 */
	public void setEditable(boolean state) {
		JTextField textfield = getEditorTextField();
		if (textfield != null) {
			textfield.setEditable(state);
		}
		adjustTooltip();
	}

	@Override
	protected JComponent createEditor(SpinnerModel model) {
		if (model instanceof SpinnerNumberModel) {
			// The pattern "0" shows whole numbers without fraction digits or grouping. For
			// example, 1234 is shown as "1234".
			return new NumberEditor(this, "0"); //$NON-NLS-1$
		} else {
			return super.createEditor(model);
		}
	}

	@Override
	public void refreshFromValue() {
		// Not Provided
	}
}
