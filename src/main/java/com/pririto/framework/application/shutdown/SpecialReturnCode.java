/*
 * Fixed return codes for a normal or a fatal shutdown without restart, and for an explicit
 * restart, which the System.exit implementation passes on restartApplication.
 */
package com.pririto.framework.application.shutdown;

/**
 * Vordefinierte Rückgabewerte für den Applikations-Shutdown.
 */
public enum SpecialReturnCode implements ReturnCode {

	NORMAL_SHUTDOWN_NO_RESTART(41111),
	FATAL_SHUTDOWN_NO_RESTART(41112),
	EXPLICIT_RESTART(41113);

	private final int code;
	
	private SpecialReturnCode(int code) {
		this.code = code;
	}
	
	@Override
	public int getCode() {
		return code;
	}
	
}
