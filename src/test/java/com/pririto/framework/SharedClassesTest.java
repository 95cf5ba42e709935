/*
 * Checks file-name helpers and PropertyEntry on edge cases, and that Associations.createFrom
 * refuses a null iterable with an IllegalArgumentException whose message mentions null.
 */
package com.pririto.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.pririto.framework.input.types.generic.Associations;
import com.pririto.framework.io.file.Filename;
import com.pririto.framework.io.file.FileUtil;
import com.pririto.framework.properties.fileLevel.PropertyEntry;

import org.junit.Test;

public class SharedClassesTest {

	@Test
	public void chunksKeepEmptyPartsAndEndWithEmptyValues() {
		// The assertions expect a split at the last dot: "a.b.txt" gives base "a.b" and extension
		// ".txt" with its dot, while ".profile" gives an empty base.
		assertEquals("", FileUtil.getWithoutExtension(".profile"));
		assertEquals("a.b", FileUtil.getWithoutExtension("a.b.txt"));
		assertEquals(".txt", FileUtil.getExtensionOf("a.b.txt"));
		assertEquals("name", Filename.withoutExtension("name."));
		// An entry made from a key alone is expected to carry an empty value, not null.
		PropertyEntry entry = new PropertyEntry("flag");
		assertEquals("flag", entry.getKey());
		assertEquals("", entry.getValue());
	}

	@Test
	public void missingParameterIsRefused() {
		try {
			Associations.createFrom(new String[] { "a" }, (Iterable<String>) null);
			fail();
		} catch (IllegalArgumentException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("null"));
		}
	}
}
