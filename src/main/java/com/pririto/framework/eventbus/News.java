package com.pririto.framework.eventbus;

/**
 * News to exchange over the eventbus {@link EventBus}. Use the
 * {@link NewsListener} to get notified of occurrences of news.
 */
public interface News {
	/**
	 * @return the one-liner to be logged
	 */
	@Override
	public String toString();
}
