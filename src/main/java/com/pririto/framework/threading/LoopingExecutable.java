package com.pririto.framework.threading;

/**
 * Variant of executables which loops the execution method with the chance to
 * observe the thread termination. The looping action itself can be controlled
 * by implementing the method {@link #executeWithinLoop()} which will be called
 * repeatedly. The derived context can access the {@link #isStopRequested()}
 * method in order to evaluate termination requests. The context can also rely on
 * things which should be done before or after the loop executes by using the
 * methods {@link #executeBeforeLoop()} and {@link #executeAfterLoop()}
 * correspondingly. This comes close to calling method
 * {@link #execute()} repeatedly until
 * {@link #isStopRequested()} returns true leveraged by using the method
 * {@link #executeWithinLoop()} - which of course is enclosed by
 * {@link #executeBeforeLoop()} as well as {@link #executeAfterLoop()}.
 */
public abstract class LoopingExecutable extends Executable {

    /**
     * Creates a new looping executable. The executable will be an user
     * activity.
     * 
     * @param name The thread name of the execution thread
     */
    public LoopingExecutable(final String name) {
        super(name);
    }
    
    /**
     * Creates a new looping executable.
     * 
     * @param name The thread name of the execution thread
     * @param isBackgroundActivity sets if the executable represents a
     * background activity
     */
    public LoopingExecutable(final String name, final boolean isBackgroundActivity) {
        super(name, isBackgroundActivity);
    }
    

    /* (non-Javadoc)
	 * @see com.pririto.framework.threading.Executable#execute()
	 */
	@Override
	protected final void execute() throws Exception {
    	// Runs even if stop was requested before start. If it throws, both the loop and
    	// executeAfterLoop are skipped.
    	executeBeforeLoop();

    	// With the default empty delays, executeWithinLoop is called back to back without pausing.
    	while(isStopRequested() == false) {
    		performLeadingDelay();
            // Checked again after the leading delay, so a stop requested during the delay skips
            // this iteration's work and trailing delay.
            if(isStopRequested() == false) {
            	executeWithinLoop();
            	// Runs even when stop was requested during executeWithinLoop. The loop ends only
            	// at the next check.
            	performTrailingDelay();
            }
    	}

    	// Runs only when the loop ends through a stop request. An exception from the loop or the
    	// delays skips it.
    	executeAfterLoop();
	}

    /** 
     * Executes code which should be executed before the loop starts.
     * Here is the right place for all necessary initializations.
     * @throws Exception The methods can throw all adequate exceptions.
     */
    protected void executeBeforeLoop() throws Exception {
    	// empty methods
    }

    /** 
     * Executes code which should be executed after the loop has ended.
     * Here is the right place for all necessary clean up and other executions.
     * @throws Exception The methods can throw all adequate exceptions.
     */
    protected void executeAfterLoop() throws Exception {
    	// empty methods
    }

    /** 
     * The actual functionality here will be called in a loop, so it should be
     * functionality which can or provides to be called repeatedly interpreting
     * the termination state of the thread. 
     * @throws Exception The methods can throw all adequate exceptions.
     */
    protected abstract void executeWithinLoop() throws Exception;

    /** Defaults to no delay. */
    protected void performLeadingDelay() throws Exception {
    	// empty methods
    }
    
    /** Defaults to no delay. */
    protected void performTrailingDelay() throws Exception {
    	// empty methods
    }
}
