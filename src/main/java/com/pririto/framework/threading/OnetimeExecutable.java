package com.pririto.framework.threading;

/**
 * An executable suitable for one-time executions. This executable can be
 * used very similar to a runnable, because the executable
 * does implement its execute() method to do nothing. This way, the actual
 * target function can be specified later.
 * 
 * Allows override the predefined execute() method, but needs maybe unusual
 * thread control handling, as the executable knows nothing from the actual
 * threads use.
 * 
 */
public class OnetimeExecutable extends Executable {

    /** @see Executable#Executable(String) */
    public OnetimeExecutable(String name) {
        // Unless a subclass overrides execute(), starting this executable runs a thread that
        // returns at once. Only the execution state changes.
        super(name);
    }
    
    /**
	 * Creates an executable which internal thread should behave in a specified
	 * way for termination.
	 * 
	 * @param name
	 *            the executable name for the thread execution
	 * @param isBackgroundActivity
	 *            sets if the executable represents a background activity
	 * 
	 * @see Executable#Executable(String, boolean)
	 */
	public OnetimeExecutable(final String name, final boolean isBackgroundActivity) {
	    // isBackgroundActivity is stored on the PriritoThread, which starts as daemon thread then.
	    super(name, isBackgroundActivity);
	}

    /*
     * (non-Javadoc)
     * @see com.pririto.framework.threading.Executable#execute()
     */
    @Override
    protected void execute() throws Exception {
        // Do nothing, has to be implemented/overriden by extending subclasses.
    }
}
