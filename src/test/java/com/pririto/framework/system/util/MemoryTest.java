/*
 * Tests the megabyte value type, covering conversion to bytes, its text form, parsing with MB or
 * GB units and comparison. It also checks a heap snapshot whose used and free memory add up to its
 * total.
 */
package com.pririto.framework.system.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pririto.framework.datatypes.Bytes;

import org.junit.Test;

public class MemoryTest {

	@Test
	public void megabytesAreWrittenAndReadBack() {
		Megabyte half = new Megabyte(0.5);
		// 0.5 MB is 512 KB, and its text form parses back to the same byte count.
		assertEquals(512 * Bytes.KILOBYTE, half.inBytes());
		assertEquals("0.5 MB", half.toString());
		assertEquals(half.inBytes(), Megabyte.fromString(half.toString()).inBytes());
		// GB converts with a factor of 1024: 1.5 GB is 1536 MB.
		assertEquals(1536L * Bytes.MEGABYTE, Megabyte.fromString("1.5GB").inBytes());
		assertEquals("2048.0 MB", new Megabyte(2048).toString());
		assertEquals(2048L * Bytes.MEGABYTE, new Megabyte(2048).inBytes());
	}

	@Test
	public void megabytesCompare() {
		assertTrue(new Megabyte(800).isLessThan(Megabyte.AS_MUCH_AS_POSSIBLE));
		// AS_MUCH_AS_POSSIBLE lies above 800 MB but not above 2.5 GB.
		assertFalse(Megabyte.fromString("2.5GB").isLessThan(Megabyte.AS_MUCH_AS_POSSIBLE));
		// Equal sizes are not less than each other.
		assertFalse(new Megabyte(1).isLessThan(Megabyte.fromBytes(Bytes.MEGABYTE)));
	}

	@Test
	public void memoryUsageIsASnapshotOfTheHeap() {
		MemoryInformation memory = MemoryUsage.getCurrent();

		assertEquals(memory.getTotalMemory().inBytes(), memory.getUsedMemory().inBytes() + memory.getFreeMemory().inBytes());
		// The total never exceeds the maximum heap the JVM may use.
		assertTrue(memory.getTotalMemory().inBytes() <= Runtime.getRuntime().maxMemory());
		assertTrue(memory.getUsedMemory().inBytes() > 0);
	}
}
