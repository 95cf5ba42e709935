/*
 * Text field input for touchscreens: it scales the font by the touchscreen factor and adds an
 * inner 6-pixel padding inside the field's existing border.
 */
package com.pririto.framework.input.inputs.touchscreen;

import com.pririto.framework.input.inputs.TextfieldInput;
import com.pririto.framework.input.inputs.generic.InputColumnHandler;
import com.pririto.framework.input.inputs.touchscreen.helper.DeriveTouchscreenFont;
import com.pririto.framework.input.inputs.touchscreen.helper.TouchscreenConstants;
import com.pririto.framework.input.types.generic.Value;

import javax.swing.BorderFactory;

public class TouchscreenTextfieldInput extends TextfieldInput {

	private static final long serialVersionUID = 1L;

	public TouchscreenTextfieldInput( Value value, int columns ) {
		super( value, columns );
		setFont( DeriveTouchscreenFont.from( getFont() ) );
		setBorder( BorderFactory.createCompoundBorder( getBorder(),
				TouchscreenConstants.EMPTY_BORDER ) );
	}

	public TouchscreenTextfieldInput( Value value ) {
		// The column count is derived from the value by InputColumnHandler.
		this( value, InputColumnHandler.calculateColumnsFor( value ) );
	}
}
