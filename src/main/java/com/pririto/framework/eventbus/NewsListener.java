package com.pririto.framework.eventbus;

/**
 * Listener of a publish-subscribe pattern, responding to new occurrences of
 * {@link News}, sent by an {@link EventBus}.
 * 
 * @param <TYPE> of the news subscribed to.
 */
public interface NewsListener<TYPE extends News> {
	/**
	 * Receive an occurred event from the {@link EventBus}.
	 * 
	 * @param news sent
	 */
	public void receive(TYPE news);
}
