package com.pririto.framework.logging.implementation;

/**
 * Triviale Implementierung, die die Ausgabe in Standard-Out unter Einsatz des
 * GenericLoggerFactory durchführt.
 */
public class ConsoleLoggerFactory extends GenericSingleInstanceLoggerFactory {

    /**
     * Standardkonstruktor.
     */
    public ConsoleLoggerFactory() {
	// One logger instance is shared for every name.
	super(new ConsoleLogger());
    }

}
