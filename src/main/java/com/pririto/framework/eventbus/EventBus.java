/*
 * Publish-subscribe contract in which listeners register for a News class and receive the news
 * published to the bus.
 */
package com.pririto.framework.eventbus;

/**
 * Abstraction for the publish-subscribe pattern.
 */
public interface EventBus {
	public void publish(News news);

	public <T extends News> void subscribe(NewsListener<T> listener,
			Class<T> on);

	public <T extends News> void unsubscribe(NewsListener<T> listener);
}
