package com.pririto.framework.logging.implementation;

/**
 * Singleton-Factory, die eine Instanz eines Null-Loggers liefert.
 */
public class NullLoggerFactory extends GenericSingleInstanceLoggerFactory {

    /**
     * Standardkonstruktor.
     */
    public NullLoggerFactory() {
	// Every name gets the same silent logger; fatal calls still shut the application down.
	super(new NullLogger());
    }

}
