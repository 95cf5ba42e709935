/*
 * Maps every level method of AbstractLogger onto two hooks, so a subclass only decides where a
 * message and a throwable are written. Each method first writes the message under its LogLevel,
 * then passes the throwable, which may be null, to logException. Fatal messages go through
 * performFatalLogging, so AbstractLogger shuts the application down once they are written.
 */
package com.pririto.framework.logging.implementation;

public abstract class DefaultLoggerBase extends AbstractLogger {

    protected abstract void logObject(LogLevel logLevel, Object obj);

    /**
     * Called after logObject in each two-argument method, so the trace follows its message; the
     * shown subclasses skip a null throwable.
     */
    protected abstract void logException(Throwable throwable);

    @Override
	public void debug(final Object message, final Throwable exception) {
	logObject(LogLevel.DEBUG, message);
	logException(exception);
    }

    @Override
	public void debug(final Object message) {
	logObject(LogLevel.DEBUG, message);
    }

    @Override
	public void error(final Object message, final Throwable exception) {
		logObject(LogLevel.ERROR, message);
		logException(exception);
	}

    @Override
	public void error(final Object message) {
	logObject(LogLevel.ERROR, message);
    }

    @Override
	protected void performFatalLogging(final Object message) {
	logObject(LogLevel.FATAL, message);
    }

    @Override
    protected void performFatalLogging(final Object message, final Throwable exception) {
	logObject(LogLevel.FATAL, message);
	logException(exception);
    }

    @Override
	public void info(final Object message, final Throwable exception) {
	logObject(LogLevel.INFO, message);
	logException(exception);
}

    @Override
	public void info(final Object message) {
	logObject(LogLevel.INFO, message);
    }

    @Override
	public void warn(final Object message, final Throwable exception) {
	logObject(LogLevel.WARN, message);
	logException(exception);
}

    @Override
	public void warn(final Object message) {
	logObject(LogLevel.WARN, message);
}

   protected enum LogLevel {

	DEBUG,

	INFO,

	WARN,

	ERROR,

	FATAL

   }

}
