/*
 * Adds the dot and ignores case: "txt" accepts "A.TXT".
 */
package com.pririto.framework.io.virtual.filter;

public class FilesWithExtension extends FilesWithEnding {

	public FilesWithExtension(final String extension) {
		super("." + extension, true);
	}
}
