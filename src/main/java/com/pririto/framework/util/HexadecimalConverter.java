package com.pririto.framework.util;

/**
 * Converts values into hexadecimal representation and from this representation back again.
 */
public final class HexadecimalConverter
{
	/**
	 * The base of the hexadecimal system.
	 */
	private static final int HEXADECIMAL_BASE = 16;

	/**
	 * The shift bits for the bitmask-computation.
	 */
	private static final int BITMASK_SHIFT = 4;

	private HexadecimalConverter()
	{
	}

	/**
	 * Converts the given value into its representation in the hexadecimal system. E.g. OxFF = 255.
	 * 
	 * @param value
	 *            the value to convert
	 * @return the representation in the hexadecimal system. E.g. OxFF = 255.
	 */
	public static String convertToHexadecimal(final byte value)
	{
		// Masking first makes negative bytes read as unsigned: (byte) -1 becomes 0x1FF here and
		// ends up as "FF".
		final int valueWithNULLbitSet = 256 + (value & 0xFF); // 256 = Bitmask for leading 0 (Byte 256 = 1.0000.0000)
		return convertToHexadecimal(valueWithNULLbitSet, 2);
	}

	/**
	 * Converts the given value into the representation of the hexadecimal system with the given number of places for the
	 * result.
	 * 
	 * @param value
	 *            the value to convert.
	 * @param minPlacesForResult
	 *            the number of places for the result.
	 * @return the hexadecimal representation in upper case.
	 */
	public static String convertToHexadecimal(final int value, final int minPlacesForResult)
	{
		// minPlacesForResult must be 0 to 7, so that the marker bit above the mask still fits in
		// an int.
		int minimumFillingBitmask = getBitMaskFor(minPlacesForResult);
		// Setting the bit just above the mask forces exactly minPlacesForResult + 1 digits, and
		// the leading "1" is cut off. For example, 0xA with 4 places becomes 0x1000A, giving
		// "000A". Higher digits are dropped, so 0x12345 with 2 places gives "45".
		return Integer.toHexString(
				(value & minimumFillingBitmask) | (minimumFillingBitmask + 1))
				.toUpperCase().substring(1, minPlacesForResult + 1);
	}

	/**
	 * Gets the bit mask for the given number of hexadecimal places. E.g. If the number is
	 * {@code 0xFF}, the required places are {@code 2}. If the given number of places is {@code <=
	 * 0}, every number will be combined with {@code &} to {@code 0}.
	 * 
	 * @param minHexadecimalPlaces
	 *            the minimum number of hexadecimal places to be displayed.
	 * @return the bitmask for the given number of hexadecimal places.
	 */
	public static int getBitMaskFor(final int minHexadecimalPlaces)
	{
		// Each place shifts in four bits: 2 places give 0x100 - 1 = 0xFF. Zero or negative places
		// give 0.
		int result = 1;
		for (int i = 0; i < minHexadecimalPlaces; i++)
		{
			result <<= HexadecimalConverter.BITMASK_SHIFT;
		}
		return result - 1;
	}

	/**
	 * Converts the given value into a byte from it's representation in the hexadecimal system.
	 * 
	 * @param valueRepresentation
	 *            the value to convert
	 * @return the byte value from it's representation in the hexadecimal system.
	 * @throws NumberFormatException
	 *             if the string cannot be parsed as an integer.
	 */
	public static int convertFromHexadecimal(final String valueRepresentation) throws NumberFormatException
	{
		// Takes digits without a "0x" prefix. A leading sign is accepted, so "FF" gives 255 and
		// "-1" gives -1.
		return Integer.parseInt(valueRepresentation, HexadecimalConverter.HEXADECIMAL_BASE);
	}
}
