package com.pririto.framework.input.inputs.layout;

/**
 * Delivers a configurable option that reverts to it's default value on every call of {@link #getCurrentValue()}.
 * 
 */
public class RevertingOption<TYPE> {
	private final TYPE defaultValue;
	private TYPE currentValue;

	public RevertingOption(TYPE defaultValue) {
		this.defaultValue = defaultValue;
		this.currentValue = defaultValue;
	}

	/**
	 * @return the current value or the default, after a call of {@link #getCurrentValue()} this value will revert to
	 *         the default value.
	 */
	public TYPE getCurrentValue() {
		// Read-once: the value is returned and the default restored, so a second call without a
		// new set sees the default.
		TYPE result = currentValue;
		resetToDefaultValue();
		return result;
	}

	public void resetToDefaultValue() {
		currentValue = defaultValue;
	}

	public boolean isCurrentlyAtDefaultValue() {
		// A null default makes this throw a NullPointerException.
		return defaultValue.equals(currentValue);
	}
	
	public void setCurrentValue(TYPE newValue) {
		currentValue = newValue;
	}
}
