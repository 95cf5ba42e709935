package com.pririto.framework.gui.util;

import com.pririto.framework.threading.Executable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Implements an abstract Action but only for Threads. The implementation
 * runs asynchronously; daughters must implement 
 * performActionAsynchronously(ActionEvent) to receive the event and perform
 * the action.
 */
public abstract class AsynchronousActionListener implements ActionListener {

	/**
	 * Each event gets its own ActionExecutable, so repeated events lead to separate executions.
	 */
	public void actionPerformed(ActionEvent e) {
		ActionExecutable thread = new ActionExecutable(e);
		thread.startExecution();
	}
	
	/**
	 * Here's where the action must be implemented.
	 * 
	 * @param event which was delivered. this is used for example to match the source.
	 * @throws Exception
	 */
	protected abstract void performActionAsynchronously(ActionEvent event) throws Exception;
	
	/**
	 * The worker thread encapsulating the event and calling the function which
	 * requires a thread; all other stuff is done or not at the "original" execution
	 * context and no time-consuming operation is done in the EventQueue (which means
	 * everything before {@link AsynchronousActionListener#performActionAsynchronously(ActionEvent)})
	 */
	protected class ActionExecutable extends Executable {

		/**
		 * The event is kept so the action still sees its source and command when it runs.
		 */
		private final ActionEvent event;
		
		/**
		 * @param event to be passed to the method. 
		 */
		public ActionExecutable(ActionEvent event) {
			// Events without an action command (e.g. a Timer's) name the thread by the fallback.
			super(null != event.getActionCommand() ? event.getActionCommand() : "AsynchronousActionListener");
			this.event = event;
		}

		@Override
		protected void execute() throws Exception {
			// Exceptions from the subclass propagate to Executable, whose execute() declares them.
			performActionAsynchronously(event);
		}
	}
}
