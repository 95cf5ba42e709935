package com.pririto.framework.input.inputs.generic;

/**
 * Indicates that the implementor requires to be given the chance for cleanup actions, e.g. removing / de-registering
 * listeners, etc.
 * Since this functionality is highly implementation dependent, there is no static mechanism for this however
 * implementing classes can provide management objects unifying and controlling this behaviour.
 * If a class is able to provide and therefore perform such management operations, a class, responsible for triggering
 * those operations, can specifically ask and utilize this feature.
 * 
 */
public interface CleanupRequiringInput {

	/**
	 * Indicates that the Input is no longer needed and therefore can perform cleanup actions, as needed.
	 */
	void cleanup();

}
