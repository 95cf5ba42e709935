package com.pririto.framework.eventbus.internal;

import com.pririto.framework.eventbus.News;
import com.pririto.framework.lifecycle.LifeCycle;
import com.pririto.framework.threading.consumer.Consumer;

/**
 * Default module of an event bus, which calls the listeners in the thread of
 * this bus.
 */
public class ThreadedEventBus extends EventBusBase implements LifeCycle {
	/**
	 * Published news is queued here and delivered in the sender's own thread, so publish does not
	 * wait for listeners.
	 */
	private final Consumer<News> newsSender;

	public ThreadedEventBus() {
		super();
		this.newsSender = new NewsSender();
	}

	/** {@inheritDoc} */
	@Override
	public void start() {
		newsSender.start();
	}

	/** {@inheritDoc} */
	@Override
	public void stop() {
		this.newsSender.stop();
		getLogger().info("Event bus stopped.");
		// The registrations are logged after the sender has stopped.
		reportRegistrations();
	}
	
	/** {@inheritDoc} */
	@Override
	protected void performPublishOf(News news) {
		newsSender.append(news);
	}

	/**
	 * Defines the consumer sending the news in a separate thread.
	 */
	private class NewsSender extends Consumer<News> {
		public NewsSender() {
			super("news", "Event bus news sender");
		}

		/**
		 * {@inheritDoc}
		 * 
		 * @see Consumer#consume(Object)
		 */
		@Override
		protected void consume(News delivery) {
			ThreadedEventBus.this.send(delivery);
		}
	}
}
