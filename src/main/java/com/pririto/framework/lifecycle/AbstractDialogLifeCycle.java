package com.pririto.framework.lifecycle;

import com.pririto.framework.gui.dialog.AbstractPriritoDialog;
import com.pririto.framework.gui.dialog.DialogCloseListener;
import com.pririto.framework.gui.dialog.PriritoDialog;

public abstract class AbstractDialogLifeCycle<D extends AbstractPriritoDialog>
		extends AbstractLifeCycle implements DialogCloseListener {

	private final D managedDialog;

	protected AbstractDialogLifeCycle(final D dialog) {
		this.managedDialog = dialog;
	}

	@Override
	public final void begin() {
		// The close listener exists only between begin() and end(), so closing the dialog after
		// stop() triggers nothing here.
		managedDialog.addCloseListener(this);
		internalStart();
	}

	@Override
	public final void end() {
		managedDialog.removeCloseListener(this);
		internalStop();
	}

	/**
	 * Perform the starting operation for the managed dialog.
	 */
	protected abstract void internalStart();

	/**
	 * Perform the stop operation, e.g. when the managed dialog gets closed.
	 */
	protected abstract void internalStop();

	/** {@inheritDoc} */
	@Override
	public void dialogClosed(final PriritoDialog dialog) {
		// Closing the dialog runs the full stop(): the running flag is cleared, this listener is
		// removed and internalStop() is called.
		stop();
	}

	/**
	 * Returns the dialog which is managed by this class.
	 */
	protected final D getManagedDialog() {
		return managedDialog;
	}

}
