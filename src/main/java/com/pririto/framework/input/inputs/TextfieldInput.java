package com.pririto.framework.input.inputs;

import com.pririto.framework.datatypes.collections.ArrayIterable;
import com.pririto.framework.datatypes.collections.EmptyIterable;
import com.pririto.framework.input.i18n.Localisation;
import com.pririto.framework.input.inputs.generic.BoundAwareInput;
import com.pririto.framework.input.inputs.generic.ColumnAwareInput;
import com.pririto.framework.input.inputs.generic.GenericInputImplementation;
import com.pririto.framework.input.inputs.generic.InputColumnHandler;
import com.pririto.framework.input.inputs.layout.LayoutStrategy;
import com.pririto.framework.input.inputs.modes.TextualBasedInput;
import com.pririto.framework.input.types.generic.Value;
import com.pririto.framework.input.validation.ValidationResult;
import com.pririto.framework.text.Text;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JToolTip;
import javax.swing.border.Border;

/**
 * Input-Klasse, welche ein Verhalten einer {@link JTextField} besitzt. Die Aktionen werden an eine
 * beim Erzeugen angelegte {@link GenericInputImplementation} weitergeleitet. Validierungsfehler
 * werden durch einen roten Rahmen und einen roten Tooltip angezeigt.
 *
 */
public class TextfieldInput extends JTextField implements ColumnAwareInput, TextualBasedInput, BoundAwareInput {

	private static final long serialVersionUID = -625323491879507252L;

	/**
	 * Sendet Aufrufe an eine gekapselte Instanz des Typen {@link GenericInputImplementation}
	 * weiter.
	 */
	private final GenericInputImplementation inputImplementation;

	/**
	 * Der Standard-border dieses Inputs.
	 */
	private final Border defaultBorder;

	/**
	 * Validierungsergebnisse auf den aktuellen Stand halten. Wird verwendet, um sicherzustellen,
	 * dass Tooltips und ähnliches korrekt dargestellt werden.
	 */
	private Iterable<ValidationResult> currentValidationResults;

	/**
	 * Erstellt eine neue Instanz, die sich für den übergebenen Wert interessiert.
	 *
	 * @param value
	 * 	Der Wert, dem diese Instanz dienen soll.
	 */
	public TextfieldInput(Value value) {
		// Columns are derived from the value.
		this(value, InputColumnHandler.calculateColumnsFor(value));
	}

	/**
	 * Erstellt eine neue Instanz, die sich für den übergebenen Wert interessiert.
	 *
	 * @param value
	 * 	Der Wert, dem diese Instanz dienen soll.
	 * @param columns
	 *            Anzahl columns, welche angezeigt werden soll.
	 */
	public TextfieldInput(Value value, int columns) {
		setColumns(columns);
		inputImplementation = new GenericInputImplementation(this, value, this);
		// Captured before any validation border is set, so it can be restored and wrapped later.
		defaultBorder = getBorder();
		// Starts empty so createToolTip works before the first validation.
		currentValidationResults = new EmptyIterable<ValidationResult>();
		// The textual value takes precedence. The original value is shown only when the text has
		// no content.
		if (Text.hasContent(value.getTextualValue())) {
			setInputText(value.getTextualValue());
		} else if (value.getOriginalValue() != null) {
			setInputText(String.valueOf(value.getOriginalValue()));
		}
		value.setSource(this);
		adjustTooltip();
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

	/**
	 * Gibt den Verwendeten {@link GenericInputImplementation} zurück.
	 *
	 * @return {@link GenericInputImplementation}
	 */
	private GenericInputImplementation getImplementation() {
		return inputImplementation;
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
	public void addToPanel(JPanel panel, LayoutStrategy layoutStrategy) {
		getImplementation().addToPanel(panel, layoutStrategy);
	}

	@Override
	public JComponent getInputComponent() {
		return this;
	}

	@Override
	public void setInputText(String text) {
		// Null is ignored. Equal text is skipped, so the caret does not move and no notification
		// is sent.
		if (null == text) return;
		if (getText().equals(text)) return;
		changeInputText(text);
	}
	
	protected void changeInputText(String text) {
		int caretPosition = getCaretPosition();
		// The implementation ignores the remove/insert events that setText fires. The flag must be
		// reset before notifyNewValue, which then reports the change once under realtime
		// supervision.
		getImplementation().setIgnoreDocumentEvents(true);
		super.setText(text);
		getImplementation().setIgnoreDocumentEvents(false);
		if (getImplementation().isRealtimeSupervised()) {
			getImplementation().notifyNewValue();
		}
		// Versuchen die Position zu erhalten.
		caretPosition = Math.min(caretPosition, text.length());
		setCaretPosition(caretPosition);
	}

	@Override
	public void setRealtimeSupervision(boolean enabled) {
		getImplementation().setRealtimeSupervision(enabled);
	}

	@Override
	public JToolTip createToolTip() {
		JToolTip toolTip = super.createToolTip();
		// Any result that needs display colours the tooltip red. This uses the results stored by
		// setValidationResults.
		for (ValidationResult result : currentValidationResults) {
			if (result.needsDisplay()) {
				toolTip.setBackground(Color.RED);
			}
		}
		return toolTip;
	}

	@Override
	public void setValidationResults(ValidationResult[] validationResults) {
		// Kept so that createToolTip can colour tooltips created later.
		currentValidationResults = new ArrayIterable<ValidationResult>(validationResults);
		// Each result overwrites the border and tooltip, so the last result in the array decides.
		// An empty array leaves both unchanged.
		for (ValidationResult result : validationResults) {
			if (result.needsDisplay()) {
				// A 2-pixel red line surrounds the default border, so the inner padding stays the
				// same.
				setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.RED, 2), defaultBorder));
				setToolTipText(result.getMessage());
			} else {
				setBorder(defaultBorder);
				adjustTooltip();
			}
		}
	}

	@Override
	public void addValueChangeSource() {
		getDocument().addDocumentListener(getImplementation());
	}

	@Override
	public void removeValueChangeSource() {
		getDocument().removeDocumentListener(getImplementation());
	}

	@Override
	public String getActionDescription() {
		return Localisation.getLocalizedString("input.textfield.action.description"); //$NON-NLS-1$
	}

	@Override
	public boolean canBeEdited() {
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
