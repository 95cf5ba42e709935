/*
 * Sends any throwable that nothing else caught to the error level of the logger that LoggedObject
 * provides, whether it comes from a dying thread or is passed in by hand.
 */
package com.pririto.framework.logging.exception;

import com.pririto.framework.logging.LoggedObject;

/**
 * Ueberprueft uncaught exceptions.
 */
public class LoggingExceptionHandler
extends LoggedObject
implements Thread.UncaughtExceptionHandler {

    @Override
    public void uncaughtException(final Thread t, final Throwable x) {
	// The thread name tells which thread failed.
	getLogger().error("Uncaught Exception in " + t.getName(), x);
    }

    /**
     * Ueberprueft die Excptions.
     * @param x Exception
     */
    public void handle(final Throwable x) {
	getLogger().error("Uncaught Exception", x);
    }
}
