/*
 * Maps each element of an array through a Converter into a new array of the given class, in the
 * same order. It also offers a converter that turns any object into its string form.
 */
package com.pririto.framework.datatypes.collections;

import com.pririto.framework.gui.data.renderer.Converter;

/**
 * Helper class for converting array elements.
 */
public final class ArrayConverter {
	
	public static final Converter<Object, String> OBJECT_TO_STRING_CONVERTER = new Converter<Object, String>() {
		@Override
		public String convert(Object value) {
			// Keeps null as null, where String.valueOf would give the text "null".
			if (null == value) return null;
			return String.valueOf(value);
		}
	};
	
	private ArrayConverter() {
		// Unused.
	}

	public static <SOURCETYPE, TARGETTYPE> TARGETTYPE[] convert(final SOURCETYPE[] array, final Converter<SOURCETYPE, TARGETTYPE> converter, final Class<TARGETTYPE> targetClass) {
		// The result has the input's length, so a null array throws NullPointerException here.
		TARGETTYPE[] result = ArrayUtil.createArray(targetClass, array.length);
		for (int i = 0; i < array.length; i++) {
			result[i] = converter.convert(array[i]);
		}
		return result;
	}

}
