/*
 * Declares an empty ThreadLock class with no fields or methods.
 */
package com.pririto.framework.threading;

public class ThreadLock {
}
