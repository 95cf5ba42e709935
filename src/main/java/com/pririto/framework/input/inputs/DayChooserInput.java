/*
 * Binds a date value to a SwingX date picker that shows dates as day.month.year. Title, unit,
 * validation, layout and realtime-supervision calls go to a shared GenericInputImplementation,
 * which holds the bound value. The constructor copies the value's date into the picker, creates
 * that helper and registers the picker as the value's source. When the value is empty but allowed
 * to be, it then blanks the editor text. Text reads and writes go through the picker's editor
 * field rather than the picker itself.
 */
package com.pririto.framework.input.inputs;

import com.pririto.framework.input.inputs.generic.BoundAwareInput;
import com.pririto.framework.input.inputs.generic.GenericInputImplementation;
import com.pririto.framework.input.inputs.generic.Input;
import com.pririto.framework.input.inputs.layout.LayoutStrategy;
import com.pririto.framework.input.inputs.modes.TextualBasedInput;
import com.pririto.framework.input.types.DateValue;
import com.pririto.framework.input.types.generic.Value;
import com.pririto.framework.input.validation.ValidationResult;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jdesktop.swingx.JXDatePicker;

public class DayChooserInput extends JXDatePicker implements Input,
		TextualBasedInput, BoundAwareInput {

	private static final long serialVersionUID = 7418897817918867227L;

	private final GenericInputImplementation inputImplementation;

	public DayChooserInput(final DateValue value) {
		// The empty-and-allowed check is taken before setDate or the helper can touch the value,
		// so the decision rests on the value exactly as passed in.
		final boolean needsClearance = !value.hasValue() && value.canBeEmpty();

		setDate(value.getValue());
		setFormats("dd.MM.yyyy");

		inputImplementation = new GenericInputImplementation(this, value, this);
		value.setSource(this);

		adjustTooltip();

		// Blanking runs after setDate, so an allowed empty date shows no text in the editor,
		// whatever text setDate left there.
		if (needsClearance) {
			setInputText("");
		}

		// The minimum size is fixed to the preferred size only after date, format and text are in
		// place. This stops layouts from shrinking the picker below the size of its formatted
		// content.
		setMinimumSize(getPreferredSize());
	}

	public void setValidationResults(final ValidationResult[] validationResults) {
	}

	private GenericInputImplementation getImplementation() {
		return inputImplementation;
	}

	public void adjustTooltip() {

	}

	public void adjustBounds() {
		adjustTooltip();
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

	public JLabel getUnitLabel() {
		return getImplementation().getUnitLabel();
	}

	public ValidationResult[] validateInput() {
		return getImplementation().validateInput();
	}

	public Value getBoundValue() {
		return getImplementation().getBoundValue();
	}

	@Override
	public String getText() {
		return getEditor().getText();
	}

	public void addToPanel(final JPanel panel,
			final LayoutStrategy layoutStrategy) {
		getImplementation().addToPanel(panel, layoutStrategy);
	}

	public JComponent getInputComponent() {
		return this;
	}

	public void setInputText(final String text) {
		getEditor().setText(text);
	}

	public void setRealtimeSupervision(final boolean enable) {
		getImplementation().setRealtimeSupervision(enable);
	}

	public void addValueChangeSource() {
	}

	public void removeValueChangeSource() {
	}

	public String getActionDescription() {
		return null;
	}

	/**
	 * Editability follows the enabled flag alone; setEditable here only refreshes the tooltip and
	 * does not change it.
	 */
	public boolean canBeEdited() {
		return isEnabled();
	}

	@Override
	public void setEnabled(final boolean state) {
		super.setEnabled(state);
		adjustTooltip();
	}

	public void setEditable(final boolean state) {
		adjustTooltip();
	}

	public void refreshFromValue() {
	}
}
