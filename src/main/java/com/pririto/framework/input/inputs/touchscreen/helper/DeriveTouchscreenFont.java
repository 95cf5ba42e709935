package com.pririto.framework.input.inputs.touchscreen.helper;

import java.awt.Font;

/**
 * Helps to calculate the correct font size for the touchscreen variant of the
 * application.
 * 
 * @see TouchscreenConstants
 */
public final class DeriveTouchscreenFont {
	/**
	 * Hide constructor
	 */
	private DeriveTouchscreenFont() {}
	
	public static Font from( Font original ) {
		// getSize is an int, so a fractional size is truncated before scaling: 12.5 pt gives 12 ×
		// 1.5 = 18 pt.
		float newFontSize = original.getSize() * TouchscreenConstants.FONT_SIZE_FACTOR;
		// The float overload changes only the size. An int argument would select deriveFont(int),
		// which sets the style instead.
		return original.deriveFont( newFontSize );
	}
}
