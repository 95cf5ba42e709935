package com.pririto.framework.eventbus.internal;

import com.pririto.framework.eventbus.News;

/**
 * Implementation of an event bus, which calls the listeners in the publishing
 * thread.
 */
public class SimpleEventBus extends EventBusBase {

	/** {@inheritDoc} */
	@Override
	protected void performPublishOf(News news) {
		// Listeners run in the publisher's thread before publish returns.
		send(news);
	}

}
