/*
 * Binds a value to a masked password field whose width is set in columns. Typed text reaches the
 * shared GenericInputImplementation through document events. The constructor sizes the field,
 * creates the helper, registers the field as the value's source and fills in the value's original
 * value as text when there is one. Document listening starts with addValueChangeSource and stops
 * with removeValueChangeSource, so these calls decide when edits reach the value. Enabled and
 * editable changes refresh the tooltip from the value's description.
 */
package com.pririto.framework.input.inputs;

import com.pririto.framework.input.i18n.Localisation;
import com.pririto.framework.input.inputs.generic.ColumnAwareInput;
import com.pririto.framework.input.inputs.generic.GenericInputImplementation;
import com.pririto.framework.input.inputs.generic.InputColumnHandler;
import com.pririto.framework.input.inputs.layout.LayoutStrategy;
import com.pririto.framework.input.inputs.modes.TextualBasedInput;
import com.pririto.framework.input.types.generic.Value;
import com.pririto.framework.input.validation.ValidationResult;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

public class PasswordInput extends JPasswordField implements
		ColumnAwareInput, TextualBasedInput {

	private static final long serialVersionUID = -7829524933748151994L;

	private final GenericInputImplementation inputImplementation;

	public PasswordInput(final Value value) {
		// Without an explicit count, InputColumnHandler derives the width from the value.
		this(value, InputColumnHandler.calculateColumnsFor(value));
	}

	public PasswordInput(final Value value, final int columns) {
		setColumns(columns);

		inputImplementation = new GenericInputImplementation(this, value, this);
		value.setSource(this);

		// The original value, not the current one, seeds the text; a null original leaves the
		// field empty.
		if (value.getOriginalValue() != null) {
			setInputText(value.getOriginalValue().toString());
		}

		adjustTooltip();
	}

	public void setValidationResults(final ValidationResult[] validationResults) {
	}

	public void adjustTooltip() {
		if (getImplementation() != null) {
			setToolTipText(getImplementation().getDescription());
		}
	}

	public JLabel getTitleLabel() {
		return getImplementation().createDefaultTitleLabel();
	}

	public String getTitle() {
		return getImplementation().getTitle();
	}

	public String getUnit() {
		return getImplementation().getUnitDenotation();
	}

	private GenericInputImplementation getImplementation() {
		return inputImplementation;
	}

	public JLabel getUnitLabel() {
		return getImplementation().getUnitLabel();
	}

	public ValidationResult[] validateInput() {
		return getImplementation().validateInput();
	}

	public Value getBoundValue() {
		return getImplementation().getBoundValue();
	}

	public void addToPanel(final JPanel panel,
			final LayoutStrategy layoutStrategy) {
		getImplementation().addToPanel(panel, layoutStrategy);
	}

	public JComponent getInputComponent() {
		return this;
	}

	public void setInputText(final String text) {
		/*
		 * Verhindern, dass der Caret beim Updaten aus dem Textfeld springt.
		 */
		final int caretPosition = getCaretPosition();
		super.setText(text);
		// The saved caret is clamped to the new text length, because setCaretPosition throws
		// IllegalArgumentException past the end of the document. For example, a caret at 8 with a
		// new 5-character text lands at 5.
		setCaretPosition(Math.min(caretPosition, getDocument().getLength()));
	}

	public void setRealtimeSupervision(final boolean enable) {
		getImplementation().setRealtimeSupervision(enable);
	}

	public void addValueChangeSource() {
		// The helper itself serves as the DocumentListener, so each add should be paired with
		// removeValueChangeSource on the same document.
		getDocument().addDocumentListener(getImplementation());
	}

	public void removeValueChangeSource() {
		getDocument().removeDocumentListener(getImplementation());
	}

	public String getActionDescription() {
		return Localisation
				.getLocalizedString("input.password.action.description");
	}

	public boolean canBeEdited() {
		// Editing needs both flags, so a field that is editable but disabled still counts as not
		// editable.
		return isEditable() && isEnabled();
	}

	@Override
	public void setEnabled(final boolean state) {
		super.setEnabled(state);
		adjustTooltip();
	}

	@Override
	public void setEditable(final boolean state) {
		super.setEditable(state);
		adjustTooltip();
	}

	public void refreshFromValue() {
	}
}
