/*
 * Covers three small helpers: an identifier generator that counts up between a prefix and a
 * suffix, a last-in-first-out object stack, and a collector that keeps instances in the order they
 * were added.
 */
package com.pririto.framework.datatypes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.EmptyStackException;

import org.junit.Test;

public class IdentifiersAndStacksTest {

	@Test
	public void identifierGeneratorCountsOn() {
		// Numbering starts at the given 7 and grows by one per call, framed by the prefix and the
		// suffix.
		final IdentifierGenerator generator = new IdentifierGenerator(7, "item-", ".xml");
		assertEquals("item-7.xml", generator.getNextIdentifier());
		assertEquals("item-8.xml", generator.getNextIdentifier());
		// With only a prefix the starting number is not given, so the test only checks that digits
		// follow "id".
		final String random = new IdentifierGenerator("id").getNextIdentifier();
		assertTrue(random, random.matches("id\\d+"));
	}

	@Test
	public void objectStackIsLastInFirstOut() {
		final ObjectStack stack = new ObjectStack();
		stack.push("a");
		// The pushed null is not kept: the size after three pushes is 2, and popping "b" leads
		// straight to "a".
		stack.push(null);
		stack.push("b");
		assertEquals(2, stack.getSize());
		assertEquals("b", stack.peek());
		assertEquals("b", stack.pop());
		assertTrue(stack.contains("a"));
		assertEquals("a", stack.pop());
		assertTrue(stack.isEmpty());
	}

	@Test(expected = EmptyStackException.class)
	public void popOfEmptyStackThrows() {
		new ObjectStack().pop();
	}

	@Test
	public void instanceCollectorKeepsInstancesInOrder() {
		final InstanceCollector<String> collector = new InstanceCollector<String>(String.class, "a", "b");
		collector.addInstances("c");
		collector.addInstances(Arrays.asList("d"));
		final String[] all = collector.getAsArray();
		assertArrayEquals(new String[] { "a", "b", "c", "d" }, all);
		assertEquals(4, collector.getInstanceCount());
	}
}
