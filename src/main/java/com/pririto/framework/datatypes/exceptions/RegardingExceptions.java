package com.pririto.framework.datatypes.exceptions;

/**
 * Helps to obtain cleaner code by facilitating the clean
 * in-place handling of checked exceptions.
 */
public abstract class RegardingExceptions<E extends Exception> {

	/**
	 * Actually performs desired logic, may throw appropriate exceptions.
	 * 
	 * @throws Exception if the logic fails
	 */
	protected abstract void ifSomethingGoesWrongHere() throws Exception;
	
	/**
	 * Handle exception thrown by delegate.
	 * 
	 * Re-throw by returning newly created instance of Exception to signal
	 * the outside world that an error occured
	 * or consume the exception by simply not returning a new one.
	 */
	protected abstract E thenHandle(final Throwable cause);
	
	/**
	 * Delegate execution of some code to here, handling exceptions.
	 * 
	 * @throws E if the handler returns an exception to re-throw
	 */
	public void perform() throws E {
		try {
			ifSomethingGoesWrongHere();
		} catch (final Throwable t) {
			// Every caught throwable is printed, including errors and ones the handler later
			// consumes.
			t.printStackTrace();
			final E rethrow = thenHandle(t);
			// A null from thenHandle swallows the throwable and perform returns normally;
			// otherwise the returned exception is thrown instead of the original.
			if (null != rethrow) {
				throw rethrow;
			}
		}
	}
	
}
