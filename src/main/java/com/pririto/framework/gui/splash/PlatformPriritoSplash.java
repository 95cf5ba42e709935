package com.pririto.framework.gui.splash;

import com.pririto.framework.logging.LoggedObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.SplashScreen;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * A splash screen based on the platform splash screen. Boot messages are drawn
 * on top of the original splash image.
 * 
 */
public class PlatformPriritoSplash extends LoggedObject implements
		PriritoSplash {

	private final SplashScreen splash;
	private final SplashConfiguration configuration;
	/**
	 * Stays null when no splash is visible at construction or its image fails to load; each
	 * message then draws over the previous one.
	 */
	private Image original;
	private final Point textPosition;

	/**
	 * Default constructor.
	 * 
	 * @param configuration
	 *            the splash screen configuration to use.
	 */
	public PlatformPriritoSplash(SplashConfiguration configuration) {
		this.configuration = configuration;
		this.splash = SplashScreen.getSplashScreen();
		
		// The image is read only for a visible splash, because a missing splash has no image to
		// restore.
		if (isActive(splash)) {
			try {
				original = ImageIO.read(splash.getImageURL());
			} catch (IOException e) {
				getLogger()
						.error(
								"Could not load original splash image. The splash may look weird now.",
								e);
			}
		}

		
		textPosition = this.configuration.getBootMessagePosition();
	}

	public void setTitle(String title) {
		// do not log anything
	}

	public void remove() {
		if (isActive(splash))
			splash.close();
	}

	public void logBootMessage(String message) {
		if (!configuration.isBootMessagesEnabled())
			return;
		
		// A closed or absent splash cannot be drawn on, so messages after remove() are dropped.
		if (!isActive(splash))
			return;

		Graphics2D graphics = splash.createGraphics();
		graphics.setColor(Color.BLACK);

		// redraw the original image to erase the previous message
		if (null != original)
			graphics.drawImage(original, 0, 0, null);

		// drawString takes the baseline, so the ascent is added to make the configured point the
		// top-left corner: y 10 with ascent 12 draws at baseline 22.
		graphics.drawString(message, textPosition.x, textPosition.y
				+ graphics.getFontMetrics().getAscent());
		graphics.dispose();

		// Nothing appears on screen until the drawing is pushed with update().
		splash.update();
	}

	/**
	 * Indicates wether the platform splash is matching or not.
	 * Looks up for the platform splash and indicates whether it is visible as
	 * this splash.
	 * 
	 * @return <code>true</code> if this is the matching splash for the
	 *         platform, <code>false</code> otherwise.
	 */
	public static boolean isActive() {
		return isActive(SplashScreen.getSplashScreen());
	}

	/**
	 * Checks if the given splash screen is active.
	 * 
	 * @param splash
	 *            the splash screen to check.
	 * @return <code>true</code> if the given splash screen is active.
	 */
	private static boolean isActive(SplashScreen splash) {
		return null != splash && splash.isVisible();
	}
}
