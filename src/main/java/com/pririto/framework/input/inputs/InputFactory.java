/*
 * Declares one creation method per kind of input, with two implementations: one returns the
 * standard desktop widgets and the other returns touchscreen variants for the same value types.
 * Callers hold an InputFactory and get the matching widget for a value without naming a concrete
 * class, so swapping the factory switches a form between desktop and touchscreen widgets. Each
 * returning method builds a new widget per call, bound to the value it is given. The touchscreen
 * factory throws NotYetImplementedException for checkbox and password inputs instead of returning
 * one.
 */
package com.pririto.framework.input.inputs;

import com.pririto.framework.input.inputs.touchscreen.TouchscreenComboboxInput;
import com.pririto.framework.input.inputs.touchscreen.TouchscreenDayChooserInput;
import com.pririto.framework.input.inputs.touchscreen.TouchscreenSpinnerInput;
import com.pririto.framework.input.inputs.touchscreen.TouchscreenTextfieldInput;
import com.pririto.framework.input.types.AssociationValue;
import com.pririto.framework.input.types.BooleanValue;
import com.pririto.framework.input.types.DateValue;
import com.pririto.framework.input.types.IntegerValue;
import com.pririto.framework.input.types.generic.Value;
import com.pririto.framework.programming.NotYetImplementedException;

public interface InputFactory {

	/**
	 * The combobox overloads are chosen at compile time by the declared argument type. An
	 * AssociationValue or BooleanValue held in a plain Value variable therefore reaches this
	 * general variant.
	 */
	ComboboxInput getComboboxInputFor(Value value);

	ComboboxInput getComboboxInputFor(AssociationValue<?> value);

	ComboboxInput getComboboxInputFor(BooleanValue value);

	CheckboxInput getCheckboxInputFor(Value value);

	TextfieldInput getTextfieldInputFor(Value value);

	PasswordInput getPasswordInputFor(Value value);

	/**
	 * The column count is handed straight to the widget's constructor; the one-argument variant
	 * leaves the width to the widget.
	 */
	TextfieldInput getTextfieldInputFor(Value value, int columns);

	SpinnerInput getSpinnerInputFor(IntegerValue integerValue);

	DayChooserInput getDayChooserInputFor(DateValue dateValue);

	/**
	 * Every method here returns a new plain Swing-based input, so all input kinds are available.
	 */
	public static class DesktopInputFactory implements InputFactory {

		@Override
		public ComboboxInput getComboboxInputFor(final Value value) {
			return new ComboboxInput(value);
		}

		@Override
		public ComboboxInput getComboboxInputFor(
				final AssociationValue<?> value) {
			return new ComboboxInput(value);
		}

		@Override
		public ComboboxInput getComboboxInputFor(final BooleanValue value) {
			return new ComboboxInput(value);
		}

		@Override
		public CheckboxInput getCheckboxInputFor(final Value value) {
			return new CheckboxInput(value);
		}

		@Override
		public TextfieldInput getTextfieldInputFor(final Value value) {
			return new TextfieldInput(value);
		}

		@Override
		public PasswordInput getPasswordInputFor(final Value value) {
			return new PasswordInput(value);
		}

		@Override
		public TextfieldInput getTextfieldInputFor(final Value value,
				final int columns) {
			return new TextfieldInput(value, columns);
		}

		@Override
		public SpinnerInput getSpinnerInputFor(final IntegerValue integerValue) {
			return new SpinnerInput(integerValue);
		}

		@Override
		public DayChooserInput getDayChooserInputFor(final DateValue dateValue) {
			return new DayChooserInput(dateValue);
		}
	}

	/**
	 * Returns touchscreen subclasses typed as their desktop base types, so code written against
	 * the interface needs no touchscreen-specific handling.
	 */
	public static class TouchscreenInputFactory implements InputFactory {

		@Override
		public ComboboxInput getComboboxInputFor(final Value value) {
			return new TouchscreenComboboxInput(value);
		}

		@Override
		public ComboboxInput getComboboxInputFor(
				final AssociationValue<?> value) {
			return new TouchscreenComboboxInput(value);
		}

		@Override
		public ComboboxInput getComboboxInputFor(final BooleanValue value) {
			return new TouchscreenComboboxInput(value);
		}

		/**
		 * A form built with this factory cannot contain checkbox or password inputs: this method
		 * and getPasswordInputFor throw instead of returning a widget.
		 */
		@Override
		public CheckboxInput getCheckboxInputFor(final Value value) {
			throw new NotYetImplementedException("getCheckboxInputFor");
		}

		@Override
		public TextfieldInput getTextfieldInputFor(final Value value) {
			return new TouchscreenTextfieldInput(value);
		}

		@Override
		public PasswordInput getPasswordInputFor(final Value value) {
			throw new NotYetImplementedException("getPasswordInputFor");
		}

		@Override
		public TextfieldInput getTextfieldInputFor(final Value value,
				final int columns) {
			return new TouchscreenTextfieldInput(value, columns);
		}

		@Override
		public SpinnerInput getSpinnerInputFor(final IntegerValue integerValue) {
			return new TouchscreenSpinnerInput(integerValue);
		}

		@Override
		public DayChooserInput getDayChooserInputFor(final DateValue dateValue) {
			return new TouchscreenDayChooserInput(dateValue);
		}
	}
}
