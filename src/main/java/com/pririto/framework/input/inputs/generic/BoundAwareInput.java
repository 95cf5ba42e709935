package com.pririto.framework.input.inputs.generic;

/**
 * Simple indicator for {@link Input}s that they are asking for their {@link #adjustBounds()} method call to set
 * the boundaries of their input values.
 * 
 */
public interface BoundAwareInput {
	
	/**
	 * Sets the boundaries of the input values.
	 */
	void adjustBounds();
}
