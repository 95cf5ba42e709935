/*
 * Binds an integer or decimal value to a slider by mapping the value's range onto integer slider
 * positions. Decimal values use a resolution factor of ten to the given precision, three by
 * default, so one slider step stands for 0.001; integer values use a factor of 1. A chain of
 * constructors scales the bounds, builds the slider with the scaled minimum and maximum, rejects
 * ranges missing either bound and creates the shared GenericInputImplementation. setInputText
 * multiplies its text by the factor and truncates it to a position, and getText divides back.
 */
package com.pririto.framework.input.inputs;

import com.pririto.framework.input.datatypes.DoubleValueRange;
import com.pririto.framework.input.datatypes.IntegerValueRange;
import com.pririto.framework.input.i18n.Localisation;
import com.pririto.framework.input.inputs.generic.BoundAwareInput;
import com.pririto.framework.input.inputs.generic.GenericInputImplementation;
import com.pririto.framework.input.inputs.generic.Input;
import com.pririto.framework.input.inputs.layout.LayoutStrategy;
import com.pririto.framework.input.inputs.modes.TextualBasedInput;
import com.pririto.framework.input.types.DoubleValue;
import com.pririto.framework.input.types.IntegerValue;
import com.pririto.framework.input.types.generic.NumericValue;
import com.pririto.framework.input.types.generic.Value;
import com.pririto.framework.input.validation.ValidationResult;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;

public class SliderInput extends JSlider implements Input, TextualBasedInput,
		BoundAwareInput {

	private static final long serialVersionUID = 815147459814277526L;

	private final GenericInputImplementation inputImplementation;

	private final double resolutionFactor;

	public SliderInput(final DoubleValue value) {
		this(value, 3);
	}

	public SliderInput(final DoubleValue value, final int precision) {
		this(value, value.getBounds(), precision);
	}

	private SliderInput(final DoubleValue value,
			final DoubleValueRange valueRange, final int precision) {
		this(value, valueRange,
				calculateResolutionFactor(precision));
	}

	/**
	 * Precision 3 gives 10^3 = 1000, so one slider step is 0.001; precision 0 gives 1, making
	 * steps whole units.
	 */
	private static double calculateResolutionFactor(final int precision) {
		return Math.pow(10.0, precision);
	}

	private SliderInput(final DoubleValue value,
			final DoubleValueRange valueRange, final double resolutionFactor) {
		this(value, createIntegerRangeFrom(valueRange, resolutionFactor),
				resolutionFactor);
	}

	private static IntegerValueRange createIntegerRangeFrom(
			final DoubleValueRange range, final double resolutionFactor) {
		// Each bound is multiplied by the factor and then truncated toward zero by the int cast.
		// With factor 1000, a range of 0.5 to 2.25 becomes 500 to 2250, and products beyond the
		// int range saturate at Integer.MIN_VALUE or MAX_VALUE.
		return new IntegerValueRange(
				(int) (range.getLowerBound() * resolutionFactor),
				(int) (range.getUpperBound() * resolutionFactor));
	}

	public SliderInput(final IntegerValue value) {
		this(value, value.getBounds());
	}

	private SliderInput(final IntegerValue integerValue,
			final IntegerValueRange valueRange) {
		this(integerValue, valueRange, 1.0);

		// With a factor of 1, slider position and value are the same number, so the value can be
		// set as the starting position unscaled.
		setValue(integerValue.getValue());
	}

	private SliderInput(final NumericValue value,
			final IntegerValueRange valueRange, final double resolutionFactor) {
		// The super call must come first, so the bound check follows it; a range missing either
		// bound throws after the slider is built.
		super(valueRange.getLowerBound(), valueRange.getUpperBound());
		ensureIsDoubleBounded(valueRange);

		this.resolutionFactor = resolutionFactor;

		inputImplementation = new GenericInputImplementation(this, value, this);
		value.setSource(this);

		adjustTooltip();
	}

	private void ensureIsDoubleBounded(final IntegerValueRange range) {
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

		// Only integer values have their bounds copied again here, since their factor of 1 lets
		// the bounds be used without scaling.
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

	private GenericInputImplementation getImplementation() {
		return inputImplementation;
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

	public void addToPanel(final JPanel panel,
			final LayoutStrategy layoutStrategy) {
		getImplementation().addToPanel(panel, layoutStrategy);
	}

	public JComponent getInputComponent() {
		return this;
	}

	public void setInputText(final String text) {
		/* TextualBasedInput */
		if (text != null) {
			// With factor 1000, the text "1.2345" gives 1234.5, stored as position 1234. A null
			// text leaves the slider unchanged, and text that is not a number throws
			// NumberFormatException.
			final double value = Double.parseDouble(text) * resolutionFactor;
			setValue((int) value);
		}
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

	@Override
	public String getText() {
		// Dividing by the factor restores the decimal: position 1234 with factor 1000 reads
		// "1.234", and an integer slider at 7 reads "7.0".
		final double dRepresentation = getValue() / resolutionFactor;
		return String.valueOf(dRepresentation);
	}

	public void refreshFromValue() {
	}
}
