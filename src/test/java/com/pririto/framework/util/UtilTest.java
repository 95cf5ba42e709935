/*
 * Checks the util helpers: value equality and hashing through EqualsBuilder, byte and hexadecimal
 * conversions, map reversal and the caller location from GetNameOf. Tagged is a value class that
 * lists its fields in getValuesToCompare and hands equals and hashCode to EqualsBuilder, which
 * compares those lists in order. Array values are compared by their contents, including primitive
 * arrays.
 */
package com.pririto.framework.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class UtilTest {

	/** A value class as a user writes one, with equals and hashCode from EqualsBuilder. */
	private static class Tagged implements EqualsBuilder.EqualComparable {
		private final String name;
		private final String[] tags;

		Tagged(final String name, final String... tags) {
			this.name = name;
			this.tags = tags;
		}

		@Override
		public Object[] getValuesToCompare() {
			// The position of each value in this array decides what it is compared against, and
			// the tags array is compared element by element.
			return new Object[] { this.name, this.tags };
		}

		@Override
		public boolean equals(final Object obj) {
			return EqualsBuilder.isEqual(this, obj);
		}

		@Override
		public int hashCode() {
			return EqualsBuilder.getHashCodeFor(this);
		}
	}

	@Test
	public void equalsBuilderComparesValuesAndArrayContents() {
		final Tagged one = new Tagged("a", "x", "y");
		final Tagged same = new Tagged("a", "x", "y");
		assertEquals(one, same);
		assertEquals(one.hashCode(), same.hashCode());
		// The same tags in another order are not equal, so array comparison keeps order.
		assertNotEquals(one, new Tagged("a", "y", "x"));
		assertNotEquals(one, new Tagged(null, "x", "y"));
		// With a single null argument, name is null and tags is an empty array; null names compare
		// equal to each other.
		assertEquals(new Tagged(null), new Tagged(null));
		assertFalse(one.equals(null));
		assertFalse(one.equals("a"));
		// A null object hashes to 0 and does not throw.
		assertEquals(0, EqualsBuilder.getHashCodeFor(null));

		// Each value list holds one int[], so these checks compare a primitive array by its
		// contents.
		assertTrue(EqualsBuilder.isEqual(bytes(1, 2), bytes(1, 2)));
		assertFalse(EqualsBuilder.isEqual(bytes(1, 2), bytes(2, 1)));
		assertEquals(EqualsBuilder.getHashCodeFor(bytes(1, 2)), EqualsBuilder.getHashCodeFor(bytes(1, 2)));
	}

	private static EqualsBuilder.EqualComparable bytes(final int... values) {
		// EqualComparable has one abstract method, so a lambda can stand in for it; the whole
		// varargs array becomes the single value.
		return () -> new Object[] { values };
	}

	@Test(expected = IllegalArgumentException.class)
	public void equalsBuilderRefusesMissingValues() {
		final EqualsBuilder.EqualComparable none = new EqualsBuilder.EqualComparable() {
			@Override
			public Object[] getValuesToCompare() {
				return null;
			}
		};
		// A null value list is refused with IllegalArgumentException, even when an object is
		// compared with itself.
		EqualsBuilder.isEqual(none, none);
	}

	@Test
	public void bytesAndHexadecimals() {
		// Little-endian puts the least significant byte first: 0x12345678 becomes 78 56 34 12.
		assertArrayEquals(new byte[] { 0x78, 0x56, 0x34, 0x12 }, ByteUtil.intToLittleEndianBytes(0x12345678));
		assertArrayEquals(new byte[] { 0, 0, 0, (byte) 0x80 }, ByteUtil.intToLittleEndianBytes(Integer.MIN_VALUE));
		// -255 as a short is 0xFF01, so its low byte 0x01 comes first, then 0xFF.
		assertArrayEquals(new byte[] { 0x01, (byte) 0xFF }, ByteUtil.shortToLittleEndianBytes((short) -255));
		assertEquals("0xFF", ByteUtil.toHexString((byte) -1));
		assertEquals("0x0A", ByteUtil.toHexString((byte) 10));
		// The byte is read as unsigned, so -1 (0xFF) gives 255 instead of -1.
		assertEquals(255, ByteUtil.byteToInt((byte) -1));
		final byte[] target = new byte[5];
		// Fills three positions starting at index 1 and returns the count written.
		final int written = ByteUtil.copyIntoArray((byte) 7, target, 1, 3);
		assertArrayEquals(new byte[] { 0, 7, 7, 7, 0 }, target);
		assertEquals(3, written);

		assertEquals("000A", HexadecimalConverter.convertToHexadecimal(0xA, 4));
		// A width below the number's digits keeps only the lowest digits: 0x12345 at width 2 gives
		// "45".
		assertEquals("45", HexadecimalConverter.convertToHexadecimal(0x12345, 2));
		assertEquals(255, HexadecimalConverter.convertFromHexadecimal("FF"));

		final Map<String, Integer> codes = new HashMap<String, Integer>();
		codes.put("one", 1);
		codes.put("two", 2);
		// Keys and values swap places; both values here are distinct, so no entry is lost.
		final Map<Integer, String> names = MapUtil.reverseMap(codes);
		assertEquals("one", names.get(1));
		assertEquals("two", names.get(2));
		assertEquals(2, names.size());
	}

	private static String whoCalledMe() {
		// Called from whoCalledMe, this reports the place where whoCalledMe itself was called,
		// which is the line in the test.
		return GetNameOf.myCallingMethod();
	}

	@Test
	public void callerLocationNamesFileAndLine() {
		// Both statements share one line so that the Throwable's line number equals that of the
		// whoCalledMe call; splitting them would break the assertion.
		final String where = whoCalledMe(); final int line = new Throwable().getStackTrace()[0].getLineNumber();
		assertEquals("(UtilTest.java:" + line + ")", where);
	}
}
