package com.pririto.framework.logging.implementation;

/**
 * Schafft ein Loggerobjekt, dass keinerlei Ausgaben erzeugt.
 */
public class NullLogger extends AbstractLogger {
	
	@Override
	public void debug(final Object message, final Throwable exception) {
		// No action by default
	}
	
	@Override
	public void debug(final Object message) {
		// No action by default
	}
	
	@Override
	public void error(final Object message, final Throwable exception) {
		// No action by default
	}
	
	@Override
	public void error(final Object message) {
		// No action by default
	}
	
	@Override
	public void info(final Object message, final Throwable exception) {
		// No action by default
	}
	
	@Override
	public void info(final Object message) {
		// No action by default
	}
	
	@Override
	public void warn(final Object message, final Throwable exception) {
		// No action by default
	}
	
	@Override
	public void warn(final Object message) {
		// No action by default
	}
	
	/**
	 * Fatal logging is silent here, but fatal() inherited from AbstractLogger still shuts the
	 * application down.
	 */
	@Override
	protected void performFatalLogging(final Object message) {
		// No action by default
	}
	
	@Override
	protected void performFatalLogging(final Object message, final Throwable exception) {
		// No action by default
	}
	
}
