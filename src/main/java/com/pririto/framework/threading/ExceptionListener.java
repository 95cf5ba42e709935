package com.pririto.framework.threading;

/**
 * Simple interface to register to exceptions occurred in thread.
 * 
 * @see Executable
 */
public interface ExceptionListener {

    /**
     * A Notification call to inform about an Exception.
     * 
     * @param e the occurred Exception
     */
    void notifyException(Throwable e);
}
