package com.pririto.framework.logging;

import com.pririto.framework.system.Base;
import com.pririto.framework.text.TextBuffer;
import com.pririto.framework.text.transformation.Embrace;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The dumper class provides error output functionality to be used for
 * debugging. If exceptions occur when trying to access information, error
 * messages are written to the log.
 * <ul>
 * <li>{@link #recursiveDump(Object)} and {@link #recursiveDump(Object, int)}
 * <li>{@link #dump(Object)}
 * <li>{@link #fullDump(Object)} and {@link #fullDump(Object, int)}
 * <li>{@link #flatDump(Object)}
 * </ul>
 */
public final class Dumper {

	/**
	 * Error message when the dumper failed accessing a field or method.
	 */
	private static final String COULD_NOT_ACCESS_FIELD_VALUE = "Could not access field value.";

	private Dumper() {
		// Hide constructor for util class.
	}

	/**
	 * Logs a failed field access on error level.
	 * 
	 * @param e the exception raised while accessing the field.
	 */
	private static void logError(Exception e) {
		Base.getLogger(Dumper.class).error(COULD_NOT_ACCESS_FIELD_VALUE, e);
	}

	/**
	 * Class to store the current dumping state while output is written. The
	 * context is especially responsible for providing the current indentation.
	 */
	private static class DumpContext {

		/**
		 * Spaces added per nesting level.
		 */
		private static final int INDENTATION = 3;

		private final ObjectDumper dumper;

		private int indentation;

		private final int maximalDepth;

		/**
		 * Starts at 0 and moves together with indentation, so indentation equals depth times 3.
		 */
		private int depth;

		public DumpContext(ObjectDumper dumper, int maximalDepth) {
			this.dumper = dumper;
			this.indentation = 0;
			this.maximalDepth = maximalDepth;
		}

		/**
		 * Increases the recursion depth and current indentation level.
		 * 
		 * @return <code>True</code> if the maximal recursion depth has not been
		 *         reached.
		 */
		public boolean increaseRecursionDepth() {
			// At the limit neither counter changes and false is returned.
			if (//
			!hasReachedMaximalDepth()//
			) {
				indentation += INDENTATION;
				depth++;
				return true;
			}
			return false;
		}

		public boolean hasReachedMaximalDepth() {
			// With maximalDepth 3, increases take depth from 0 to 1, 2 and 3, and a fourth
			// increase is refused. A limit of 0 or less refuses every increase.
			return depth >= maximalDepth;
		}

		public ObjectDumper getDumper() {
			return dumper;
		}

		/**
		 * Meant to undo one successful increaseRecursionDepth.
		 */
		public void decreaseRecursionDepth() {
			indentation -= INDENTATION;
			depth--;
		}

		/**
		 * For example, indentation 6 gives six spaces; zero or a negative value gives an empty
		 * string.
		 */
		public String getIndentationString() {
			StringBuffer result = new StringBuffer();
			for (int i = 0; i < indentation; i++) {
				result.append(' ');
			}
			return result.toString();
		}

	}

	/**
	 * A strategy decides how each entry or field is printed and whether the dumper descends into
	 * it.
	 */
	private static interface IDumpStrategy {
		/**
		 * Defines how series entries (arrays, lists) should be rendered.
		 * 
		 * @param i Index of the entry.
		 * @param object Entry to dump.
		 * @param context the context in which the series object should be
		 *        dynamically written depending on its current indentation.
		 */
		void dumpSeriesEntry(int i, Object object, DumpContext context);

		/**
		 * @param key Key of the object.
		 * @param object Object to dump.
		 * @param context the context in which the mapping object should be
		 *        dynamically written depending on its current indentation.
		 */
		void dumpMappingEntry(Object key, Object object, DumpContext context);

		/**
		 * @param object Object containing the field.
		 * @param field Field to dump.
		 * @param context the context in which the field should be
		 *        dynamically written depending on its current indentation.
		 */
		void dumpObjectField(Object object, Field field, DumpContext context);
	}

	/**
	 * Renders entries and fields with their values and types without stepping
	 * into them.
	 */
	private static class FlatDumpStrategy implements IDumpStrategy {

		/**
		 * Prints one line per entry or field and never descends.
		 */
		public FlatDumpStrategy() {
			// default constructor.
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see
		 * com.pririto.framework.logging.Dumper.IDumpStrategy#dumpSeriesEntry
		 * (int, java.lang.Object,
		 * com.pririto.framework.logging.Dumper.DumpContext)
		 */
		@Override
		public void dumpSeriesEntry(int i, Object object, DumpContext context) {
			TextBuffer buffer = new TextBuffer(context.getIndentationString());
			buffer.add(Embrace.withRoundBrackets(String.valueOf(i)));
			buffer.add(" ");
			buffer.add(object);
			buffer.add(" ");
			buffer.add(getTypeDenotation(object));

			out(buffer.toString());
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see
		 * com.pririto.framework.logging.Dumper.IDumpStrategy#dumpMappingEntry
		 * (java.lang.Object, java.lang.Object,
		 * com.pririto.framework.logging.Dumper.DumpContext)
		 */
		@Override
		public void dumpMappingEntry(Object key, Object object, DumpContext context) {
			TextBuffer result = new TextBuffer(context.getIndentationString());
			result.add(key);
			result.add(" --> ");
			result.add(object);
			result.add(" ");
			// Key and value runtime types are joined by a colon.
			result.add(getTypeDenotation(key));
			result.add(COLON);
			result.add(getTypeDenotation(object));
			out(result.toString());
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see
		 * com.pririto.framework.logging.Dumper.IDumpStrategy#dumpObjectField
		 * (java.lang.Object, java.lang.reflect.Field,
		 * com.pririto.framework.logging.Dumper.DumpContext)
		 */
		@Override
		public void dumpObjectField(Object object, Field field, DumpContext context) {
			try {
				TextBuffer result = new TextBuffer(context.getIndentationString());
				result.add(field.getName());
				result.add(": ");
				// Primitive values are boxed by Field.get. Reading private fields relies on the
				// caller having made the field accessible.
				result.add(field.get(object));
				result.add(" ");
				// Uses the declared field type, whereas series and mapping entries show the
				// runtime class.
				result.add(getTypeDenotation(field.getType()));

				out(result.toString());
			} catch (IllegalArgumentException e) {
				logError(e);
			} catch (IllegalAccessException e) {
				logError(e);
			}
		}

		/**
		 * Returns the class name of the given object in square brackets, or
		 * <code>"[null]"</code> if the object is <code>null</code>.
		 * 
		 * @param object Object to describe.
		 * @return The type denotation of the object.
		 */
		private String getTypeDenotation(Object object) {
			// Null gives "[null]", so getClass is never called on null.
			if (//
			object != null//
			) {
				return getTypeDenotation(object.getClass());
			}
			return "[null]";
		}

		private static final String COLON = ":";

		private String getTypeDenotation(Class<? extends Object> typeClass) {
			return Embrace.withSquareBrackets(typeClass.getName());
		}
	}

	/**
	 * Prints the flat line for each series or mapping entry, then descends into it while depth
	 * allows. Fields are handled by DefaultDumpStrategy.
	 */
	private static class RecursiveDumpStrategy extends DefaultDumpStrategy {
		public RecursiveDumpStrategy() {
			// default constructor
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see
		 * com.pririto.framework.logging.Dumper.IDumpStrategy#dumpSeriesEntry
		 * (int, java.lang.Object,
		 * com.pririto.framework.logging.Dumper.DumpContext)
		 */
		@Override
		public void dumpSeriesEntry(int i, Object object, DumpContext context) {
			super.dumpSeriesEntry(i, object, context);
			recursiveDump(object, context);
		}

		/**
		 * @param object Object to dump; <code>null</code> is skipped.
		 * @param context the context in which the field value should be
		 *        dynamically recursively dumped depending on its current
		 *        indentation, if the maximal depth of the context is not
		 *        reached.
		 */
		private void recursiveDump(Object object, DumpContext context) {
			// A null entry already appears in the flat line, so there is nothing to descend into.
			if (null == object) {
				return;
			}
			if (//
			context.increaseRecursionDepth()//
			) {
				// Decreased only after a successful increase, which keeps depth and indentation
				// balanced.
				context.getDumper().dump(object, context);
				context.decreaseRecursionDepth();
			}
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see
		 * com.pririto.framework.logging.Dumper.IDumpStrategy#dumpMappingEntry
		 * (java.lang.Object, java.lang.Object,
		 * com.pririto.framework.logging.Dumper.DumpContext)
		 */
		@Override
		public void dumpMappingEntry(Object key, Object object, DumpContext context) {
			super.dumpMappingEntry(key, object, context);
			// Keys are descended into as well as values.
			recursiveDump(key, context);
			recursiveDump(object, context);
		}

	}

	/**
	 * Descends into non-primitive field values, while series and mapping entries stay flat.
	 */
	private static class DefaultDumpStrategy extends FlatDumpStrategy {

		public DefaultDumpStrategy() {
			// default constructor
		}

		/**
		 * Methods ensure, that a field is stepped into if it's not a primitive
		 * type. If the field is primitive, the super implementation of this
		 * method will be invoked.
		 * 
		 * @param object Object containing the field.
		 * @param field Field to dump with the <code>ObjectDumper</code>.
		 * @param context the context in which the field value should be
		 *        dynamically recursively dumped in one step depending on its
		 *        current indentation, if the maximal depth of the context is
		 *        not reached.
		 */
		@Override
		public void dumpObjectField(Object object, Field field, DumpContext context) {
			// Primitive fields, a null owner, or the depth limit fall back to the flat one-line
			// form. A null field value still goes through dump and prints its header line.
			if (//
			!field.getType().isPrimitive()//
					&& (object != null)//
					&& (!context.hasReachedMaximalDepth())//
			) {
				// non-primitive field of a non-null object: dump name and type, then its value
				out(context.getIndentationString() + field.getName() + ": [" + field.getType().getName() + "]");
				if (//
				!context.hasReachedMaximalDepth()//
				) {
					// The depth check above guarantees this increase succeeds, so the decrease
					// below is balanced.
					context.increaseRecursionDepth();
					try {
						// An access failure is logged and depth is still restored afterwards.
						context.getDumper().dump(field.get(object), context);
					} catch (IllegalArgumentException e) {
						logError(e);
					} catch (IllegalAccessException e) {
						logError(e);
					}
					context.decreaseRecursionDepth();
				}
			} else {
				super.dumpObjectField(object, field, context);
			}
		}

	}

	private static class ObjectDumper {
		private static final String COLON = ":";

		private final IDumpStrategy dumpStrategy;

		public ObjectDumper(IDumpStrategy dumpStrategy) {
			this.dumpStrategy = dumpStrategy;
		}

		/**
		 * Dumps any object given as parameter to <code>System.out</code>.
		 * 
		 * @param object the object to dump out.
		 */
		public void dump(Object object, DumpContext context) {
			// Checked in this order, so a class that is both a Map and a List is dumped as a Map.
			// Primitive arrays are not Object[] and reach dumpObject, which finds no declared
			// fields to print.
			if (object instanceof Object[]) {
				dumpArray((Object[]) object, context);
			} else if (object instanceof Map) {
				dumpMap((Map<?, ?>) object, context);
			} else if (object instanceof List) {
				dumpList((List<?>) object, context);
			} else {
				dumpObject(object, context);
			}
		}

		/**
		 * Returns a readable alignment for debugging output.
		 * 
		 * @param what the dumping content type, e.g. "object", "mapping".
		 * @param additionalObjects Objects to print after
		 *        <code>String.valueOf()</code>.
		 * @return A readable string as a header for the dumped content.
		 */
		private String getStringContentOf(String what, Object... additionalObjects) {
			TextBuffer buffer = new TextBuffer("Content of ");
			buffer.add(what);
			buffer.add(" ");
			for (Object o : additionalObjects) {
				buffer.add(String.valueOf(o));
			}
			return buffer.toString();
		}

		/**
		 * Dumps all fields or an object (on the current level) to stdout.
		 * 
		 * @param object Object to dump.
		 * @param context the context in which the object should be written
		 *        dynamically depending on its current indentation.
		 */
		private void dumpObject(Object object, DumpContext context) {
			// The header is printed before the null check, so null still yields one line.
			out(context.getIndentationString() + getStringContentOf("object", object, COLON));
			if (//
			object != null//
			) {
				Field[] fields = getFieldsOf(object);
				boolean increased = context.increaseRecursionDepth();
				for (Field element : fields) {
					try {
						// The old accessibility is restored only when the strategy returns
						// normally; an exception skips the restore.
						boolean oldAccessibility = element.isAccessible();
						element.setAccessible(true);
						dumpStrategy.dumpObjectField(object, element, context);
						element.setAccessible(oldAccessibility);
					} catch (RuntimeException e) {
						logError(e);
					}
				}
				if (increased) {
					context.decreaseRecursionDepth();
				}
			}
		}

		/**
		 * Walks from the runtime class up to Object, listing subclass fields first. Static and
		 * private fields are included, and a shadowed name appears once per declaring class.
		 */
		private Field[] getFieldsOf(Object object) {
			List<Field> fieldList = new ArrayList<Field>();
			Class<? extends Object> actualClass = object.getClass();
			do {
				fieldList.addAll(Arrays.asList(actualClass.getDeclaredFields()));
				actualClass = actualClass.getSuperclass();
			} while (actualClass != null);
			return fieldList.toArray(new Field[fieldList.size()]);
		}

		/**
		 * Dumps the content of an array.
		 * 
		 * @param objects the array to dump out
		 * @param context the context in which the array should be written
		 *        dynamically depending on its current indentation.
		 */
		private void dumpArray(Object[] objects, DumpContext context) {
			out(context.getIndentationString() + getStringContentOf("array", objects, COLON));
			if (objects != null) {
				boolean increased = context.increaseRecursionDepth();
				for (int i = 0; i < objects.length; i++) {
					dumpStrategy.dumpSeriesEntry(i, objects[i], context);
				}
				if (increased) {
					context.decreaseRecursionDepth();
				}
			}
		}

		/**
		 * Dumps the contents of type <code>List</code>.
		 * <p>
		 * Note: This method is synchronized on the <code>List</code> parameter.
		 * </p>
		 * 
		 * @param list The list to dump out.
		 * @param context the context in which the list should be written
		 *        dynamically depending on its current indentation.
		 */
		private void dumpList(List<? extends Object> list, DumpContext context) {
			// The header includes the list's own toString output. A null list prints only this
			// line.
			out(context.getIndentationString() + getStringContentOf("list") + list + COLON);
			if (list != null) {
				int index = 0;
				boolean increased = context.increaseRecursionDepth();
				// Locking the list keeps iteration consistent against code that locks the same
				// object, such as Collections.synchronizedList, whose default mutex is the list
				// itself.
				synchronized (list) {
					for (Object object : list) {
						dumpStrategy.dumpSeriesEntry(index, object, context);
						index++;
					}
				}
				if (increased) {
					context.decreaseRecursionDepth();
				}
			}
		}

		/**
		 * Dump a mapping to stdout.
		 * <p>
		 * Note: This method is synchronized on the <code>Map</code> parameter.
		 * </p>
		 * 
		 * @param map Map to dump.
		 * @param context the context in which the map should be written
		 *        dynamically depending on its current indentation.
		 */
		private void dumpMap(Map<? extends Object, ? extends Object> map, DumpContext context) {
			out(context.getIndentationString() + getStringContentOf("mapping") + map + COLON);
			if (map != null) {
				boolean increased = context.increaseRecursionDepth();
				// Locks the map for the same reason as dumpList, for example a map from
				// Collections.synchronizedMap.
				synchronized (map) {
					for (Map.Entry<?, ?> entry : map.entrySet()) {
						dumpStrategy.dumpMappingEntry(entry.getKey(), entry.getValue(), context);
					}
				}
				if (increased) {
					context.decreaseRecursionDepth();
				}
			}
		}
	}

	/**
	 * Dumps an object, trying to recognize its attributes as far as necessary.
	 * The strategy is similar to {@link #flatDump(Object)} but steps into
	 * non-primitive field values, up to a depth of 3.
	 * 
	 * @param object Object to dump.
	 */
	public static void dump(Object object) {
		// Field values are descended into up to depth 3, while series and mapping entries are
		// printed flat.
		dumpWith(object, new DefaultDumpStrategy(), 3);
	}

	/**
	 * Dumps an object printing its field names, values and types without
	 * stepping into the field values. Each series entry is dumped with its
	 * index as a key.
	 * 
	 * @param object The object to dump out.
	 */
	public static void flatDump(Object object) {
		// FlatDumpStrategy never descends, so the depth only limits the indentation applied by the
		// dumper itself.
		dumpWith(object, new FlatDumpStrategy(), 1);
	}

	/**
	 * Dumps an object, trying to recognize its attributes up to three levels of
	 * recursion.
	 * 
	 * @param object Object to dump.
	 */
	public static void fullDump(Object object) {
		fullDump(object, 3);
	}

	/**
	 * Dumps an object, trying to recognize its attributes up to maximum
	 * recursion depth given as second argument.
	 * 
	 * @param object Object to dump.
	 * @param maximalRecursionDepth Presumably you want to pass <code>3</code>.
	 */
	public static void fullDump(Object object, int maximalRecursionDepth) {
		recursiveDump(object, maximalRecursionDepth);
	}

	/**
	 * Dumps an object, trying to recognize its attributes up to a maximal
	 * recursion depth of 3.
	 * 
	 * @param object Object to dump.
	 */
	public static void recursiveDump(Object object) {
		recursiveDump(object, 3);
	}

	/**
	 * Dumps an object, trying to recognize its attributes.
	 * 
	 * @param object Object to dump.
	 * @param maximalRecursionDepth Presumably you want to pass <code>3</code>.
	 */
	public static void recursiveDump(Object object, int maximalRecursionDepth) {
		// RecursiveDumpStrategy extends DefaultDumpStrategy, so both fields and entries are
		// descended into.
		dumpWith(object, new RecursiveDumpStrategy(), maximalRecursionDepth);
	}

	/**
	 * Each call gets its own context, so depth state is never shared between dumps.
	 */
	private static void dumpWith(Object object, IDumpStrategy strategy, int maximalDepth) {
		ObjectDumper dumper = new ObjectDumper(strategy);
		dumper.dump(object, new DumpContext(dumper, maximalDepth));
	}

	/**
	 * This method writes out a array. It can be used to dump parameters.
	 * 
	 * @param strings the array to dump out.
	 */
	public static void out(Object[] strings) {
		// Prints one element per line; a null array prints "null".
		if (//
		strings != null//
		) {
			for (Object string : strings) {
				System.out.println(string);
			}
		} else {
			printOutNull();
		}
	}

	/**
	 * This method writes out a string.
	 * 
	 * @param string the string to print out.
	 */
	public static void out(String string) {
		System.out.println(string);
	}

	/**
	 * This method writes out a String or the content of an object.
	 * 
	 * @param object the object to dump out.
	 */
	public static void out(Object object) {
		System.out.println(object);
	}

	/**
	 * This method writes out an integer.
	 * 
	 * @param i the integer value to print out.
	 */
	public static void out(int i) {
		System.out.println(i);
	}

	/**
	 * This method writes out an array of integers.
	 * 
	 * @param ints the integer array to print out.
	 */
	public static void out(int[] ints) {
		if (//
		ints != null//
		) {
			for (int anInt : ints) {
				System.out.println(anInt);
			}
		} else {
			printOutNull();
		}
	}

	/**
	 * This method writes out a long.
	 * 
	 * @param l the long value to print out.
	 */
	public static void out(long l) {
		System.out.println(l);
	}

	/**
	 * This method writes out a long array.
	 * 
	 * @param longs the long array to print out.
	 */
	public static void out(long[] longs) {
		if (//
		longs != null//
		) {
			for (long aLong : longs) {
				System.out.println(aLong);
			}
		} else {
			printOutNull();
		}
	}

	/**
	 * This method writes out a double value.
	 * 
	 * @param d the double value to print out.
	 */
	public static void out(double d) {
		System.out.println(d);
	}

	/**
	 * This method writes out a double array.
	 * 
	 * @param doubles the double array to print out.
	 */
	public static void out(double[] doubles) {
		if (//
		doubles != null//
		) {
			for (double aDouble : doubles) {
				System.out.println(aDouble);
			}
		} else {
			printOutNull();
		}
	}

	/**
	 * This method writes out a float value.
	 * 
	 * @param f the float value to print out.
	 */
	public static void out(float f) {
		System.out.println(f);
	}

	/**
	 * This method writes out a float array.
	 * 
	 * @param floats the float array to print out.
	 */
	public static void out(float[] floats) {
		if (//
		floats != null//
		) {
			for (float aFloat : floats) {
				System.out.println(aFloat);
			}
		} else {
			printOutNull();
		}
	}

	/**
	 * This method writes out a boolean value.
	 * 
	 * @param b the boolean value to print out.
	 */
	public static void out(boolean b) {
		System.out.println(b);
	}

	/**
	 * This method writes out a boolean array.
	 * 
	 * @param booleans the boolean array to print out.
	 */
	public static void out(boolean[] booleans) {
		if (//
		booleans != null//
		) {
			for (boolean aBoolean : booleans) {
				System.out.println(aBoolean);
			}
		} else {
			printOutNull();
		}
	}

	private static void printOutNull() {
		System.out.println("null");
	}

	/**
	 * This method writes out a char.
	 * 
	 * @param c the character value to print out.
	 */
	public static void out(char c) {
		System.out.println(c);
	}

	/**
	 * This method writes out a char array.
	 * 
	 * @param chars the character array to print out.
	 */
	public static void out(char[] chars) {
		if (//
		chars != null//
		) {
			for (char aChar : chars) {
				System.out.println(aChar);
			}
		} else {
			printOutNull();
		}
	}
}
