/*
 * Return code carrying any integer the caller chooses, unlike the fixed SpecialReturnCode values.
 */
package com.pririto.framework.application.shutdown;

public class SelfDefinedReturnCode implements ReturnCode {
	
	private final int code;

	public SelfDefinedReturnCode(int code) {
		super();
		this.code = code;
	}

	public int getCode() {
		return code;
	}
	
}
