/*
 * Shared sizing constants for touchscreen inputs: a font scale factor and two empty padding
 * borders.
 */
package com.pririto.framework.input.inputs.touchscreen.helper;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

/**
 * Some useful constants for creating a touchscreen optimised version.
 *
 */
public interface TouchscreenConstants {

	/**
	 * Multiplies point sizes, e.g. a 12-point font becomes 18 points.
	 */
	public static final float FONT_SIZE_FACTOR = 1.5f;
	
	/**
	 * A single shared border instance, reused by every input that adds it.
	 */
	public static final Border EMPTY_BORDER = BorderFactory.createEmptyBorder( 6, 6, 6, 6 );
	
	public static final Border EMPTY_COMBOBOX_BORDER = BorderFactory.createEmptyBorder( 10, 10, 10, 10 );
}
