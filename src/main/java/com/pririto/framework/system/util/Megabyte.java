package com.pririto.framework.system.util;

import com.pririto.framework.datatypes.Bytes;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Utility class for the representation of MB values.
 */
public class Megabyte {

	/**
	 * Constant to convert MB to bytes.
	 */
	private static final int CONVERSION_FACTOR_BYTE = Bytes.MEGABYTE;

	public static final Megabyte AS_MUCH_AS_POSSIBLE = new Megabyte(2047);

	/**
	 * Format used to represent string. Like "800.0 MB".
	 */
	private static final DecimalFormat DEFAULT_FORMAT = new DecimalFormat("0.0",
			new DecimalFormatSymbols(Locale.ENGLISH));

	/**
	 * Unit string (MB).
	 */
	private static final String UNIT_STRING = "MB";

	/**
	 * Value in bytes.
	 */
	private final long bytes;

	public Megabyte(double value) {

		// Truncates toward zero, e.g. 0.5 gives 524288 bytes.
		this((long) (value * CONVERSION_FACTOR_BYTE));
	}

	public Megabyte(int value) {

		// Cast before multiplying, because in int arithmetic 2048 * 1048576 would exceed
		// Integer.MAX_VALUE.
		this(value * (long) CONVERSION_FACTOR_BYTE);
	}

	private Megabyte(long bytes) {

		super();

		this.bytes = bytes;
	}

	public double getValue() {

		return bytes / (double) CONVERSION_FACTOR_BYTE;
	}

	public long inBytes() {

		return bytes;
	}

	public static Megabyte fromBytes(long bytes) {

		return new Megabyte(bytes);
	}

	public static Megabyte fromString(String representation) {

		double unitFactor = 1;

		if (representation.endsWith("GB")) {

			// For example, "1.5GB" becomes 1536 MB, which is 1610612736 bytes.
			unitFactor = 1024;
		}

		String parseable = representation.replace("MB", "").replace("GB", "");

		// Double.parseDouble trims whitespace, so toString output such as "800.0 MB" parses back.
		return new Megabyte(unitFactor * Double.parseDouble(parseable));

	}

	public boolean isLessThan(Megabyte other) {

		return inBytes() < other.inBytes();
	}

	@Override
	public String toString() {

		StringBuilder result = new StringBuilder();

		// Locale.ENGLISH keeps '.' as the decimal separator whatever the default locale is.
		result.append(DEFAULT_FORMAT.format(getValue()));
		result.append(" ");
		result.append(UNIT_STRING);

		return result.toString();
	}
}
