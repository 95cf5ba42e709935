package com.pririto.framework.logging;

/**
 * Interface for configurable logging objects.
 * 
 */
public interface ConfigurableLogger extends Logger {

	/**
	 * Informs this logger about its shutdown, so that it can be save its state
	 * containing current logging information (by the logging configurator). The
	 * given configurator can be used to get all relevant logging configuration
	 * for this logger, like logging level thresholds or the logging target (for
	 * the next relaunch / however, the given configurator may be in a state,
	 * that it is ready to receive this information, but it is not the duty of
	 * this logger to save the information to file, of course).
	 * 
	 * @param configurator A savable configurator for this logger to save its
	 *        current state. The configurator will also be used to get the
	 *        previous configuration of this logger (such as threshold levels
	 *        for logging) on its next startup in a stored way.
	 */
	void shutdown(LoggingConfigurator configurator);

}
