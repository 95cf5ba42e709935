/*
 * Tests image display and icon loading: ImageLabel sizing and centred painting, RandomImagePainter
 * changing its picture, and IconLoader reading icons from files, class path names and a jar. The
 * helpers filled, paint and pixels build solid images, paint a label onto a canvas and read every
 * pixel for comparison. The jar test writes a temporary jar holding one PNG and then runs JarIcon
 * in a child JVM that has that jar on its class path.
 */
package com.pririto.framework.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.pririto.framework.gui.icon.IconLoader;
import com.pririto.framework.gui.image.RandomImagePainter;
import com.pririto.framework.system.ChildJvm;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.MediaTracker;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import javax.swing.ImageIcon;

import org.junit.Test;

public class ImagesTest {

	@Test
	public void imageLabelPaintsItsImageCentered() {
		final BufferedImage red = filled(4, 2, Color.RED);
		// Both the preferred and the minimum size follow the 4x2 image.
		final ImageLabel label = new ImageLabel(red);
		assertEquals(new Dimension(4, 2), label.getPreferredSize());
		assertEquals(new Dimension(4, 2), label.getMinimumSize());
		// In a 10x6 label the 4x2 image is centred at x = (10-4)/2 = 3 and y = (6-2)/2 = 2, so it
		// covers x 3..6 and y 2..3. The checks below test two opposite corners inside it and two
		// pixels just outside it.
		label.setSize(10, 6);

		final BufferedImage canvas = filled(10, 6, Color.WHITE);
		paint(label, canvas);
		assertEquals(Color.RED.getRGB(), canvas.getRGB(3, 2));
		assertEquals(Color.RED.getRGB(), canvas.getRGB(6, 3));
		assertEquals(Color.WHITE.getRGB(), canvas.getRGB(2, 2));
		assertEquals(Color.WHITE.getRGB(), canvas.getRGB(7, 4));

		// The canvas is not cleared, so the check only reads a pixel that the new image covers:
		// (10-2)/2 = 4 and (6-2)/2 = 2.
		label.setImage(filled(2, 2, Color.BLUE));
		assertEquals(new Dimension(2, 2), label.getPreferredSize());
		paint(label, canvas);
		assertEquals(Color.BLUE.getRGB(), canvas.getRGB(4, 2));
		assertEquals(new Dimension(16, 16), new ImageLabel(IconLoader.loadIcon("resources/images/icons/light_red16.png")).getPreferredSize());
	}

	@Test
	public void randomImagePainterPaintsOverTheWholeImage() {
		final RandomImagePainter painter = new RandomImagePainter();
		final BufferedImage image = painter.getCurrentImage();
		assertEquals(640, image.getWidth());
		assertEquals(480, image.getHeight());
		// The fresh image has the same colour at opposite corners, taken here as its background.
		final int background = image.getRGB(0, 0);
		assertEquals(background, image.getRGB(639, 479));

		final int[] before = pixels(image);
		// The loop reads the image object fetched before it, so it stops early only if changeImage
		// draws into that same object; otherwise it runs all fifty calls before the final check.
		for (int i = 0; i < 50 && Arrays.equals(before, pixels(image)); i++) {
			painter.changeImage();
		}
		assertFalse("fifty rectangles changed nothing", Arrays.equals(before, pixels(painter.getCurrentImage())));
	}

	@Test
	public void iconLoaderLoadsFilesAndClasspathNames() {
		final ImageIcon green = IconLoader.loadIcon("resources/images/icons/light_green16.png");
		assertEquals(MediaTracker.COMPLETE, green.getImageLoadStatus());
		assertEquals(16, green.getIconWidth());

		// The description of an icon loaded from a path is a file URL, so stripping the leading
		// "file:" gives a path that loadIcon(File) can read again.
		final File file = new File(green.getDescription().replaceFirst("^file:", ""));
		assertEquals(16, IconLoader.loadIcon(file).getIconHeight());

		// Missing files and null names do not throw: a missing file gives status ERRORED and a
		// null name gives an icon of width -1.
		assertEquals(MediaTracker.ERRORED, IconLoader.loadIcon(new File("no/such/icon.png")).getImageLoadStatus());
		assertEquals(-1, IconLoader.loadIcon((String) null).getIconWidth());
	}

	/** Prints the width of an icon that only a jar on the class path holds. */
	public static class JarIcon {
		/**
		 * The parent test compares this printed line with "width 3".
		 */
		public static void main(final String[] args) {
			System.out.print("width " + IconLoader.loadIcon("jarred/dot.png").getIconWidth());
		}
	}

	@Test
	public void iconLoaderLoadsAResourceInsideAJar() throws Exception {
		final File jar = File.createTempFile("icons", ".jar");
		jar.deleteOnExit();
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(jar))) {
			out.putNextEntry(new ZipEntry("jarred/dot.png"));
			// Closing the stream through try-with-resources finishes the zip, so the jar is
			// complete before the child JVM reads it.
			ImageIO.write(filled(3, 2, Color.RED), "png", out);
		}
		final ChildJvm child = ChildJvm.run(jar.getPath() + File.pathSeparator, JarIcon.class);
		// The child's output is used as the failure message, so any error text it printed appears
		// in the report.
		assertEquals(child.output, "width 3", child.output);
	}

	private static BufferedImage filled(final int width, final int height, final Color color) {
		// TYPE_INT_RGB has no alpha, so getRGB returns the colour with full alpha, the same value
		// that Color.getRGB returns.
		final BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		final Graphics2D graphics = image.createGraphics();
		graphics.setColor(color);
		graphics.fillRect(0, 0, width, height);
		graphics.dispose();
		return image;
	}

	private static void paint(final ImageLabel label, final BufferedImage canvas) {
		final Graphics2D graphics = canvas.createGraphics();
		label.paint(graphics);
		graphics.dispose();
	}

	private static int[] pixels(final BufferedImage image) {
		// A null array makes getRGB allocate width*height ints, with rows laid out width apart.
		return image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
	}
}
