package com.pririto.framework.gui;

/**
 * Pixel values shared by layouts. INDENTATION evaluates to 15.
 */
public interface LayoutConstants {

	/**
	 * Same value as HORIZONTAL_GAP and VERTICAL_GAP, but a separate constant, so changing one
	 * leaves the others unchanged.
	 */
	public static final int GAP = 5;
	
	/**
	 * Layout-Konstante für den horizontalen Abstand zwischen zwei Elementen.
	 */
	public static final int HORIZONTAL_GAP = 5;

	/**
	 * Layout-Konstante für den vertikalen Abstand zwischen zwei Elementen.
	 */
	public static final int VERTICAL_GAP = 5;

	/**
	 * Layout-Konstante für den Fensterrahmen.
	 */
	public static final int WINDOW_BORDER_WIDTH = 12;

	/**
	 * Layout-Konstante für das Einrücken von untergeordneten Elementen
	 * (Einstellungen, ...).
	 */
	public static final int INDENTATION = 10 + HORIZONTAL_GAP;

	/**
	 * Literal for MigLayout, begin a new row.
	 */
	public static final String MIGLAYOUT_WRAP = "wrap";

	/**
	 * Layout-Konstante für die Zeilenhöhe von Elementen, deren Höhe nicht
	 * exakt sinnvoll bestimmt wird.
	 */
	public static final int ROW_HEIGHT = 35;
}
