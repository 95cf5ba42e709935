package com.pririto.framework.gui;

import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;

public class ScreenLayouter {

	/**
	 * Positioniert das übergebene Fenster am rechten Rand des Bildschirms.
	 * 
	 * @param window Fenster, was positioniert werden soll
	 * @param verticalPosition vertikale Position des Fensters
	 */
	public void alignAtRightEdge(final Window window, final int verticalPosition) {
		// Uses the full screen width without insets: width 1920 and window 400 give x = 1520.
		window.setLocation(getScreenSize().width - window.getWidth(),
				verticalPosition);
	}

	/**
	 * Liefert die aktuelle Bildschirmgröße (vor dem öffnen eines neuen
	 * Fensters)
	 * 
	 * @return Bildschirmgröße
	 */
	public Rectangle getScreenSize() {
		// Always at origin (0,0) with the default screen's size.
		return new Rectangle(Toolkit.getDefaultToolkit().getScreenSize());
	}

	public void atWholeScreen(final Window window) {
		window.setLocation(0, 0);
		// Covers the whole screen, including areas under taskbars.
		window.setSize(getScreenSize().width, getScreenSize().height);
	}
}
