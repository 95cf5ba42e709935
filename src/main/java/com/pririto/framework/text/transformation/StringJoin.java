package com.pririto.framework.text.transformation;

import com.pririto.framework.text.buffer.ChunkBuffer;
import com.pririto.framework.text.buffer.DirectChunkBuffer;

/**
 * Set of tools to join iterations of object items into a string including
 * separator support.
 *
 * @see String#join(CharSequence, CharSequence...)
 *
 */
public final class StringJoin {
	private StringJoin() {
	}

	/**
	 * Joins a whole collection together with the default simple formatter
	 * and a contextually sane separator.
	 *
	 * @param objects collection to join together separated by comma separator
	 * 
	 * @param <T> Type of elements.
	 *
	 * @return {@code String}
	 */
	public static <T> String commaSeparated(Iterable<T> objects) {
		// Uses the ", " separator with String.valueOf formatting.
		return commaSeparated(objects, new SimpleJoinFormatter<T>());
	}

	/**
	 * Joins the given objects using the given formatter with a comma separator.
	 *
	 * @param objects collection to join together.
	 * @param formatter Formatter for joins.
	 * @param <T> Type of elements.
	 * @return {@code String}
	 */
	public static <T> String commaSeparated(Iterable<T> objects,
			StringJoinFormatter<T> formatter) {
		// The separator is comma plus space.
		return separatedBy(objects, ", ", formatter);
	}

	/**
	 * Joins objects by the given separator, using the simple formatter.
	 *
	 * @param objects The items to join together.
	 * @param separator Pattern to separate the parts.
	 * @param <T> Type of elements.
	 * @return The items joint by the separator and formatted with the simple formatter.
	 */
	public static <T> String separatedBy(Iterable<T> objects, String separator) {
		return separatedBy(objects, separator, new SimpleJoinFormatter<T>());
	}

	/**
	 * Joins the given items by the given separator formatting each item individually.
	 *
	 * @param objects collection to join together.
	 * @param separator Pattern to separate the parts.
	 * @param formatter Formatter to create textual representations of objects.
	 * @param <T> Type of elements.
	 * @return {@code String}
	 */
	public static <T> String separatedBy(Iterable<T> objects,
			String separator, StringJoinFormatter<T> formatter) {
		// This constructor separates on empty chunks, so empty items still get separators. "a",
		// "", "b" joins to "a, , b". An empty iterable gives "".
		ChunkBuffer buffer = new DirectChunkBuffer(separator);

		for (T object: objects) {
			// Resolves to add(CharSequence), since String is more specific than Object. A null
			// result from the formatter is written as "null".
			buffer.add(formatter.format(object));
		}

		return buffer.toString();
	}

	/**
	 * Transforms an object into its printable / readable string representation.
	 *
	 * @param <T> The type of objects to transform.
	 */
	public interface StringJoinFormatter<T> {
		/**
		 * Creates textual (printable) representation of the given item.
		 *
		 * @param item Item to create textual representation for.
		 *
		 * @return Textual representation of the item.
		 */
		public String format(T item);
	}

	/**
	 * A simple {@link StringJoinFormatter} implementation that calls
	 * {@link String#valueOf(Object)} providing of course null-safety.
	 *
	 * @param <T> Type of elements that will get passed to {@link String#valueOf(Object)}.
	 */
	private static final class SimpleJoinFormatter<T> implements StringJoinFormatter<T> {
		public SimpleJoinFormatter() {
		}

		@Override
		public String format(T item) {
			// A null item becomes "null".
			return String.valueOf(item);
		}
	}
}
