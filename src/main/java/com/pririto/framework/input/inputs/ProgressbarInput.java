/*
 * Shows an integer value as a progress bar whose range comes from the value's bounds. Construction
 * and adjustBounds both copy the lower and upper bound into the bar's minimum and maximum. Both
 * reject, with IllegalArgumentException, a value lacking either bound. The bar's painted string
 * serves as its text: setInputText stores the given text as that string and re-reads the bar
 * position from the bound value, and getText returns the string. The bar cannot be edited, and its
 * value-change hooks do nothing.
 */
package com.pririto.framework.input.inputs;

import com.pririto.framework.input.datatypes.IntegerValueRange;
import com.pririto.framework.input.i18n.Localisation;
import com.pririto.framework.input.inputs.generic.BoundAwareInput;
import com.pririto.framework.input.inputs.generic.GenericInputImplementation;
import com.pririto.framework.input.inputs.generic.Input;
import com.pririto.framework.input.inputs.layout.LayoutStrategy;
import com.pririto.framework.input.inputs.modes.TextualBasedInput;
import com.pririto.framework.input.types.IntegerValue;
import com.pririto.framework.input.types.generic.Value;
import com.pririto.framework.input.validation.ValidationResult;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

public class ProgressbarInput extends JProgressBar implements Input,
		TextualBasedInput, BoundAwareInput {

	private static final long serialVersionUID = 1751004198829714805L;

	private final GenericInputImplementation inputImplementation;

	public ProgressbarInput(final IntegerValue value) {
		// Bounds are checked and applied before the helper exists, so an unbounded value fails
		// before its source is set.
		adjustBoundsForIntegerValue(value);

		inputImplementation = new GenericInputImplementation(this, value, this);
		value.setSource(this);
		// The position is set after the range because JProgressBar clamps values into its current
		// minimum and maximum.
		setValue(value.getValue());
		adjustTooltip();
	}

	private void ensureIsDoubleBounded(final IntegerValueRange range) {
		// The bar needs both a finite minimum and maximum, so a range open at either end is
		// rejected here.
		if (!range.hasLowerRestriction() || !range.hasUpperRestriction()) {
			throw new IllegalArgumentException(
					"Der Wert muss eingeschr\u00e4nkt sein.");
		}
	}

	public void setValidationResults(final ValidationResult[] validationResults) {
	}

	public void adjustTooltip() {
		if (getImplementation() != null) {
			setToolTipText(getImplementation().getDescription());
		}
	}

	public void adjustBounds() {
		adjustTooltip();

		// Bounds are re-read on every call, so an integer value whose bounds changed after
		// construction gets an updated range. Any other value only refreshes the tooltip.
		if (getImplementation().getBoundValue() instanceof IntegerValue) {
			adjustBoundsForIntegerValue((IntegerValue) getImplementation()
					.getBoundValue());
		}
	}

	private void adjustBoundsForIntegerValue(final IntegerValue value) {
		ensureIsDoubleBounded(value.getBounds());
		setMinimum(value.getLowerBound());
		setMaximum(value.getUpperBound());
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
		/* TextualBasedInput */
		setString(text);
		// The text only labels the bar; the position still comes from the bound value, which is
		// cast to IntegerValue as the constructor's parameter type implies.
		setValue(((IntegerValue) getBoundValue()).getValue());
	}

	public void setRealtimeSupervision(final boolean enable) {
		getImplementation().setRealtimeSupervision(enable);
	}

	public boolean canBeEdited() {
		return false;
	}

	@Override
	public void setEnabled(final boolean state) {
		super.setEnabled(state);
		adjustTooltip();
	}

	public void setEditable(final boolean state) {
		/* Nicht belegt. */
	}

	public void addValueChangeSource() {
	}

	public String getActionDescription() {
		return Localisation.getLocalizedString("input.label.action.description");
	}

	public void removeValueChangeSource() {
	}

	public String getText() {
		/*
		 * Dieser Rückgabewert entspricht der Beschriftung des swing-ProgressBars
		 */
		return getString();
	}

	public void refreshFromValue() {
	}
}
