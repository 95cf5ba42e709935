/*
 * Tests the event buses and their helpers with three news types, where an urgent order is also an
 * order. A recorder listener notes each news as "name:news" in a synchronized list and counts down
 * a latch. That lets the tests of the threaded bus and the event-thread listener wait for delivery
 * on another thread. The simple bus has finished delivering when publish returns. Its tests check
 * delivery by news class and superclass, isolation of a failing listener, and self-unsubscription.
 * The other tests cover the threaded bus lifecycle, a receiver routing by type, a subscriber on
 * several buses and delivery on the AWT event thread.
 */
package com.pririto.framework.eventbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pririto.framework.eventbus.edt.EDTNewsListener;
import com.pririto.framework.eventbus.internal.SimpleEventBus;
import com.pririto.framework.eventbus.internal.ThreadedEventBus;
import com.pririto.framework.eventbus.util.MultiNewsReceiver;
import com.pririto.framework.eventbus.util.Subscriber;

import java.awt.EventQueue;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class EventBusTest {

	/**
	 * The toString values are what appear in the recorded strings.
	 */
	static class Order implements News {
		@Override
		public String toString() {
			return "order";
		}
	}

	static class UrgentOrder extends Order {
		@Override
		public String toString() {
			return "urgent";
		}
	}

	static class Cancel implements News {
		@Override
		public String toString() {
			return "cancel";
		}
	}

	/** Records what it receives as "name:news@thread". */
	static class Recorder<N extends News> implements NewsListener<N> {
		/**
		 * Synchronized because the threaded bus and the event thread add entries from other
		 * threads while the test reads them.
		 */
		final List<String> received = Collections.synchronizedList(new ArrayList<String>());
		/**
		 * Counts down once per received news; tests that wait give the expected count, the others
		 * give 0.
		 */
		final CountDownLatch latch;
		private final String name;

		Recorder(final String name, final int expected) {
			this.name = name;
			this.latch = new CountDownLatch(expected);
		}

		@Override
		public void receive(final N news) {
			this.received.add(this.name + ":" + news);
			this.latch.countDown();
		}
	}

	@Test
	public void simpleBusDeliversToListenersOfTheNewsClassItsSuperclassesAndNews() {
		final SimpleEventBus bus = new SimpleEventBus();
		final Recorder<Order> orders = new Recorder<Order>("orders", 0);
		final Recorder<UrgentOrder> urgent = new Recorder<UrgentOrder>("urgent", 0);
		final Recorder<News> all = new Recorder<News>("all", 0);
		bus.subscribe(orders, Order.class);
		bus.subscribe(urgent, UrgentOrder.class);
		bus.subscribe(all, News.class);

		// An urgent order reaches the UrgentOrder, Order and News listeners, and a plain order
		// reaches the Order and News ones. A cancel reaches only News, and null reaches no one.
		bus.publish(new UrgentOrder());
		bus.publish(new Order());
		bus.publish(new Cancel());
		bus.publish(null);

		assertEquals("[orders:urgent, orders:order]", orders.received.toString());
		assertEquals("[urgent:urgent]", urgent.received.toString());
		assertEquals("[all:urgent, all:order, all:cancel]", all.received.toString());

		// After unsubscribing, "all" keeps its three entries and receives no more.
		bus.unsubscribe(all);
		bus.publish(new Cancel());
		assertEquals(3, all.received.size());
	}

	@Test
	public void aFailingListenerDoesNotStopTheDelivery() {
		final SimpleEventBus bus = new SimpleEventBus();
		final Recorder<Order> orders = new Recorder<Order>("orders", 0);
		bus.subscribe(new NewsListener<Order>() {
			@Override
			public void receive(final Order news) {
				// The exception does not reach the caller of publish, and the listener subscribed
				// after this one still receives the order.
				throw new IllegalStateException("listener fails on purpose");
			}
		}, Order.class);
		bus.subscribe(orders, Order.class);

		bus.publish(new Order());

		assertEquals("[orders:order]", orders.received.toString());
	}

	@Test
	public void aListenerMayUnsubscribeItselfWhileReceiving() {
		final SimpleEventBus bus = new SimpleEventBus();
		final Recorder<Order> orders = new Recorder<Order>("orders", 0);
		bus.subscribe(new NewsListener<Order>() {
			@Override
			public void receive(final Order news) {
				// Removing itself during delivery must not keep the other listener from getting
				// the same news.
				bus.unsubscribe(this);
			}
		}, Order.class);
		bus.subscribe(orders, Order.class);

		bus.publish(new Order());

		assertEquals("[orders:order]", orders.received.toString());
	}

	@Test
	public void threadedBusDeliversOnItsOwnThreadAndEndsItWhenStopped() throws Exception {
		final ThreadedEventBus bus = new ThreadedEventBus();
		// An array, so the anonymous subclass can record the delivering thread through a final
		// local.
		final Thread[] sender = new Thread[1];
		final Recorder<Order> orders = new Recorder<Order>("orders", 2) {
			@Override
			public void receive(final Order news) {
				sender[0] = Thread.currentThread();
				super.receive(news);
			}
		};
		bus.subscribe(orders, Order.class);

		bus.start();
		bus.publish(new Order());
		// Delivery keeps the publishing order.
		bus.publish(new UrgentOrder());

		assertTrue(orders.latch.await(10, TimeUnit.SECONDS));
		assertEquals("[orders:order, orders:urgent]", orders.received.toString());
		assertEquals("Event bus news sender", sender[0].getName());
		assertTrue("a background thread does not keep the program alive", sender[0].isDaemon());

		bus.stop();
		// stop ends the sender thread, and join waits up to ten seconds for that.
		sender[0].join(10000);
		assertFalse("sender thread still alive after stop", sender[0].isAlive());
	}

	@Test
	public void multiNewsReceiverHandlesEachNewsTypeItsOwnWay() {
		final SimpleEventBus bus = new SimpleEventBus();
		final List<String> handled = new ArrayList<String>();
		final MultiNewsReceiver receiver = new MultiNewsReceiver();
		receiver.handle(Order.class, new MultiNewsReceiver.NewsHandler<Order>() {
			@Override
			public void handle(final Order news) {
				handled.add("ship " + news);
			}
		});

		// Published before the receiver subscribes, so this order is not handled.
		bus.publish(new Order());
		receiver.subscribeTo(bus);
		// A handler added after subscribing is still used for later news.
		receiver.handle(Cancel.class, new MultiNewsReceiver.NewsHandler<Cancel>() {
			@Override
			public void handle(final Cancel news) {
				handled.add("undo " + news);
			}
		});
		// The urgent order goes to the Order handler as "ship urgent".
		bus.publish(new UrgentOrder());
		bus.publish(new Cancel());
		// Once Order handling stops, the following order is ignored.
		receiver.stopHandlingOf(Order.class);
		bus.publish(new Order());
		try {
			// A receiver on one bus refuses a second bus until it unsubscribes.
			receiver.subscribeTo(new SimpleEventBus());
			throw new AssertionError("subscribed to a second bus");
		} catch (IllegalStateException expected) {
			// one bus at a time
		}
		receiver.unsubscribeFromEventBus();
		// After unsubscribing, this cancel is not handled, which leaves two handled entries.
		bus.publish(new Cancel());

		assertEquals("[ship urgent, undo cancel]", handled.toString());
	}

	@Test
	public void subscriberListensUntilStopped() {
		final SimpleEventBus first = new SimpleEventBus();
		final SimpleEventBus second = new SimpleEventBus();
		final List<String> received = new ArrayList<String>();
		// One Subscriber can listen on several buses at once, and stop ends all of them.
		final Subscriber<Order> subscriber = new Subscriber<Order>(Order.class) {
			@Override
			public void receive(final Order news) {
				received.add(news.toString());
			}
		};
		subscriber.subscribeTo(first);
		subscriber.subscribeTo(second);

		first.publish(new Order());
		second.publish(new UrgentOrder());
		subscriber.stop();
		first.publish(new Order());
		second.publish(new Order());

		assertEquals("[order, urgent]", received.toString());
	}

	@Test
	public void edtNewsListenerReceivesOnTheEventThread() throws Exception {
		final SimpleEventBus bus = new SimpleEventBus();
		final List<String> received = Collections.synchronizedList(new ArrayList<String>());
		final CountDownLatch latch = new CountDownLatch(1);
		bus.subscribe(new EDTNewsListener<Order>() {
			@Override
			protected void receiveOnEDT(final Order news) {
				// isDispatchThread reports true only when the callback runs on the AWT event
				// thread.
				received.add(news + " on EDT " + EventQueue.isDispatchThread());
				latch.countDown();
			}
		}, Order.class);

		bus.publish(new Order());

		// The latch is needed because the callback runs on the event thread, not in the call to
		// publish.
		assertTrue(latch.await(10, TimeUnit.SECONDS));
		assertEquals("[order on EDT true]", received.toString());
	}
}
