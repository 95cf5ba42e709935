package com.pririto.framework.gui.image;

import com.pririto.framework.random.RandomnessGenerator;
import com.pririto.framework.threading.ThreadLock;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

/**
 * Painter for random images. Provides a method to paint a random rectangle
 * onto the current image.
 */
public class RandomImagePainter {
	private final RandomnessGenerator	random			= new RandomnessGenerator();
	private final BufferedImage				currentImage;
	private final ThreadLock					imageLock	= new ThreadLock();

	/**
	 * Creates and prepares a new random image painter with an image filled in a
	 * random color.
	 */
	public RandomImagePainter() {
		// The image has a fixed size of 640 x 480. It is filled completely once, and after that
		// changeImage only paints rectangles over it.
		this.currentImage = createInitialImage(640, 480);
	}

	/**
	 * @return the currently set random image.
	 */
	public BufferedImage getCurrentImage() {
		// Returns the very image that changeImage keeps painting into.
		synchronized (this.imageLock) {
			return this.currentImage;
		}
	}

	private BufferedImage createInitialImage(final int width, final int height) {
		final BufferedImage result = new BufferedImage(width, height,
		    BufferedImage.TYPE_INT_RGB);
		final Graphics graphics = result.getGraphics();
		// Fills the whole image with one random color so that no pixel keeps the black of a new
		// TYPE_INT_RGB image.
		drawRandomColorRectangleInto(graphics, 0, 0, result.getWidth(),
		    result.getHeight());
		graphics.dispose();
		return result;
	}

	private void drawRandomRectangleInto(final Graphics graphics,
	    final Dimension maximalSize) {
		// Origin and size are drawn independently, so a rectangle may reach past the right or
		// bottom edge. fillRect clips it to the image.
		drawRandomColorRectangleInto(graphics,
		    this.random.getRandomInteger(maximalSize.width),
		    this.random.getRandomInteger(maximalSize.height),
		    this.random.getRandomInteger(maximalSize.width),
		    this.random.getRandomInteger(maximalSize.height));
	}

	private void drawRandomColorRectangleInto(final Graphics graphics, final int x,
	    final int y, final int width, final int height) {
		graphics.setColor(getRandomColor());
		graphics.fillRect(x, y, width, height);
	}

	/**
	 * Paints a single, random rectangle to the current image.
	 */
	public void changeImage() {
		// Holding imageLock stops concurrent calls from interleaving their setColor and fillRect
		// on the shared image.
		synchronized (this.imageLock) {
			final Graphics graphics = this.currentImage.getGraphics();
			drawRandomRectangleInto(graphics,
			    new Dimension(this.currentImage.getWidth(), this.currentImage.getHeight()));
			graphics.dispose();
		}
	}

	private Color getRandomColor() {
		// Each channel is drawn with a bound of 256. Color accepts only 0 to 255 per channel and
		// throws outside that range.
		return new Color(this.random.getRandomInteger(256), this.random
		    .getRandomInteger(256), this.random.getRandomInteger(256));
	}
}
