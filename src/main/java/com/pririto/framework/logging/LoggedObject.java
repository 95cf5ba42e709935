package com.pririto.framework.logging;

import com.pririto.framework.i18n.I18NObject;
import com.pririto.framework.system.Base;

/**
 * Base class for I18N objects that need access to a logger.
 * 
 */
public class LoggedObject extends I18NObject {

	/**
	 * Constructor for the protected access.
	 */
	protected LoggedObject() {
	}

	/**
	 * @return the logging instance for this object.
	 */
	protected Logger getLogger() {
		// The logger is looked up from Base on every call, for this instance.
		return Base.getLogger(this);
	}

	/**
	 * A static twin of {@link #getLogger()}.<br/>
	 * This logging method should normally be used only for debugging purpose
	 * (that is, default logging instance of the application independent of a
	 * concrete object).
	 * 
	 * @return the default logging instance.
	 */
	public static Logger getStaticLogger() {
		// This logger is not tied to any instance and can be used from static code.
		return Base.getDefaultLogger();
	}
}
