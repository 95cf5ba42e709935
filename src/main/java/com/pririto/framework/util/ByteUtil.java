package com.pririto.framework.util;

import java.nio.charset.Charset;

/**
 * A utility class for operations on bytes.
 */
public final class ByteUtil
{
	private ByteUtil()
	{
	}

	/**
	 * @param value
	 *            the value to convert
	 * @return the little-endian representation as a byte array of the given
	 *         <code>short</code>
	 */
	public static byte[] shortToLittleEndianBytes(short value)
	{
		// Negative values give a negative remainder, but the byte cast keeps the same low eight
		// bits: -255 (0xFF01) becomes {0x01, 0xFF}.
		return new byte[]
		{ (byte) (value % 256), (byte) (value >> 8) };
	}

	/**
	 * Converts an integer into a 4 byte little-endian byte array.
	 * 
	 * @param value
	 *            the int to convert
	 * @return an 4 byte little-endian byte array
	 */
	public static byte[] intToLittleEndianBytes(int value)
	{
		// Low byte first: 0x12345678 becomes {0x78, 0x56, 0x34, 0x12}. The shift of the top byte
		// sign-extends, but the byte cast drops those extra bits.
		byte byte0 = (byte) ((value & 0xff));
		byte byte1 = (byte) ((value & 0xff00) >> 8);
		byte byte2 = (byte) ((value & 0xff0000) >> 16);
		byte byte3 = (byte) ((value & 0xff000000) >> 24);

		return new byte[]
		{ byte0, byte1, byte2, byte3 };
	}

	/**
	 * Converts an integer into a 4 byte array with little-endian byte order.
	 * 
	 * @param value
	 *            the int to convert
	 * @return an 4 byte little-endian byte array
	 */
	public static byte[] intToTwoLittleEndianShortBytes(int value)
	{
		// High 16-bit half first, each half low byte first: 0x12345678 becomes {0x34, 0x12, 0x78,
		// 0x56}.
		byte byte0 = (byte) ((value & 0xff0000) >> 16);
		byte byte1 = (byte) ((value & 0xff000000) >> 24);
		byte byte2 = (byte) ((value & 0xff));
		byte byte3 = (byte) ((value & 0xff00) >> 8);

		return new byte[]
		{ byte0, byte1, byte2, byte3 };
	}

	/**
	 * Converts a byte into an int
	 * 
	 * @param value
	 *            the byte to convert
	 * @return an int
	 */
	public static int byteToInt(byte value)
	{
		// Yields 0 to 255, e.g. -1 becomes 255.
		if (value >= 0)
		{
			return value;
		}
		else
		{
			return (value & 0xff);
		}
	}

	/**
	 * Copies the content of a byte array into another byte array
	 * 
	 * @param source
	 *            the source byte array to copy
	 * @param destination
	 *            the destination byte array
	 * @param destinationStartIndex
	 *            the start index in the destination array
	 */
	public static void copyIntoArray(byte[] source, byte[] destination, int destinationStartIndex)
	{
		// The whole source is always copied, and System.arraycopy throws IndexOutOfBoundsException
		// if it does not fit.
		System.arraycopy(source, 0, destination, destinationStartIndex, source.length);
	}

	/**
	 * Copies a short into a byte array
	 * 
	 * @param source
	 *            the short to copy
	 * @param destination
	 *            the byte array to write to
	 * @param destinationStartIndex
	 *            the index of the byte array to start at
	 */
	public static void copyIntoArray(short source, byte[] destination, int destinationStartIndex)
	{
		// Writes two bytes, at destinationStartIndex and at the index after it.
		byte[] bytes = shortToLittleEndianBytes(source);
		copyIntoArray(bytes, destination, destinationStartIndex);
	}

	/**
	 * Converts a String into a byte array
	 * 
	 * @param string
	 *            the string to convert
	 * @return byte array representation of the string
	 */
	public static byte[] stringToASCIIBytes(String string)
	{
		Charset charset = Charset.forName("ASCII");

		// Characters outside ASCII become the charset's replacement byte. A null string throws
		// NullPointerException.
		return string.getBytes(charset);
	}

	/**
	 * Writes a byte multiple times into an array.
	 * 
	 * @param value
	 *            the value to write into the given array
	 * @param destinationArray
	 *            the array to pe written
	 * @param filledIndexes
	 *            used as start index to insert the given value
	 * @param times
	 *            the number of times for which to insert the given value
	 * @return the given times
	 */
	public static int copyIntoArray(byte value, byte[] destinationArray, int filledIndexes, int times)
	{
		// Fills the range from filledIndexes up to, but not including, filledIndexes + times. A
		// times of zero or less writes nothing.
		for (int i = filledIndexes; i < filledIndexes + times; i++)
		{
			destinationArray[i] = value;
		}

		// Adding the result to filledIndexes gives the next index after the filled range.
		return times;
	}

	/**
	 * Converts a byte into a hexadecimal number representation preceded by RADIX, which is 0x
	 * 
	 * @param inByte
	 *            the byte to convert
	 * @return a human readable representation of that byte as a hexadecimal number
	 */
	public static String toHexString(final byte inByte)
	{
		// Always two upper-case digits: (byte) -1 gives "0xFF", 10 gives "0x0A".
		return "0x" + HexadecimalConverter.convertToHexadecimal(inByte);
	}
}
