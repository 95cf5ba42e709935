/*
 * Swing component that paints a single image centered in its bounds and reports the stored image
 * width and height as both its preferred and minimum size. Sizing and centering rely on those
 * stored values, not on the image itself.
 */
package com.pririto.framework.gui;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

public class ImageLabel extends JComponent {

	private static final long serialVersionUID = -5862956548285146141L;
	private Image image;
	private int imageWidth;
	private int imageHeight;

	public ImageLabel(final BufferedImage bufferedImage) {
		this(bufferedImage, bufferedImage.getWidth(), bufferedImage.getHeight());
	}
	
	public ImageLabel(final ImageIcon imageIcon) {
		this(imageIcon.getImage(), imageIcon.getIconWidth(), imageIcon.getIconHeight());
	}
	
	public ImageLabel(final Image image, final int imageWidth, final int imageHeight) {
		this.image = image;
		this.imageWidth = imageWidth;
		this.imageHeight = imageHeight;
	}

	public void setImage(final BufferedImage bufferedImage) {
		image = bufferedImage;

		// Width and height are refreshed before repaint so the next paint and size query use the
		// new image's dimensions.
		imageWidth = bufferedImage.getWidth();
		imageHeight = bufferedImage.getHeight();

		repaint();
	}

	@Override
	public Dimension getPreferredSize() {
		return new Dimension(imageWidth, imageHeight);
	}

	@Override
	public Dimension getMinimumSize() {
		return getPreferredSize();
	}

	@Override
	public void paint(final Graphics g) {
		// Nothing is drawn while no image is set or the Graphics is not a Graphics2D.
		if (image != null && g instanceof Graphics2D) {
			final Graphics2D g2d = (Graphics2D) g;

			final Dimension componentSize = getSize();
			// For example, a 100-wide component with a 60-wide image gives (100-60)/2 = 20. A
			// component narrower than the image gives a negative offset, so both sides are cropped
			// evenly.
			final int imageOffsetX = (componentSize.width - imageWidth) / 2;
			final int imageOffsetY = (componentSize.height - imageHeight) / 2;

			g2d.drawImage(image, imageOffsetX, imageOffsetY, this);
		}
		// The image is drawn first, so whatever super.paint draws lands on top of it.
		super.paint(g);
	}
}
