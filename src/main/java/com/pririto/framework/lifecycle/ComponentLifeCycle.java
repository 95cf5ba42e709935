/*
 * Starts a child lifecycle with a Swing component and stops it once the component loses an
 * ancestor; setChildLifeCycle must be called before start.
 */
package com.pririto.framework.lifecycle;

import javax.swing.JComponent;

/**
 * Manages the lifecycle for a given {@link JComponent}.
 */
public class ComponentLifeCycle<C extends JComponent> extends
		AbstractComponentLifeCycle<C> implements ParentLifeCycle {

	private LifeCycle lifeCycle;

	public ComponentLifeCycle(final C component) {
		super(component);
	}

	/** {@inheritDoc} */
	@Override
	protected void internalStart() {
		// The ancestor listener is already registered here, so a later removal from the parent
		// stops this child.
		lifeCycle.start();
	}

	/** {@inheritDoc} */
	@Override
	protected void internalStop() {
		lifeCycle.stop();
	}

	/** {@inheritDoc} */
	@Override
	public void setChildLifeCycle(final LifeCycle childLifeCycle) {
		lifeCycle = childLifeCycle;
	}

}
