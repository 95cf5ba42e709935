package com.pririto.framework.gui.splash;

/**
 * Interface describing a Pririto splash screen. Implementations can write
 * boot up messages on the screen.
 * 
 */
public interface PriritoSplash extends BootMessageLogger {

	/**
	 * Sets the title of the application.
	 * 
	 * @param title
	 *            of the application
	 */
	void setTitle(String title);

	/**
	 * Removes the splash screen from the UI
	 */
	void remove();
}
