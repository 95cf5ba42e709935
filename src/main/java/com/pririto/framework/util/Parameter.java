package com.pririto.framework.util;

/**
 * Guards against missing (null) parameters.
 */
public final class Parameter {

	private Parameter() {
	}

	/**
	 * @throws IllegalArgumentException
	 *             if the value is null
	 */
	public static void isPresent(final Object value) throws IllegalArgumentException {
		if (null == value) {
			throw new IllegalArgumentException("Parameter must not be null");
		}
	}

	/**
	 * @throws IllegalArgumentException
	 *             naming the parameter, if the value is null
	 */
	public static void isPresent(final String name, final Object value) throws IllegalArgumentException {
		if (null == value) {
			throw new IllegalArgumentException("Parameter '" + name + "' must not be null");
		}
	}

	/**
	 * @throws IllegalArgumentException
	 *             if one of the values is null
	 */
	public static void arePresent(final Object... values) throws IllegalArgumentException {
		isPresent(values);
		for (int i = 0; i < values.length; i++) {
			isPresent("#" + (i + 1), values[i]);
		}
	}
}
