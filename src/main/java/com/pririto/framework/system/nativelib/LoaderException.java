package com.pririto.framework.system.nativelib;

/**
 * 
 * Exception thrown when something went wrong while loading the library.
 * 
 */
public class LoaderException extends Exception {

	/**
	 * Keep this fixed so serialized instances stay compatible.
	 */
	private static final long serialVersionUID = -8808998124539709837L;

	public LoaderException(String message) {

		super(message);
	}
}
