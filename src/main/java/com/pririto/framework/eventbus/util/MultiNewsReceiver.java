package com.pririto.framework.eventbus.util;

import com.pririto.framework.eventbus.EventBus;
import com.pririto.framework.eventbus.News;
import com.pririto.framework.eventbus.NewsListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * There is a convient concept of receiving #news. This makes it easy to publish
 * more than one kind of #news and define different handling for different
 * #news. Those #news must implement {@link News} and have a handling
 * defined by implementing {@link NewsHandler}.
 * <p>
 * The #news and their separate handling are bound together by
 * registering the #news to the receiver
 * {@link #handle(Class, NewsHandler)}.
 * <p>
 * This implementation is <b>NOT</b> thread-safe.
 */
public class MultiNewsReceiver {
	/**
	 * Handlers are kept even while unsubscribed, so subscribeTo can register all of them later.
	 */
	private final List<HandledNews<? extends News>> handled;
	private EventBus registeredAt;

	public MultiNewsReceiver() {
		super();
		this.handled = new ArrayList<HandledNews<? extends News>>();
		this.registeredAt = null;
	}

	/**
	 * A handler added while subscribed is registered at once; otherwise it waits for subscribeTo.
	 */
	public <N extends News> void handle(Class<N> withType, NewsHandler<N> with) {
		HandledNews<N> newHandled = new HandledNews<N>(withType, with);
		handled.add(newHandled);
		if (isAlreadySubscribed()) {
			register(newHandled);
		}
	}

	public void subscribeTo(EventBus eventBus) {
		// Only one bus at a time; call unsubscribeFromEventBus first to switch to another bus.
		if (isAlreadySubscribed()) {
			throw new IllegalStateException("Cannot register, because it is already registered at eventBus " + registeredAt);
		}
		registeredAt = eventBus;
		for (HandledNews<? extends News> current : handled) {
			register(current);
		}
	}

	public boolean isAlreadySubscribed() {
		return null != registeredAt;
	}

	public void unsubscribeFromEventBus() {
		if (!isAlreadySubscribed()) {
			// Does nothing when not subscribed.
			return;
		}
		for (HandledNews<? extends News> current : handled) {
			unregister(current);
		}
		registeredAt = null;
	}

	public <N extends News> void stopHandlingOf(Class<N> type) {
		Iterator<HandledNews<? extends News>> iterator = handled.iterator();
		while (iterator.hasNext()) {
			HandledNews<? extends News> current = iterator.next();
			// Matches the exact class only, so handlers for subtypes stay. Every handler for that
			// class is removed.
			if (current.handles(type)) {
				iterator.remove();
				if (isAlreadySubscribed()) {
					unregister(current);
				}
			}
		}
	}

	protected void unregister(HandledNews<?> current) {
		current.unregisterFrom(registeredAt);
	}

	protected void register(HandledNews<?> current) {
		current.registerAt(registeredAt);
	}

	/**
	 * Each handler is its own listener, so the bus can unsubscribe it alone. Equality is identity.
	 */
	private static class HandledNews<N extends News> implements NewsListener<N> {
		private final Class<N> type;
		private final NewsHandler<N> handler;

		public HandledNews(Class<N> type, NewsHandler<N> handler) {
			this.type = type;
			this.handler = handler;
		}

		public void registerAt(EventBus eventBus) {
			eventBus.subscribe(this, this.type);
		}

		public void unregisterFrom(EventBus eventBus) {
			eventBus.unsubscribe(this);
		}

		public boolean handles(Class<? extends News> possibleType) {
			return type.equals(possibleType);
		}

		@Override
		public void receive(N news) {
			this.handler.handle(news);
		}
	}

	public static interface NewsHandler<N extends News> {
		void handle(N news);
	}
}
