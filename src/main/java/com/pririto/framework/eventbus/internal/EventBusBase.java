/*
 * Keeps the subscriptions shared by the bus implementations and leaves the actual dispatch to
 * subclasses. publish drops null news and hands any other news to performPublishOf, which
 * subclasses are expected to route to send. send works out every class and interface the news
 * belongs to and calls sendAs once for each. sendAs notifies a copy of the listeners registered
 * for that exact type. All access to the registration map is synchronized on the map itself.
 */
package com.pririto.framework.eventbus.internal;

import com.pririto.framework.datatypes.collections.CollectionUtil;
import com.pririto.framework.datatypes.collections.EmptyIterable;
import com.pririto.framework.datatypes.collections.IterableUtil;
import com.pririto.framework.datatypes.collections.SizedIterable;
import com.pririto.framework.eventbus.EventBus;
import com.pririto.framework.eventbus.News;
import com.pririto.framework.eventbus.NewsListener;
import com.pririto.framework.logging.LoggedObject;
import com.pririto.framework.text.transformation.StringJoin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Default module of an event bus.
 */
public abstract class EventBusBase extends LoggedObject implements EventBus {
	/**
	 * Maps each subscribed news class to its listeners in subscription order; a listener is only
	 * notified when this exact class is among the types of a published news.
	 */
	private final Map<Class<? extends News>, List<NewsListener<? extends News>>> registrations;

	public EventBusBase() {
		super();
		this.registrations = new HashMap<Class<? extends News>, List<NewsListener<? extends News>>>();
	}

	/** {@inheritDoc} */
	@Override
	public <T extends News> void subscribe(NewsListener<T> listener, Class<T> on) {
		synchronized (registrations) {
			// The list is created lazily, and duplicates are not checked, so a listener subscribed
			// twice to one type is notified twice per news.
			if (!registrations.containsKey(on)) {
				registrations.put(on, new ArrayList<NewsListener<? extends News>>());
			}
			registrations.get(on).add(listener);
		}
	}

	/** {@inheritDoc} */
	@Override
	public <T extends News> void unsubscribe(NewsListener<T> listener) {
		synchronized (registrations) {
			// List.remove drops only the first equal entry in each list, so a listener added twice
			// stays subscribed once; emptied lists remain in the map.
			for (List<NewsListener<? extends News>> listeners : registrations.values()) {
				// "Listener#equals(Object)" must be implemented correctly!
				listeners.remove(listener);
			}
		}
	}

	/** {@inheritDoc} */
	@Override
	public final void publish(News news) {
		// A null news never reaches the subclass, so performPublishOf can assume a non-null
		// argument.
		if (null == news) {
			return;
		}
		performPublishOf(news);
	}

	protected abstract void performPublishOf(News news);

	/**
	 * Returns those classes, which the given type could be of.
	 * 
	 * @param newsType
	 *            the type of the news
	 * @return those classes
	 */
	protected Iterable<Class<?>> getPossibleTypesOf(Class<?> newsType) {
		// Ends the recursion: the superclass of Object or of an interface is null, and non-News
		// types yield nothing, which stops the climb above the News hierarchy.
		if (null == newsType || !News.class.isAssignableFrom(newsType)) {
			return new EmptyIterable<Class<?>>();
		}
		
		// The set collapses types reached along several paths, so a listener on an interface is
		// called once per publish even when several ancestors implement it.
		Set<Class<?>> result = new HashSet<Class<?>>();

		{ // Add this type
			result.add(newsType);
		}

		{ // add all interfaces
			// Direct interfaces are added even when they do not extend News, for example a news
			// class implementing News and Serializable yields both; their own super-interfaces are
			// followed only if they are News types.
			for (Class<?> interfaceType : newsType.getInterfaces()) {
				result.add(interfaceType);
				CollectionUtil.addAll(result, getPossibleTypesOf(interfaceType));
			}
		}

		{ // add all super types
			final Class<?> superClass = newsType.getSuperclass();
			CollectionUtil.addAll(result, getPossibleTypesOf(superClass));
		}

		return result;
	}

	protected void sendAs(Class<? extends News> newsType, News news) {
		// Listeners run while the lock is held, so subscribe and unsubscribe from other threads
		// wait until the delivery ends.
		synchronized (registrations) {
			if (!registrations.containsKey(newsType)) {
				return;
			}

			// Iterating a copy lets a listener subscribe or unsubscribe during delivery without a
			// ConcurrentModificationException; the change applies from the next news on.
			List<NewsListener<? extends News>> listeners = new ArrayList<NewsListener<? extends News>>(
					registrations.get(newsType));
			for (NewsListener newsListener : listeners) {
				try {
					newsListener.receive(news);
				} catch (RuntimeException e) {
					getLogger().error(
							"Exception while notifying " + newsListener + " of new event "
							+ news + " over the event bus.", e);
				}
			}
		}
	}

	protected void send(News news) {
		getLogger().debug("Publishing news " + news);
		
		Iterable<Class<?>> typesOfNews = getPossibleTypesOf(news.getClass());
		for (Class<?> newsType : typesOfNews) {
			// Raw cast because the types come back as Class<?>; delivery order across types
			// follows the HashSet and is not defined.
			sendAs((Class) newsType, news);
		}
	}

	protected int subscribedListenersCount() {
		// Counts entries across all types, so a listener subscribed to two types counts twice.
		return getRegisteredListeners().getSize();
	}
	
	protected SizedIterable<NewsListener<? extends News>> getRegisteredListeners() {
		// The snapshot is built under the lock but returned after it is released, so later
		// subscription changes do not affect it.
		List<NewsListener<? extends News>> result = new ArrayList<NewsListener<? extends News>>();

		synchronized (registrations) {
			for (List<? extends NewsListener<? extends News>> listeners : registrations.values()) {
				result.addAll(listeners);
			}
		}

		return IterableUtil.getSizedIterableFor(result);
	}
	
	protected void reportRegistrations() {
		getLogger().info("There are " + subscribedListenersCount() + 
			" registered Listeners: \n\t" +
			StringJoin.separatedBy(getRegisteredListeners(), ", \n\t"));
	}
}
