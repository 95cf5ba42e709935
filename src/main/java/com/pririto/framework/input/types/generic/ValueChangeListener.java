package com.pririto.framework.input.types.generic;

/**
 * Simple callback interface to be notified variables when some value is
 * changed.
 * 
 * @see com.pririto.framework.input.types.generic.Value.valueChanged(Value)
 * 
 */
public interface ValueChangeListener {

	/**
	 * Called when a value has changed its state. It is only guaranteed to be
	 * called if the listener is registered for the respective value.
	 * 
	 * @param changedValue
	 *            The value that was changed.
	 * 
	 * @see com.pririto.framework.input.types.generic.Value.addValueChangeListener(ValueChangeListener)
	 */
	void valueChanged(Value changedValue);

}
