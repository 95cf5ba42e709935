/*
 * Exercises a named key-value store with typed setters and getters. A later set under the same key
 * replaces the earlier value whatever its type, and an absent key reads as null. deleteEntry
 * reports whether anything was removed.
 */
package com.pririto.framework.datatypes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DataStorageTest {

	@Test
	public void typedValuesAreStoredAndDeleted() {
		final DataStorage storage = new DataStorage("session");
		storage.setString("user", "anna");
		storage.setInt("count", 3);
		storage.setDouble("ratio", 0.5);
		storage.setFloat("scale", 1.5f);
		storage.setBoolean("admin", true);
		// Overwrites the int stored under "count" with an Integer object, so the getInt below must
		// read 4, not 3.
		storage.setObject("count", Integer.valueOf(4));

		assertEquals("anna", storage.getString("user"));
		assertEquals(4, storage.getInt("count"));
		assertEquals(0.5, storage.getDouble("ratio"), 0.0);
		assertEquals(1.5f, storage.getFloat("scale"), 0.0f);
		assertTrue(storage.getBoolean("admin"));
		assertNull(storage.getObject("absent"));

		assertTrue(storage.hasEntry("user"));
		assertTrue(storage.deleteEntry("user"));
		assertFalse(storage.hasEntry("user"));
		assertFalse(storage.deleteEntry("user"));
	}

	@Test
	public void deletingAnEntryHoldingNullReportsTheChange() {
		final DataStorage storage = new DataStorage();
		// A key stored with a null value still counts as an entry, so deleting it reports true
		// once and false after that.
		storage.setObject("empty", null);
		assertTrue(storage.hasEntry("empty"));
		assertTrue(storage.deleteEntry("empty"));
		assertFalse(storage.hasEntry("empty"));
		assertFalse(storage.deleteEntry("empty"));
	}
}
