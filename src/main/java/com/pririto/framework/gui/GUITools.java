package com.pririto.framework.gui;

import com.pririto.framework.gui.model.WindowStack;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;

/**
 * Diese Klasse stellt GUI bezogene Tools bereit. Die Klasse kann nicht
 * instanziert werden.
 */
public final class GUITools {

	private GUITools() {
	}

	// --- Fenster methoden -------------------------------=

	/**
	 * Berechnet die Position auf dem Bildschirm für ein neues Fenster im
	 * zurerhandnen Stack. Das neue Fenster wird zentriert über dem basis
	 * Fenster angezeigt.
	 * 
	 * @param windowToInsert Fenster das angezeigt werden soll.
	 * @return Position auf dem Bildschirm für das neue Fenster.
	 */
	public static Point calculateWindowStackLocation(final WindowStack windowStack,
	                                                 final Window windowToInsert) {
		// Centers on the stack's main frame, or on the whole screen when the stack is null or has
		// no main frame.
		final Point frameCenter = getBaseFrameCenter(windowStack);

		// Frame center (500,400) and a 200x100 window give (400,350).
		final Point windowInsertLocation = new Point(frameCenter.x
				- windowToInsert.getWidth() / 2, frameCenter.y
				- windowToInsert.getHeight() / 2);

		// Only the top-left corner is clamped to 0. A window larger than the base area, or one
		// running past the right or bottom edge, is not moved back.
		return adjustToVisibleArea(windowInsertLocation);
	}

	public static Point calculateScreenLocation(final Window windowToInsert) {
		// A null stack centers the window on the screen.
		return calculateWindowStackLocation(null, windowToInsert);
	}

	private static Point adjustToVisibleArea(final Point windowToInsertLocation) {
		windowToInsertLocation.x = Math.max(windowToInsertLocation.x, 0);
		windowToInsertLocation.y = Math.max(windowToInsertLocation.y, 0);

		return windowToInsertLocation;
	}

	private static Point getBaseFrameCenter(final WindowStack windowStack) {
		final Rectangle frameBoundings = getBaseFrameBounds(windowStack);
		// The center is truncated to int, so 100.5 becomes 100.
		return new Point((int) frameBoundings.getCenterX(),
				(int) frameBoundings.getCenterY());
	}

	private static Rectangle getBaseFrameBounds(final WindowStack windowStack) {
		if (windowStack == null || !windowStack.hasMainFrame()) {
			return new ScreenLayouter().getScreenSize();
		}
		return windowStack.getAbstractMainFrame().getBounds();
	}
}
