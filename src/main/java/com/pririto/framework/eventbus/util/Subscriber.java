package com.pririto.framework.eventbus.util;

import com.pririto.framework.eventbus.EventBus;
import com.pririto.framework.eventbus.News;
import com.pririto.framework.eventbus.NewsListener;
import com.pririto.framework.lifecycle.LifeCycle;
import com.pririto.framework.logging.LoggedObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementation of an {@link NewsListener}. To manage several of them or have
 * several of them and handle those news together, look at
 * {@link MultiNewsReceiver}.
 * <p>
 * The Subscriber can be subscribed to several {@link EventBus}s, from which it
 * is unsubscribed on {@link #stop()}. The given {@link #subscribeTo(EventBus)}
 * also works without {@link #start()} being called.
 */
public abstract class Subscriber<N extends News> extends LoggedObject implements LifeCycle, NewsListener<N> {
	/**
	 * Every bus passed to subscribeTo is recorded, with repeats if the same bus is given twice.
	 */
	private final List<EventBus> subscribedTo;
	private final Class<N> newsType;

	public Subscriber(Class<N> newsType) {
		super();
		this.newsType = newsType;
		this.subscribedTo = new ArrayList<EventBus>();
	}

	/** {@inheritDoc} */
	@Override
	public abstract void receive(N news);

	public void subscribeTo(EventBus eventBus) {
		// Registers immediately, so start is not needed before news arrives.
		eventBus.subscribe(this, newsType);
		this.subscribedTo.add(eventBus);
	}

	/** {@inheritDoc} */
	@Override
	public void start() {
		// nothing to do
	}

	/** {@inheritDoc} */
	@Override
	public void stop() {
		// Unsubscribes this listener from every recorded bus.
		for (EventBus eventBus : subscribedTo) {
			eventBus.unsubscribe(this);
		}
	}
}
