/*
 * Exercises the static array, iterable and collection helpers, the small iterable wrappers, and an
 * iterator that chains others in series. A shared matcher compares a string's length with an
 * integer, so searches such as "an element of length 3" run through the same helpers that also
 * search by equality. The last two tests feed the chained iterator through a drain helper. It
 * calls hasNext and next until nothing is left, which shows that empty parts anywhere in the chain
 * are skipped.
 */
package com.pririto.framework.datatypes.collections;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import org.junit.Test;

public class CollectionsTest {

	/**
	 * Accepts a string whose length equals the given number, for example "bb" against 2; a null
	 * number would throw when it is unboxed.
	 */
	private static final Matcher<String, Integer> LENGTH = new Matcher<String, Integer>() {
		@Override
		public boolean matches(final String element, final Integer length) {
			return element.length() == length.intValue();
		}
	};

	@Test
	public void arrayHelpers() {
		final String[] words = { "a", "bb", "ccc" };
		assertTrue(ArrayUtil.contains(words, "bb"));
		// A null probe is found nowhere in an array without nulls, and no exception is expected.
		assertFalse(ArrayUtil.contains(words, (String) null));
		assertTrue(ArrayUtil.contains(words, 3, LENGTH));
		// getInstance returns the element the matcher accepts, here the one of length 2.
		assertEquals("bb", ArrayUtil.getInstance(words, 2, LENGTH));
		assertEquals(2, ArrayUtil.indexOf(words, "ccc"));
		// The remove result leaves words intact, as the following add still sees all three
		// elements.
		assertArrayEquals(new String[] { "a", "ccc" }, ArrayUtil.remove(words, "bb"));
		assertArrayEquals(new String[] { "a", "bb", "ccc", "d" }, ArrayUtil.add(words, "d"));
		assertArrayEquals(new String[] { "bb", "ccc" }, ArrayUtil.subArray(words, 1, 2));
		assertArrayEquals(new String[] { "a", "bb", "ccc", "x" }, ArrayUtil.concat(String.class, words, new String[] { "x" }));
		assertTrue(ArrayUtil.isEqualWithOrder(words, new String[] { "a", "bb", "ccc" }));
		assertFalse(ArrayUtil.isIntersectionEmptyOrNull(words, new String[] { "x", "a" }));
		assertTrue(ArrayUtil.isEmptyOrNull(new String[0]));
		assertEquals("ccc", ArrayUtil.getLastElementOf(words));
		// Reversing a clone keeps words in its order for the copy check that follows.
		assertArrayEquals(new String[] { "ccc", "bb", "a" }, ArrayUtil.reverse(words.clone()));
		// The copy is independent: writing "z" into it leaves words[0] as "a".
		ArrayUtil.copy(words)[0] = "z";
		assertEquals("a", words[0]);

		final Object[] mixed = { 1, null, "x" };
		// Null elements pass through the converter as null, while other objects become their
		// string form, so 1 becomes "1".
		assertArrayEquals(new String[] { "1", null, "x" },
				ArrayConverter.convert(mixed, ArrayConverter.OBJECT_TO_STRING_CONVERTER, String.class));
	}

	@Test(expected = NoSuchElementException.class)
	public void getInstanceWithoutMatchThrows() {
		// No element of {"a"} has length 5, so getInstance throws instead of returning null.
		ArrayUtil.getInstance(new String[] { "a" }, 5, LENGTH);
	}

	@Test
	public void iterableHelpers() {
		final SizedIterable<String> letters = new ArrayIterable<String>(String.class, "a", "b", "c");
		assertEquals(3, IterableUtil.getSizeFor(letters));
		assertArrayEquals(new String[] { "a", "b", "c" }, IterableUtil.toArray(String.class, (Iterable<String>) letters));
		assertEquals("a", IterableUtil.firstOf(letters));
		assertEquals("c", IterableUtil.lastOf(letters));
		// lastOf returns null for an empty iterable, whereas firstOf throws (see
		// firstOfEmptyIterableThrows).
		assertNull(IterableUtil.lastOf(new EmptyIterable<String>()));
		assertEquals(Arrays.asList("a", "b"), IterableUtil.allExceptLast(letters));
		// allExceptLast gives the same list for the sized ArrayIterable and for a plain List.
		assertEquals(Arrays.asList("a", "b"), IterableUtil.allExceptLast(Arrays.asList("a", "b", "c")));
		assertEquals(Arrays.asList("c", "b", "a"), IterableUtil.reverse(letters));
		// forEach(...).perform maps each element through the operation and collects the results in
		// order: "x" gives 1 and "yy" gives 2.
		assertEquals(Arrays.asList(1, 2), IterableUtil.forEach(Arrays.asList("x", "yy")).perform(new Operation<String, Integer>() {
			@Override
			public Integer applyFor(final String element) {
				return element.length();
			}
		}));
		// One element has length 1, but none has length 2.
		assertTrue(IterableUtil.contains(letters, 1, LENGTH));
		assertFalse(IterableUtil.contains(letters, 2, LENGTH));
		assertTrue(IterableUtil.containsAllInOrder(letters, "a", "b", "c"));
		// toString joins the elements with a comma and a space.
		assertEquals("a, b, c", letters.toString());

		// Wraps a plain iterable so it can report a size; a single element gives 1.
		final SizedIterable<String> sized = IterableUtil.getSizedIterableFor((Iterable<String>) new SingleElementIterable<String>("z"));
		assertEquals(1, sized.getSize());
		assertEquals("z", IterableUtil.getElementAt(0, sized));
		assertEquals(2, IterableUtil.getSizedIterableFor(Arrays.asList(1, 2)).getSize());
		assertTrue(IterableUtil.isEmpty(new EmptyIterable<Object>()));
	}

	@Test(expected = NoSuchElementException.class)
	public void firstOfEmptyIterableThrows() {
		IterableUtil.firstOf(new EmptyIterable<String>());
	}

	@Test
	public void collectionHelpers() {
		final List<String> target = CollectionUtil.listFor("a");
		CollectionUtil.addAll(target, new SingleElementIterable<String>("b"));
		// The transforming addAll passes each added value through transform, so "c" and "d" arrive
		// upper-cased after the untouched "a" and "b".
		CollectionUtil.addAll(target, Arrays.asList("c", "d"), new CollectionUtil.TransformationOn<String>() {
			@Override
			public String transform(final String value) {
				return value.toUpperCase();
			}
		});
		assertEquals(Arrays.asList("a", "b", "C", "D"), target);
	}

	@Test
	public void joinedIteratorsWalkAllInSeries() {
		final JoinedIterators<String> joined = new JoinedIterators<String>()
				.with(Arrays.asList("a", "b").iterator()).and(Arrays.asList("c").iterator());
		assertEquals(Arrays.asList("a", "b", "c"), drain(joined));
		assertFalse(new JoinedIterators<String>().hasNext());
		try {
			// Once the chain is drained, next throws rather than returning null.
			joined.next();
			fail();
		} catch (NoSuchElementException e) {
			// used up
		}
	}

	@Test
	public void joinedIteratorsSkipEmptyIterators() {
		final Iterator<String> empty = Collections.<String> emptyList().iterator();
		final JoinedIterators<String> joined = new JoinedIterators<String>().with(Arrays.asList("a").iterator())
				.and(empty).and(new ArrayList<String>().iterator()).and(Arrays.asList("b").iterator()).and(empty);
		assertEquals(Arrays.asList("a", "b"), drain(joined));
		final JoinedIterators<String> leadingEmpty = new JoinedIterators<String>().with(empty)
				.and(Arrays.asList("x").iterator());
		// next works without a preceding hasNext even when the first iterator in the chain is
		// empty.
		assertEquals("x", leadingEmpty.next());
	}

	/**
	 * Collects the remaining elements in order, which uses up the iterator.
	 */
	private static List<String> drain(final Iterator<String> iterator) {
		final List<String> result = new ArrayList<String>();
		while (iterator.hasNext()) {
			result.add(iterator.next());
		}
		return result;
	}
}
