package com.pririto.framework.lifecycle;

/**
 * LifeCycles which should be able to stop and start another LifeCycle should
 * implement this interface.
 * 
 */
public interface ParentLifeCycle extends LifeCycle {

	/**
	 * Nested child LifeCycle.
	 * 
	 * @param childLifeCycle
	 */
	void setChildLifeCycle(LifeCycle childLifeCycle);
}
