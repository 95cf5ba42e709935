/*
 * Supplies the integer exit code used when the application shuts down.
 */
package com.pririto.framework.application.shutdown;

public interface ReturnCode {

	int getCode();
	
}
