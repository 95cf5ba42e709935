package com.pririto.framework.logging.implementation;

import java.io.File;
import java.io.IOException;

/**
 * Vorkonfigurierte Loggerfactory, die eine Datei und Konsole verwendet.
 */
public class OneFileAndConsoleLoggerFactory
extends GenericSingleInstanceLoggerFactory {

    /**
     * Loggt in die übergebene Datei und in die Konsole.
     * 
     * @param targetFile das zu verwendende Ausgabe-File
     * @throws IOException wenn die Datei nicht geöffnet werden kann
     */
    public OneFileAndConsoleLoggerFactory(final File targetFile) throws IOException {
	// Opens and truncates the file here. An IOException propagates and no factory is created.
	super(new FileAndConsoleLogger(targetFile));

    }

}
