package com.pririto.framework.gui.icon;

import com.pririto.framework.io.file.FileLocator;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Loader for icons using the default way.
 */
public final class IconLoader {
	private IconLoader() {
		// never to be instantiated.
	}

	/**
	 * @param file
	 *          the file to load the icon from.
	 * @return the icon loaded from the given file or an {@link ImageIcon}
	 *         linking to nothing if the file could not be converted to a URL.
	 */
	public static ImageIcon loadIcon(final File file) {
		try {
			// A file that does not exist still yields a URL. ImageIcon then holds an image that
			// failed to load rather than this method throwing.
			return new ImageIcon(file.toURI().toURL());
		} catch (final MalformedURLException exception) {
			// An icon with no image is returned instead of an exception, so callers get no other
			// sign of the failure.
			return new ImageIcon();
		}
	}

	/**
	 * @param fileQualifiedName
	 *          the resolvable name of the file to load the icon from.
	 * @return the icon loaded from the located file or an {@link ImageIcon}
	 *         linking to nothing if the name is <code>null</code> or the file
	 *         could not be converted to a URL.
	 */
	public static ImageIcon loadIcon(final String fileQualifiedName) {
		if (null == fileQualifiedName) {
			return new ImageIcon();
		}
		try {
			// A class-path resource is loaded from its URL, which works inside a jar too.
			final URL resource = ClassLoader.getSystemResource(fileQualifiedName);
			// MalformedURLException is the only failure this method catches.
			return new ImageIcon(null != resource ? resource
			    : FileLocator.getFile(fileQualifiedName).toURI().toURL());
		} catch (final MalformedURLException exception) {
			return new ImageIcon();
		}
	}
}
