package com.pririto.framework.input.inputs;

import com.pririto.framework.input.i18n.Localisation;
import com.pririto.framework.input.inputs.data.DefaultTextareaDimension;
import com.pririto.framework.input.inputs.data.TextareaDimension;
import com.pririto.framework.input.inputs.generic.BoundAwareInput;
import com.pririto.framework.input.inputs.generic.ColumnAwareInput;
import com.pririto.framework.input.inputs.generic.GenericInputImplementation;
import com.pririto.framework.input.inputs.generic.InputColumnHandler;
import com.pririto.framework.input.inputs.layout.LayoutStrategy;
import com.pririto.framework.input.inputs.modes.TextualBasedInput;
import com.pririto.framework.input.types.generic.Value;
import com.pririto.framework.input.validation.ValidationResult;
import com.pririto.framework.util.Parameter;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.Border;

/**
 * Input-Klasse, welche ein Verhalten einer {@link JTextArea} besitzt. Die Aktionen werden an eine 
 * beim Erzeugen angelegte {@link GenericInputImplementation} weitergeleitet. Nach aussen wird die 
 * Textarea in einem {@link JScrollPane} bereitgestellt.
 *
 */
public class TextareaInput extends JTextArea implements ColumnAwareInput, TextualBasedInput,
	BoundAwareInput {

	private static final long serialVersionUID = 809148513831359797L;

	/** Sendet Aufrufe an eine gekapselte Instanz des Typen {@link GenericInputImplementation} weiter. */
	private final GenericInputImplementation inputImplementation;
	private final JScrollPane providedComponent;

	/**
	 * Erzeugt {@link TextareaInput} mit einer passenden Anzahl Spalten.
	 *
	 * @param value
	 * 	Der Wert, für den dieses Textfeld dienen soll.
	 */
	public TextareaInput(Value value) {
		// Columns are derived from the value. Rows are left to the default dimension.
		this(value, new DefaultTextareaDimension(InputColumnHandler.calculateColumnsFor(value)));
	}

	/**
	 * Erzeugt ein neues {@link TextareaInput} 
	 *
	 * @param value
	 *            Der Wert, für den dieses Textarea dienen soll.
	 * @param dimension
	 *            Dimension der Textarea.
	 */
	public TextareaInput(Value value, TextareaDimension dimension) {
		// Both arguments are used below without further null checks.
		Parameter.arePresent(value, dimension);
		// Den Rahmen eines Textfelds verwenden.
		setBorder(getDefaultBorder());
		// Only dimensions the object provides are applied. The others keep the JTextArea defaults.
		setDimension(dimension);
		inputImplementation = new GenericInputImplementation(this, value, this);
		value.setSource(this);
		
		// A null original value leaves the area empty. Otherwise its toString is shown.
		if (value.getOriginalValue() != null) {
			setInputText(value.getOriginalValue().toString());
		}
		adjustTooltip();
		// Created last, once the area is fully set up. getInputComponent hands out this scroll
		// pane, so panels contain the pane rather than the area itself.
		providedComponent = new JScrollPane(this);
		// The name is taken from the area's name at construction time. A later setName does not
		// update it.
		providedComponent.setName("scroll-for-" + getName()); //$NON-NLS-1$
	}

	/**
	 * @return
	 * 	Der Border, den diese Komponente standardmässig hat.
	 */
	protected Border getDefaultBorder() {
		// A fresh JTextField's border makes the area look like a text field. It is protected so
		// subclasses can supply another border.
		return new JTextField().getBorder();
	}
	
	public void setDimension(TextareaDimension dimension) {
		if (dimension.hasColumns()) {
			setColumns(dimension.getColumns());
		}
		if (dimension.hasRows()) {
			setRows(dimension.getRows());
		}
	}
	
	@Override
	public void setValidationResults(ValidationResult[] validationResults)
	{
		// Not used
	}

	public void adjustTooltip() {
		if (getImplementation() != null) {
			setToolTipText(getImplementation().getDescription());
		}
	}
	
	@Override
	public void adjustBounds() {
		adjustTooltip();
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

	/**
	 * Gibt den Verwendeten {@link GenericInputImplementation} zurück.
	 *
	 * @return {@link GenericInputImplementation}
	 */
	private GenericInputImplementation getImplementation() {
		return inputImplementation;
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
	public void addToPanel(JPanel panel, LayoutStrategy layoutStrategy) {
		getImplementation().addToPanel(panel, layoutStrategy);
	}

	@Override
	public JComponent getInputComponent() {
		return providedComponent;
	}

	@Override
	public void setInputText(String text) {
		// The caret is clamped to the new length. For example, caret 10 with a new text of 4
		// characters gives caret 4.
		int caretPosition = getCaretPosition();
		super.setText(text);
		
		// Versuchen die Position zu erhalten.
		setCaretPosition(Math.min(caretPosition, getText().length()));
	}

	@Override
	public void setRealtimeSupervision(boolean enabled) {
		getImplementation().setRealtimeSupervision(enabled);
	}

	@Override
	public void addValueChangeSource() {
		// The listener is registered on the current document only. If the document is replaced, it
		// stays on the old one.
		getDocument().addDocumentListener(getImplementation());
	}

	@Override
	public void removeValueChangeSource() {
		getDocument().removeDocumentListener(getImplementation());
	}

	@Override
	public String getActionDescription() {
		return Localisation.getLocalizedString("input.textarea.action.description"); //$NON-NLS-1$
	}

	@Override
	public boolean canBeEdited() {
		// Both flags are required: a disabled but editable area cannot be edited.
		return isEditable() && isEnabled();
	}

	@Override
	public void setEnabled(boolean state) {
		super.setEnabled(state);
		adjustTooltip();
	}

	@Override
	public void setEditable(boolean state) {
		super.setEditable(state);
		adjustTooltip();
	}

	@Override
	public void refreshFromValue() {
		// Not provided
	}
}
