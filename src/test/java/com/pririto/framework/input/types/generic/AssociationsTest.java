/*
 * Checks the keyed value collection through its two factories. createFrom pairs a key array or
 * list with a value array or list position by position. createFor takes each key from a
 * KeyProvider applied to the value. Mismatched lengths are refused with IllegalArgumentException.
 * The first test walks one instance through lookup, sort and insertion, so each assertion depends
 * on the calls made before it.
 */
package com.pririto.framework.input.types.generic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.NoSuchElementException;

import org.junit.Test;

public class AssociationsTest {

	@Test
	public void createFromPairsKeysWithValuesInOrder() {
		final Associations<Integer> numbers = Associations.createFrom(new String[] { "zwei", "eins" }, new Integer[] { 2, 1 });
		assertArrayEquals(new String[] { "zwei", "eins" }, numbers.getKeys());
		assertEquals(Integer.valueOf(1), numbers.getValueFor("eins"));
		// An unknown key yields null here, while the reverse lookup of an unknown value at the end
		// of this test throws.
		assertNull(numbers.getValueFor("drei"));
		assertEquals("zwei", numbers.getKeyFor(2));
		// Sorting orders the keys alphabetically, so the insert positions below count from "eins",
		// "zwei".
		numbers.sort();
		assertArrayEquals(new String[] { "eins", "zwei" }, numbers.getKeys());
		// The three-argument form inserts at the given index and returns it, so index 1 lands
		// between "eins" and "zwei". The two-argument form appends and returns 3, since three keys
		// exist before it.
		assertEquals(1, numbers.addValue("anderthalb", 15, 1));
		assertEquals(3, numbers.addValue("drei", 3));
		assertArrayEquals(new String[] { "eins", "anderthalb", "zwei", "drei" }, numbers.getKeys());
		try {
			// A value with no key throws NoSuchElementException rather than returning null.
			numbers.getKeyFor(4);
			fail("key for an unknown value");
		} catch (final NoSuchElementException expected) {
			// none
		}
	}

	@Test
	public void createForTakesKeysFromTheProvider() {
		final Associations<String> words = Associations.createFor(new String[] { "Apfel", "Birne" },
				new KeyProvider<String>() {
					@Override
					public String getKeyFor(final String object) {
						return object.substring(0, 1);
					}
				});
		assertArrayEquals(new String[] { "A", "B" }, words.getKeys());
		assertEquals("Birne", words.getValueFor("B"));
	}

	@Test
	public void differentSizesAreRefusedEitherWay() {
		try {
			Associations.createFrom(new String[] { "a", "b" }, new Integer[] { 1 });
			fail("more keys taken");
		} catch (final IllegalArgumentException expected) {
			// refused
		}
		try {
			Associations.createFrom(Arrays.asList("a"), Arrays.asList(1, 2));
			fail("more values taken");
		} catch (final IllegalArgumentException expected) {
			// refused
		}
	}
}
