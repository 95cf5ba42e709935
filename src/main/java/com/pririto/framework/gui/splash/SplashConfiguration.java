package com.pririto.framework.gui.splash;

import java.awt.Point;
import java.net.URL;

/**
 * Configures the splash screen.
 * 
 */
public interface SplashConfiguration {

	/**
	 * @return A URL to the resource to use as splash screen.
	 */
	URL getImageResource();

	/**
	 * @return The initial text for the title of the splash. It can be replaced
	 *         if necessary by PriritoSplash.setTitle().
	 */
	String getTitleInitialText();

	/**
	 * @return <code>true</code> if the application main frame title can
	 *         replace the initial title, <code>false</code> otherwise.
	 */
	boolean canReplaceTitle();

	/**
	 * Check wether the boot messages of the splash are enabled or
	 * not.
	 * 
	 * @return <code>true</code> if the messages should be written and
	 *         <code>false</code> otherwise.
	 */
	boolean isBootMessagesEnabled();

	/**
	 * Returns the position of the boot message. The point describes the
	 * top left corner of the text.
	 * 
	 * @return The Point where to start the string.
	 */
	Point getBootMessagePosition();
}
