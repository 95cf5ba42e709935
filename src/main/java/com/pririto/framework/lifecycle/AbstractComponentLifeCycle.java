package com.pririto.framework.lifecycle;

import javax.swing.JComponent;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

/**
 * Simple helper class to handle the lifecycle of SwingComponents.
 */
public abstract class AbstractComponentLifeCycle<C extends JComponent> extends
		AbstractLifeCycle implements AncestorListener  {

	private final C component;

	protected AbstractComponentLifeCycle(C component) {
		this.component = component;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void begin() {
		// The ancestor listener is attached only while running, and end() detaches it again.
		// Putting the component back into a hierarchy after a stop therefore does not restart
		// anything.
		component.addAncestorListener(this);
		internalStart();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void end() {
		component.removeAncestorListener(this);
		internalStop();
	}

	/**
	 * Perform the starting operation for the managed Component.
	 */
	protected abstract void internalStart();

	/**
	 * Perform the stop operation when the managed Component loses a parent.
	 */
	protected abstract void internalStop();
	
	/**
	 * Returns the managed Component.
	 * @return the managed Component.
	 */
	protected final C getManagedComponent() {
		return component;
	}

	/** {@inheritDoc} */
	@Override
	public void ancestorAdded(final AncestorEvent event) {
		// Ignore
	}

	/** {@inheritDoc} */
	@Override
	public void ancestorMoved(final AncestorEvent event) {
		// Ignore
	}

	/** {@inheritDoc} */
	@Override
	public void ancestorRemoved(final AncestorEvent event) {
		// Only removal from an ancestor stops the lifecycle. Adding an ancestor is ignored, and
		// after stop() this listener is gone, so a new start() is needed.
		stop();
	}

}
