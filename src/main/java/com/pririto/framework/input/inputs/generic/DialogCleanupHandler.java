package com.pririto.framework.input.inputs.generic;

import com.pririto.framework.input.validation.InputCollector;

import java.awt.Container;

/**
 * Responsible for garbage collecting additional resources, originating from {@link Input}s, that are held by the
 * managing {@link Container}s.
 * This functionality is designed to be triggered during the dispose/cleanup phase of the containing dialog.
 * 
 */
public class DialogCleanupHandler {

	/**
	 * Performs a collection of every {@link CleanupRequiringInput}s within the currently processed {@link Container}s
	 * in order to trigger their {@link CleanupRequiringInput#cleanup()} method.
	 * 
	 * @param container the container to scan and clean
	 */
	public void performCleanupFor(Container container) {
		// A new collector is created per call, so nothing carries over between containers.
		InputCollector inputCollector = new InputCollector();
		Iterable<Input> inputs = inputCollector.gatherInputsAsIterable(container);
		for (Input input : inputs) {
			// Only inputs implementing CleanupRequiringInput are touched; all other gathered
			// inputs are skipped.
			if (input instanceof CleanupRequiringInput) {
				CleanupRequiringInput cleanupInput = (CleanupRequiringInput) input;
				cleanupInput.cleanup();
			}
		}
	}

}
