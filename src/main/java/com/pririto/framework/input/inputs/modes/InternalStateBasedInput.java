/*
 * Input capability for inputs whose state is a selected flag rather than text.
 */
package com.pririto.framework.input.inputs.modes;

import com.pririto.framework.input.inputs.generic.Input;

public interface InternalStateBasedInput extends Input {

	boolean isSelected();

	void setSelected( boolean selected );
}
