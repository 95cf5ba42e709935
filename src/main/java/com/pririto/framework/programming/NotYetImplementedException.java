package com.pririto.framework.programming;

/**
 * Thrown by a method whose implementation is still missing.
 */
public class NotYetImplementedException extends UnsupportedOperationException {

	private static final long serialVersionUID = 2811325360455312640L;

	public NotYetImplementedException() {
		super("Not yet implemented");
	}

	/**
	 * @param what
	 *            the part that is not yet implemented.
	 */
	public NotYetImplementedException(final String what) {
		super("Not yet implemented: " + what);
	}
}
