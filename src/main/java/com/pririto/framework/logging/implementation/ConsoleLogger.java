/*
 * Prints each message to standard out as the level name, a tab and the object, and prints stack
 * traces to standard error.
 */
package com.pririto.framework.logging.implementation;

public class ConsoleLogger extends DefaultLoggerBase {

    @Override
    protected void logException(final Throwable throwable) {
	if (throwable != null) {
	    throwable.printStackTrace();
	}
    }

    @Override
    protected void logObject(final LogLevel logLevel, final Object obj) {
	System.out.print(logLevel);
	System.out.print("\t");
	System.out.println(obj);
    }


}
