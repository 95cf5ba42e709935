/*
 * Tests that GenericListenerRelationHandler follows the lifecycle BEFORE_SHOW, SHOWING,
 * AFTER_SHOW. Relations are connected on the first connect call or at once when added while
 * showing, and disconnected on the first disconnect call. A relation added after showing is
 * neither connected nor counted. Disconnecting before connecting, or connecting after
 * disconnecting, throws IllegalStateException.
 */
package com.pririto.framework.gui.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class GenericListenerRelationHandlerTest {

	private final List<String> calls = new ArrayList<String>();

	/**
	 * A relation that logs each connect and disconnect call with its name into the shared calls
	 * list.
	 */
	private ListenerRelation relation(final String name) {
		return new ListenerRelation() {
			@Override
			public void connect() {
				calls.add("connect " + name);
			}

			@Override
			public void disconnect() {
				calls.add("disconnect " + name);
			}
		};
	}

	@Test
	public void relationsFollowTheLifecycle() {
		final GenericListenerRelationHandler handler = new GenericListenerRelationHandler();
		handler.addListenerRelation(relation("a"));
		// A null relation is accepted without error and is not counted, as the final count of 2
		// shows.
		handler.addListenerRelation(null);
		assertEquals(ListenerRelationLifecycleState.BEFORE_SHOW, handler.getLifecycleState());
		assertEquals("[]", calls.toString());

		handler.connectListenerRelations();
		// A second connect call while showing connects nothing again.
		handler.connectListenerRelations();
		assertEquals(ListenerRelationLifecycleState.SHOWING, handler.getLifecycleState());
		// A relation added while showing is connected at once.
		handler.addListenerRelation(relation("b"));
		assertEquals("[connect a, connect b]", calls.toString());

		handler.disconnectListenerRelations();
		// A second disconnect call disconnects nothing again.
		handler.disconnectListenerRelations();
		assertEquals(ListenerRelationLifecycleState.AFTER_SHOW, handler.getLifecycleState());
		// Added after showing, "c" is neither connected nor counted.
		handler.addListenerRelation(relation("c"));
		assertEquals("[connect a, connect b, disconnect a, disconnect b]", calls.toString());
		assertEquals(2, handler.getRelationsCount());
	}

	@Test
	public void stepsOutOfOrderAreRefused() {
		final GenericListenerRelationHandler handler = new GenericListenerRelationHandler();
		handler.addListenerRelation(relation("a"));
		try {
			// Disconnecting before any connect throws, and the state stays BEFORE_SHOW.
			handler.disconnectListenerRelations();
			fail("disconnected before connecting");
		} catch (IllegalStateException expected) {
			assertEquals(ListenerRelationLifecycleState.BEFORE_SHOW, handler.getLifecycleState());
		}
		handler.connectListenerRelations();
		handler.disconnectListenerRelations();
		try {
			// Connecting again after disconnecting throws and makes no further calls.
			handler.connectListenerRelations();
			fail("connected again after disconnecting");
		} catch (IllegalStateException expected) {
			assertEquals("[connect a, disconnect a]", calls.toString());
		}
	}
}
