package com.pririto.framework.logging.implementation;

import java.io.File;
import java.io.IOException;

/**
 * Vorkonfigurierte Loggerfactory, die eine einzige Datei verwendet.
 */
public class SingleFileLoggerFactory extends GenericSingleInstanceLoggerFactory {

	/**
	 * Erstellt Output-File.
	 *
	 * @param targetFile Output-File
	 * @throws IOException wenn die Datei nicht geöffnet werden kann
	 */
	public SingleFileLoggerFactory(final File targetFile) throws IOException {
		// One file-backed logger serves all names. A file that cannot be opened fails
		// construction.
		super(new SingleFileLogger(targetFile));
	}

}
