package com.pririto.framework.gui.model;

import com.pririto.framework.general.IdentifiedObject;

import java.awt.Frame;
import java.awt.Window;

/**
 * Encapsulates a chain of windows. The active window is the last element of the
 * chain.
 * 
 */
public interface WindowStack extends IdentifiedObject {

	/**
	 * Get the active window in the stack.
	 * 
	 * @return the current active window.
	 */
	Window getActiveWindow();

	/**
	 * Check wether there is a main window defined.
	 * 
	 * @return <code>true</code> if there is a main window, <code>false</code>
	 *         otherwise.
	 */
	boolean hasMainFrame();

	/**
	 * Return the abstracted main frame.
	 * 
	 * @return the frame that is the main frame of the application.
	 */
	Frame getAbstractMainFrame();

}
