package com.pririto.framework.listener;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

/**
 * Can hold different types of listeners.
 * 
 * 
 * @param <T>
 *            specifies the ListenerType.
 * 
 */
public class ListenerContainer<T> {

	private final List<T> listenerList;

	public ListenerContainer() {
		this.listenerList = new ArrayList<T>();
	}

	/**
	 * Adds the given listener.
	 * 
	 * @param listener
	 *            to add.
	 */
	public void addListener(final T listener) {
		// Null listeners are dropped silently, so removing null later changes nothing.
		if (listener != null) {
			synchronized (this.listenerList) {
				this.listenerList.add(listener);
			}
		}
	}

	/**
	 * Removes the given listener.
	 * 
	 * @param listener
	 *            to remove.
	 */
	public void removeListener(final T listener) {
		synchronized (this.listenerList) {
			this.listenerList.remove(listener);
		}
	}

	/**
	 * Returns all listeners as an array of the given type.
	 * 
	 * @param classType
	 *            define the Type of the array.
	 * @return an Array of the listeners.
	 */
	@SuppressWarnings("unchecked")
	public T[] getListeners(final Class<T> classType) {
		T[] result;
		synchronized (this.listenerList) {
			// The array is sized exactly to the list, so toArray fills it. Each call returns a new
			// array that later changes do not affect.
			result = this.listenerList.toArray((T[]) Array.newInstance(
					classType, this.listenerList.size()));
		}
		return result;
	}

}
