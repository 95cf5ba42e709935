/*
 * Checks a seeded random generator: numbers stay in their ranges, readable strings use letters and
 * spaces, picks cover a whole array, probabilities 0 and 1 give fixed results, and equal seeds
 * give equal output. One generator serves the whole test, so each call draws from the same
 * sequence.
 */
package com.pririto.framework.random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class RandomnessGeneratorTest {

	@Test
	public void seededValuesStayInTheirRanges() {
		final RandomnessGenerator generator = new RandomnessGenerator(42L);
		final Set<Integer> seen = new HashSet<Integer>();
		for (int i = 0; i < 300; i++) {
			// The upper bound is excluded: 5 to 8 gives 5, 6 and 7, and 300 draws make each of
			// them appear.
			seen.add(generator.getRandomInteger(5, 8));
		}
		assertEquals(new HashSet<Integer>(Arrays.asList(5, 6, 7)), seen);
		// A bound of 1 leaves 0 as the only result.
		assertEquals(0, generator.getRandomInteger(1));

		final String readable = generator.getRandomReadableString(10);
		assertEquals(10, readable.length());
		assertTrue(readable, readable.matches("[a-zA-Z ]{10}"));

		final String[] colours = { "red", "green" };
		final Set<String> picked = new HashSet<String>();
		for (int i = 0; i < 100; i++) {
			picked.add(generator.getRandomStringOf(colours));
			picked.add((String) generator.getRandomEntryOf(colours));
		}
		assertEquals(2, picked.size());

		// Probability 0 is never true and 1 is always true; the parameterless form must give both
		// results over 100 draws.
		assertFalse(generator.isMaybeTrue(0.0));
		assertTrue(generator.isMaybeTrue(1.0));
		final Set<Boolean> coin = new HashSet<Boolean>();
		for (int i = 0; i < 100; i++) {
			coin.add(generator.isMaybeTrue());
		}
		assertEquals(2, coin.size());

		assertEquals(new RandomnessGenerator(7L).getRandomReadableString(20),
				new RandomnessGenerator(7L).getRandomReadableString(20));
	}
}
