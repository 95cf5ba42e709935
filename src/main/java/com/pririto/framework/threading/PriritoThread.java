package com.pririto.framework.threading;

import com.pririto.framework.logging.Logger;
import com.pririto.framework.system.Base;

import javax.measure.Measurable;
import javax.measure.quantity.Duration;
import javax.measure.unit.SI;

/**
 * Pririto enhanced thread class.
 */
public class PriritoThread extends Thread {
	
    private static final String INTERRUPTED_THREAD_LOG_MESSAGE = "Interrupted thread.";

    /**
     * Every thread of this class joins this group. A handler set on the thread itself, as
     * Executable does, takes precedence, so this handler sees only threads without one.
     */
    private static final ThreadGroup PRIRITO_THREADS = new ThreadGroup("PriritoThreads") {
        // Root thread group of all pririto threads; logs all exceptions
        // that were not handled within the threads themselves.
        
        private Logger getLogger(){
            return Base.getLogger(this);
        }
        
        @Override
        public void uncaughtException(Thread t, Throwable e){
            // The default group behaviour runs first and prints or forwards the exception before
            // it is logged here.
            super.uncaughtException(t, e);
            getLogger().error("Ein bisher nicht behandelter Fehlerzustand ist aufgetreten. (Thread="+t.getName()+")", e);
            // Logs the cause as well, when there is one.
            if (e.getCause() != null) {
                getLogger().info("Genaue Fehleranalyse:", e.getCause());
            }
        }
    };

    
    /** The thread priority */
    private static final int NORMAL_PRIORITY = NORM_PRIORITY;

    /** Enables verbose debugging */
	private static final boolean VERBOSE_WAIT_DEBUG = false;

	/** Enable stacktrace printing on wait */
	@SuppressWarnings("unused")
	private static final boolean PRINT_WAIT_STACKTRACES = false;
	
    /** The state of this thread */
    private volatile boolean isAlive;
    
    /** Marks the thread as background activity */
    private boolean isBackgroundThread;
    
    private boolean isVerbose;

    /**
     * @param name the fixed seated name for the thread
     */
    public PriritoThread(final String name)
    {
        this(name, false);
    }
    
    /**
     * @param name the fixed seated name for the thread
     * @param isBackgroundThread sets if the thread represents a background activity
     */
    public PriritoThread(final String name, final boolean isBackgroundThread)
    {
        // isBackgroundThread is applied as the daemon flag when the thread is started.
        super(PRIRITO_THREADS, name);
        this.isBackgroundThread = isBackgroundThread;
        // isAlive is this class's own run flag, separate from Thread.isAlive(). It stays false
        // until startThread.
        isAlive = false;
        isVerbose = false;
    }

    /**
     * Creates a pririto thread with defined target runnable.
     * @param target the target to execute
     * @param name the thread name
     */
    public PriritoThread(Runnable target, String name){
        super(PRIRITO_THREADS, target, name);
        isBackgroundThread = false;
        this.isAlive = false;
        isVerbose = false;
    };
    
    /**
     * Enables verbosity to debug the thread functionality.
     * @param state true to enable verbosity
     */
    public void setVerbose(final boolean state){
        isVerbose = state;
    }
    
    /**
     * @return true if verbosity is enabled.
     */
    public boolean isVerbose(){
        return isVerbose;
    }

    /**
     * Provides the logger of this thread.
     * @return the logger
     */
    protected final Logger getLogger(){
        return Base.getLogger(this);
    }
    
    /**
     * Interim named the thread.
     * @param name the new thread name
     */
    public final void setThreadName(final String name)
    {
        super.setName(name);
    }

    /**
     * Sets running with default priority.
     * @return the alive state after starting
     */
    public final boolean startThread()
    {
        return startThread(NORMAL_PRIORITY);
    }

    /**
     * Sets running with defined priority.
     * @param priority the thread priority
     * @return the alive state after starting
     */
    public final boolean startThread(final int priority)
    {
    	// Set before start(), so the new thread sees the flag as true from its first check. Writes
    	// made before start() are visible to the started thread.
    	isAlive = true;
		
        if(isAlive){
            // A background thread runs as daemon, so it does not keep the program alive.
            setDaemon(isBackgroundThread);
            // Thread.start may be called only once, so a second startThread throws
            // IllegalThreadStateException.
            start();
        }
        // Applied after start(). Until then the thread has the priority inherited from its
        // creator, and the group maximum caps the value. A value outside
        // MIN_PRIORITY..MAX_PRIORITY throws IllegalArgumentException after the thread is already
        // running.
        setPriority(priority);
        if(isVerbose()){
            getLogger().debug("Thread " + getName() + " [" + getPriority() + "] startet mit: " + isAlive);
        }
        return isAlive;
    }

    
    /**
     * Sets running with default priority.
     * @return the alive state after starting
     */
	public final boolean setRunning()
    {
        return startThread();
    }

    /**
     * Sets running with defined priority.
     * @param priority the thread priority
     * @return the alive state after starting
     */
	public final boolean setRunning(final int priority)
    {
        return startThread(priority);
    }

    /**
     * Sets the thread to not running state by calling stopThread(). Note, you
     * have to check shouldBeRunning() within the inner run() of your Thread
     * which will terminate the Thread normally (e.g. stop looping).
     */
    public final void stopRunning()
    {
    	stopThread();
    }
    
    /**
     * Sets the thread to not running state. Note, you have to check
     * shouldBeRunning() within the inner run() of your Thread which will
     * terminate the Thread normally (e.g. stop looping).
     */
    public final void stopThread()
    {
        if(isVerbose()){
            getLogger().debug("Thread " + getName() + " [" + getPriority() + "] mit sofortiger Wirkung gestoppt.");
        }
        // Only clears the flag. The thread is neither interrupted nor stopped, so run() must poll
        // shouldBeRunning or isThreadAlive.
        isAlive = false;
    }

    /**
     * Determines if the thread was stopped in generally. Note: Because of the
     * internal mechanism the thread could currently still be normally alive.
     * Nevertheless this is set to false if you call stopRunning.
     * @return false if thread is stopped, else true.
     */
    public final boolean isThreadAlive()
    {
        // This is the stop flag, not Thread.isAlive(). It is false before start and after a stop
        // request, even while run() is still executing.
        return isAlive;
    }

    /**
     * Determines if the thread was stopped in generally. Note: Because of the
     * internal mechanism the thread could currently still be normally alive.
     * Nevertheless this is set to false if you call stopRunning.
     * @return false if thread is stopped, else true.
     */
    public final boolean shouldBeRunning()
    {
        return isAlive;
    }
    
    /**
     * Checks whether the thread represents a background activity.
     * 
     * @return <code>true</code> in case the thread represents a background
     * activity and <code>false</code> otherwise
     */
    public boolean isBackgroundThread() {
    	return isBackgroundThread;
    }
    
    /**
     * Configures whether the thread represents a background activity or not.
     * 
     * @param backgroundState sets if the thread represents a background
     * activity
     */
    public void setBackgroundThread(final boolean backgroundState) {
    	isBackgroundThread = backgroundState;
    }
    
    /**
     * Creates a thread as worker thread.
     * This should be used, if the thread should do something simple once and
     * no further thread control is needed. The thread is not started.
     * @param target the task to perform
     * @param name the thread name
     * @return the new thread
     */
    public static PriritoThread createWorkerThread(Runnable target, String name){
        // Worker threads are never background threads and are not started here.
        return new PriritoThread(target, name);
    }
    
    /**
     * Use this method for fast startup of a thread to do something and exit.
     * Use {@link PriritoThread#createWorkerThread(Runnable, String)} if
     * you explicitly need the reference for the worker thread object.
     * @param target the task to perform
     * @param name the thread name
     * @return the alive state after starting
     */
    public static boolean startWorker(Runnable target, String name){
        PriritoThread thread = createWorkerThread(target, name);
        // Starts at normal priority. The reference is dropped, so the worker cannot be stopped or
        // joined afterwards.
        return thread.startThread();
    }
    
    /**
     * Performs a delay in the current thread. The quality of the delay depends
     * on the JVM implementation.
     * 
     * @param delay the time to delay
     */
    public static void performDelay(Measurable<Duration> delay) {
        // Converted to a long count of milliseconds, so the delay has millisecond resolution.
        performDelay(delay.longValue(SI.MILLI(SI.SECOND)));
    }

    /** @see #performDelay(Measurable) */
    public static void performDelay(long milliseconds) {
    	try {
    		// A negative value makes Thread.sleep throw IllegalArgumentException, which is not
    		// caught here.
    		Thread.sleep(milliseconds);
		} catch (InterruptedException e) {
			final Logger logger = getStaticLogger();
			logger.warn(INTERRUPTED_THREAD_LOG_MESSAGE, e);
			// sleep clears the interrupt flag, so it is set again for callers further up. The
			// delay then ends early.
			Thread.currentThread().interrupt();
		}
    }

    private static Logger getStaticLogger() {
    	return Base.getLogger(PriritoThread.class);
    }

    /**
     * Makes the current thread go to wait state. You can synchronize on a given
     * lock to notify, when the thread should resume.
     * 
     * @param lock the lock for synchronization
     */
    public static void performIndefiniteWaitOn(Object lock) {
    	performIndefiniteWaitOn(lock, INTERRUPTED_THREAD_LOG_MESSAGE);
    }

    /**
     * Makes the current thread go to wait state. You can synchronize on a given
     * lock to notify, when the thread should resume.
     * 
     * @param lock the lock for synchronization
     * @param interruptionMessage message for logging
     */
    public static void performIndefiniteWaitOn(Object lock,
    		String interruptionMessage) {
	    // wait() requires holding the monitor of the lock, hence the block. A single wait call:
	    // any notify or spurious wakeup returns without a condition check.
	    synchronized (lock) {
	    	try {
		    	verboseDebug("Going into waitstate: " + Thread.currentThread().getName());
		    	lock.wait();
		    	verboseDebug("Recovering from waitstate: " + Thread.currentThread().getName());
			} catch (InterruptedException e) {
				// An interruption ends the wait early. The flag is restored and the message
				// logged.
				handleInterruptedException(interruptionMessage, e);
			}
	    }
    }

	/**
	 * Indicates that an {@link InterruptedException} thrown by the JVM occurred
	 * and sets a new interrupted state on the
	 * {@link Thread#currentThread() current} thread.
	 * 
	 * @param e the exception
	 */
	public static void handleInterruptedException(InterruptedException e) {
		handleInterruptedException(INTERRUPTED_THREAD_LOG_MESSAGE, e);
	}

	/**
	 * Indicates that an {@link InterruptedException} thrown by the JVM occurred
	 * and sets a new interrupted state on the
	 * {@link Thread#currentThread() current} thread.
	 * 
	 * @param interruptionMessage a message that is logged at log level warning
	 *             (may be <code>null</code>)
	 * @param e the exception
	 */
	public static void handleInterruptedException(String interruptionMessage,
			InterruptedException e) {
		// The flag is restored before logging, so it is set even if logging throws.
		Thread.currentThread().interrupt();
		final Logger logger = getStaticLogger();
		logger.warn(interruptionMessage, e);
	}

	private static void verboseDebug(String message) {
	}
}
