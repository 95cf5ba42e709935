package com.pririto.framework.threading;

import com.pririto.framework.logging.LoggedObject;

import java.util.ArrayList;
import java.util.List;

/**
 * An executable is the base class and interface for objects which use executable
 * functionality (e.g. threads) and directly or indirectly represent an action which
 * should be performed. Derived executables just need to set the execution thread to
 * be executed and thus automatically are capable of controlling the according execution
 * (e.g. thread lifecycle, ...).
 *
 */
public abstract class Executable extends LoggedObject implements Thread.UncaughtExceptionHandler 
{
    /**
     * One thread per executable, created in the constructor and never replaced.
     */
    private final PriritoThread    thread;
    private boolean                 isExecuting;
    private volatile boolean        isStopRequested;
    private Throwable               occurredException;
    private boolean                 isLoggingExceptions;   

	/**
	 * Guarded by its own monitor, not by the lock of this object.
	 */
	private final List<ExceptionListener> exceptionListenerList;
       
    /** 
     * Creates an executable using the default thread behavior as basis 
     * for executable behavior. The executable will be an user activity.
     * <p>
     * The duty of derived classes is the implementation of the
     * {@link #execute()} method which contains the actual functionality.
     * <p>
     * <b>ATTENTION:</b> Executables created with this constructor take care of
     * their threads. So do not change anything via thread classes. The execution
     * function <code>execute()</code> will be called asynchronously.
     * @param name the executable name for the thread execution
     */
    public Executable(String name)
    {
        this(name, false);
    }
    
    /** 
     * Creates an executable which internal thread should behave in a specified
     * way for termination.
     * <p>
     * The duty of derived classes is the implementation of the
     * {@link #execute()} method which contains the actual functionality.
     * <p>
     * <b>ATTENTION:</b> Executables created with this constructor take care of
     * their threads. So do not change anything via thread classes. The execution
     * function <code>execute()</code> will be called asynchronously.
     * @param name the executable name for the thread execution
     * @param isBackgroundActivity sets if the executable represent a
     * background activity
     */
    public Executable(String name, boolean isBackgroundActivity)
    {
        // create attached thread
        thread                      = new ExecutionThread(name, isBackgroundActivity);
        // Catches whatever escapes run(). Exceptions from execute() are already caught in run()
        // and passed to uncaughtException directly.
        thread.setUncaughtExceptionHandler(this);
        occurredException           = null;
        isExecuting                 = false;
        isStopRequested             = false;
        // Logging is on by default. Listeners are notified whatever this flag says.
        isLoggingExceptions         = true;
        
        exceptionListenerList       = new ArrayList<ExceptionListener>();
    }

    /**
     * Set the behavior on inner exceptions.
     * @param newState if true all uncaught exceptions will be logged
     * else not.
     */
    public final void setLoggingExceptions(final boolean newState)
    {
        isLoggingExceptions = newState;
    }
    
    /** 
     * Set the behavior on inner exceptions.
     * @return returns if true all occurred exceptions will be logged
     * else not.
     */
    public final boolean isLoggingExceptions()
    {
        return isLoggingExceptions;
    }
    
    /**
     * Checks whether the associated thread is running as background thread.
     * 
     * @return <code>true</code> if the executable represents a background
     * activity and <code>false</code> otherwise
     */
    public final boolean isBackgroundActivity() {
    	return getThread().isBackgroundThread();
    }
    
    /**
     * Configure whether the executable represents a background activity or not.
     * 
     * @param isBackgroundActivity sets if the executable represents a background
     * activity
     */
    public final void setBackgroundActivity(final boolean isBackgroundActivity) {
    	getThread().setBackgroundThread(isBackgroundActivity);
    }

    /* (non-Javadoc)
     * @see java.lang.Thread.UncaughtExceptionHandler#uncaughtException(java.lang.Thread, java.lang.Throwable)
     */
    @Override
    public void uncaughtException(Thread thread, Throwable throwable)
    {
        // Recorded before the listeners are called, so hasExceptionOccurred is already true when
        // they run. A later exception overwrites an earlier one.
        setOccurredException(throwable);
        if (isLoggingExceptions())
        {
            logException(thread, throwable);
        }
    	// Listeners run on the failing thread. A listener that throws keeps the remaining ones
    	// from being notified.
    	notifyExceptionOccured(throwable);
    }
    
    /**
     * Logs the occurred {@link Throwable} with the current logger instance.
     * @param thread The current thread which has thrown the exception.
     * @param throwable The occurred exception, error, etc...
     */
    protected void logException(Thread thread, Throwable throwable)
    {
        getLogger().error("Exception occurred within executable process " + thread, throwable);
    }
    
    /** Shortcut to the normal thread execution */
    protected class ExecutionThread extends PriritoThread
    {
        /**
         * @param name the thread name
         * @param isBackgroundThread sets if the thread represents a background activity
         */
        public ExecutionThread(final String name, final boolean isBackgroundThread)
        {
            super(name, isBackgroundThread);
        }
        
        /* (non-Javadoc)
         * @see java.lang.Thread#run()
         */
        @Override
        public void run()
        {
            // isExecuting is true only while execute() runs. Because the catch takes Throwable, it
            // is reset both after a normal return and after a handled exception.
            setExecutionState(true);
            try{
                execute();
            }
            catch(Throwable e){
                uncaughtException(this,e);
            }
            setExecutionState(false);
        }
    }
    
    /** Derived classes have to implement their execution here */
    protected abstract void execute() throws Exception;

    // ---------------------------------------------------------------------
    // ------- Section to handle the execution ------- START 
    // ---------------------------------------------------------------------
    
    /** 
     * Records the execution state into the executable object.
     * @param isExecutionRunning Tells if the derived executable should be
     * defined as running
     */
    private synchronized void setExecutionState(boolean isExecutionRunning){
        this.isExecuting = isExecutionRunning;
    }

    /**
     * Provides the current {@link PriritoThread} which could be used to execute
     * functionality.
     * @return The associated thread for the executable
     */
    public final synchronized PriritoThread getThread(){
        return thread;
    }
	

    /**
     * Determines if a derived executable is bound for termination.
     * @return Returns if the derived executable is bound for termination
     */
    public final synchronized boolean isBoundForTermination(){
    	// True as soon as stop is requested, while execute() may still be running. Also true
    	// before startExecution, since the alive flag starts false. Use isExecuting for the actual
    	// run state.
    	return !getThread().isThreadAlive();
    }

    /**
     * @return true if stop request is still set for this manager.
     */
    public final boolean isStopRequested()
    {
        return isStopRequested;
    }

    /**
     * Tells if the execution is running.
     * @return Returns if the derived class is currently executing
     */
    public final synchronized boolean isExecuting(){
	   return isExecuting;
    }

    /** 
     * Stops the inner run method. Calls
     * {@link PriritoThread#stopThread()} to fulfill a unified method set.
     */
    public final synchronized void stopExecution(){
    	// Only sets flags; the thread is not interrupted, so execute() must poll isStopRequested
    	// to end. The request is never cleared.
    	isStopRequested = true;
        getThread().stopThread();
    }

    /** Starts the internal thread */
    public final synchronized void startExecution(){
        // A second start throws IllegalThreadStateException from Thread.start, so an executable
        // runs at most once.
        getThread().startThread();
    }
    
    /**
     * Tells whether an exception has occurred during the execution.
     * @return true if an exception has occurred within the thread,
     * else false
     */
    public final synchronized boolean hasExceptionOccurred(){
        return getOccurredException() != null;
    }
    
    /**
     * Provides the exception that occurred during the execution.
     * @return the exception if any, else null
     */
    public final synchronized Throwable getOccurredException(){
        return occurredException;
    }
    
    private synchronized void setOccurredException(Throwable throwable){
        occurredException = throwable;
    }
    
    // ---------------------------------------------------------------------
    // ------- Section to handle the execution -------  END
    // ---------------------------------------------------------------------

    //------------------------------------------------------------ START Exception Notification    
    
    /** Call all listeners about an occurred {@link Exception}.
     * @param e the occurred {@link Exception} */
    private void notifyExceptionOccured(Throwable e) {
    	// Listeners are called with the list locked. Adding or removing a listener from inside
    	// notifyException may throw ConcurrentModificationException.
    	synchronized (exceptionListenerList) {
    		for (ExceptionListener listener : exceptionListenerList) {
    			listener.notifyException(e);
    		}
		}
    }
    
    /**
     * Adds an exception listener to this object.
     * @param exceptionListener The listener to add (null is ignored)
     */
	public void addExceptionListener(ExceptionListener exceptionListener) {
		// Null is ignored. Adding the same listener twice makes it notified twice.
		if (exceptionListener != null) {
			synchronized (exceptionListenerList) {
				exceptionListenerList.add(exceptionListener);
			}
		}
	}

    /**
     * Removes an exception listener from this object.
     * @param exceptionListener The listener to remove (must have been added
     * as listener)
     */
	public void removeExceptionListener(ExceptionListener exceptionListener) {
		synchronized (exceptionListenerList) {
			// Removes only the first registration of a listener added twice. An unknown listener
			// is ignored.
			exceptionListenerList.remove(exceptionListener);
		}
	}
    
    //-------------------------------------------------------------- END Exception Notification

}
