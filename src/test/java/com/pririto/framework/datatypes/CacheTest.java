/*
 * Checks a cache that fills itself on first request, using a small subclass whose factory copies
 * the key into a new StringBuilder and counts its calls. The count shows whether a lookup reused
 * the stored value or created a new one. An empty key makes the factory fail, so the tests can see
 * that a failed creation leaves no entry behind.
 */
package com.pririto.framework.datatypes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.NoSuchElementException;

import org.junit.Test;

public class CacheTest {

	/** A cache as a user writes one: the value is made from the key on first request. */
	private static class KeyCopyCache extends Cache<String, StringBuilder> {
		private static final long serialVersionUID = 1L;

		/**
		 * Counts successful factory calls only, because a failing call throws before the
		 * increment.
		 */
		int created;

		@Override
		public StringBuilder createInstanceFor(final String key) throws ValueCreationException {
			if (key.isEmpty()) {
				throw new ValueCreationException(new IllegalArgumentException("empty key"));
			}
			this.created++;
			return new StringBuilder(key);
		}
	}

	@Test
	public void getInstanceForCreatesOnce() {
		final KeyCopyCache cache = new KeyCopyCache();
		final StringBuilder first = cache.getInstanceFor("abc");
		assertSame(first, cache.getInstanceFor("abc"));
		assertSame(first, cache.getCachedInstanceFor("abc"));
		assertEquals(1, cache.created);
		// Clearing one key forces the next getInstanceFor to call the factory again, so the count
		// goes from 1 to 2.
		cache.clearCacheFor("abc");
		assertFalse(cache.hasCachedInstanceFor("abc"));
		cache.getInstanceFor("abc");
		assertEquals(2, cache.created);
	}

	@Test
	public void missingOrFailedEntriesAreNotCached() {
		final KeyCopyCache cache = new KeyCopyCache();
		try {
			cache.getCachedInstanceFor("absent");
			fail();
		} catch (NoSuchElementException e) {
			assertTrue(e.getMessage().contains("absent"));
		}
		try {
			cache.getInstanceFor("");
			fail();
		} catch (Cache.ValueCreationException e) {
			// The failed creation for the empty key must not leave an entry, so the cache is still
			// empty afterwards.
			assertFalse(cache.hasCachedInstanceFor(""));
		}
		assertTrue(cache.isEmpty());
	}
}
