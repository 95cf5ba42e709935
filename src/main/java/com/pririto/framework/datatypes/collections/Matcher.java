/*
 * Decides whether element t matches the searched value i.
 */
package com.pririto.framework.datatypes.collections;

public interface Matcher<T, I> {
	public boolean matches(T t, I i);
}
