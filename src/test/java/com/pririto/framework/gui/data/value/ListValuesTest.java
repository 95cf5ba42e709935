/*
 * Tests list values: the fixed UnmodifiableListValue and adapters over a ListManager, plain,
 * filtered, capped and sorted. Each test attaches an Events recorder through eventsOf, changes the
 * source, and then compares the recorded words and the concatenated contents with expected
 * strings. This checks both what the list holds and what its listeners were told.
 */
package com.pririto.framework.gui.data.value;

import static org.junit.Assert.assertEquals;

import com.pririto.framework.i18n.I18NKey;
import com.pririto.framework.i18n.model.I18NResolvableObject;
import com.pririto.framework.util.filter.AbstractReadableFilter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class ListValuesTest {

	/** Takes every name but the one given. */
	private static final class AllBut extends AbstractReadableFilter<String> {
		/**
		 * Not final, so a test can change what the filter takes without telling the adapter.
		 */
		private String rejected;

		AllBut(final String rejected) {
			this.rejected = rejected;
		}

		@Override
		public boolean accept(final String element) {
			return !rejected.equals(element);
		}

		@Override
		public I18NResolvableObject getDenotation() {
			return new I18NKey("filter.allBut");
		}

		@Override
		public Object[] getValuesToCompare() {
			return new Object[] { rejected };
		}
	}

	/** Writes each event as a word. */
	private static final class Events implements ListChangeListener<String> {
		private final List<String> events = new ArrayList<String>();

		@Override
		public void elementAdded(final String element, final int index) {
			events.add("added " + element + "@" + index);
		}

		@Override
		public void elementRemoved(final String element, final int index) {
			events.add("removed " + element + "@" + index);
		}

		@Override
		public void elementUpdated(final String element, final int index) {
			events.add("updated " + element + "@" + index);
		}

		@Override
		public void elementsReplaced() {
			events.add("replaced");
		}

		@Override
		public String toString() {
			return events.toString();
		}
	}

	/** Starts the list value and notes its events. */
	private static Events eventsOf(final ListValue<String> value) {
		final Events events = new Events();
		// The listener is added before init, so it is in place from the moment the list value
		// starts.
		value.addListChangeListener(events);
		value.init();
		return events;
	}

	private static String contents(final ListValue<String> value) {
		final StringBuilder result = new StringBuilder();
		for (int i = 0; i < value.getSize(); i++) {
			result.append(value.getElementAt(i));
		}
		return result.toString();
	}

	@Test
	public void unmodifiableListValueIsCappedByItsMaximumSize() {
		final UnmodifiableListValue<String> value = new UnmodifiableListValue<String>("a", "b", "c");
		final Events events = eventsOf(value);
		assertEquals("abc", contents(value));
		assertEquals(2, value.indexOf("c"));
		assertEquals(-1, value.indexOf("x"));

		// A cap of 2 hides c; the -1 below leaves the cap at 2, and the reset lifts it.
		value.setMaximumSize(2);
		assertEquals("ab", contents(value));
		value.setMaximumSize(-1);
		assertEquals(2, value.getSize());
		value.resetMaximumSize();
		assertEquals(3, value.getSize());
		value.removeListChangeListener(events);
		value.setMaximumSize(1);
		// Only the cap of 2 and the reset fired replaced; the -1 fired nothing, and the last cap
		// came after the listener was removed.
		assertEquals("[replaced, replaced]", events.toString());
	}

	@Test
	public void adapterMirrorsTheManagerAsListEvents() throws Exception {
		final ListManager<String> names = new ListManager<String>(String.class, "a", "b", "c");
		final ManagerListValueAdapter<String> adapter = new ManagerListValueAdapter<String>(names);
		final Events events = eventsOf(adapter);

		names.add("d");
		names.remove("a");
		names.update("c");
		assertEquals("bcd", contents(adapter));
		// Each index is the adapter's at the time of the event: d appended at 3, a removed from 0,
		// then c sitting at 1.
		assertEquals("[added d@3, removed a@0, updated c@1]", events.toString());

		adapter.dispose();
		names.add("e");
		// After dispose the adapter no longer follows the manager.
		assertEquals("bcd", contents(adapter));
	}

	@Test
	public void filteredAdapterListsOnlyWhatTheFilterTakes() throws Exception {
		final ListManager<String> names = new ListManager<String>(String.class, "a", "c");
		final ManagerListValueAdapter<String> adapter = new ManagerListValueAdapter<String>(names, new AllBut("b"));
		final Events events = eventsOf(adapter);
		assertEquals("ac", contents(adapter));

		names.add("b");
		// b is rejected, so the adapter neither lists it nor reports that it was added.
		assertEquals(2, adapter.getSize());
		assertEquals(-1, adapter.indexOf("b"));
		assertEquals("ac", contents(adapter));
		names.add("d");
		assertEquals("acd", contents(adapter));
		// d lands at index 2 because the hidden b takes no place.
		assertEquals("[added d@2]", events.toString());

		// a new filter lets "b" in and takes "c" out
		adapter.setFilter(new AllBut("c"));
		assertEquals("abd", contents(adapter));
		names.update("d");
		// The new filter fires a single replaced instead of single events; d is still at index 2,
		// with b in place of c.
		assertEquals("[added d@2, replaced, updated d@2]", events.toString());
	}

	@Test
	public void filteredAdapterTellsNothingOfHiddenElements() throws Exception {
		final ListManager<String> names = new ListManager<String>(String.class, "a", "b", "c");
		final AllBut filter = new AllBut("b");
		final ManagerListValueAdapter<String> adapter = new ManagerListValueAdapter<String>(names, filter);
		final Events events = eventsOf(adapter);
		// Updating, removing and adding the rejected b all stay silent.
		names.update("b");
		names.remove("b");
		names.add("b");
		// the filter takes "b" now, as when "b" itself had changed
		filter.rejected = "x";
		// This update is reported as an addition at the end, index 2, because b was hidden before
		// it.
		names.update("b");
		assertEquals("acb", contents(adapter));
		assertEquals("[added b@2]", events.toString());
	}

	@Test
	public void cappedAdapterTellsNothingPastItsMaximumSize() throws Exception {
		final ListManager<String> names = new ListManager<String>(String.class, "a", "b", "c");
		final ManagerListValueAdapter<String> adapter = new ManagerListValueAdapter<String>(names);
		final Events events = eventsOf(adapter);
		// The cap of 2 fires replaced; d and c lie past the cap, so their changes are silent,
		// while the update of a at 0 is reported.
		adapter.setMaximumSize(2);
		names.add("d");
		names.update("c");
		names.remove("c");
		names.update("a");
		assertEquals("[replaced, updated a@0]", events.toString());
	}

	@Test
	public void filteredAdapterListsElementsOfTwoClasses() throws Exception {
		// Under Number the manager holds an Integer and, later, a Long.
		final ListManager<Number> numbers = new ListManager<Number>(Number.class, 1);
		final ManagerListValueAdapter<Number> adapter = new ManagerListValueAdapter<Number>(numbers);
		adapter.init();
		assertEquals(1, adapter.getSize());
		numbers.add(2L);
		// The int is boxed to Integer 1, so remove matches the element by equality and the Long 2
		// stays.
		numbers.remove(1);
		assertEquals(1, adapter.getSize());
		assertEquals(2L, adapter.getElementAt(0));
	}

	@Test
	public void sortedAdapterKeepsTheComparatorOrder() throws Exception {
		final ListManager<String> names = new ListManager<String>(String.class, "b", "d", "a");
		final SortedManagerListValueAdapter<String> adapter = new SortedManagerListValueAdapter<String>(names,
				Collections.<String>reverseOrder());
		final Events events = eventsOf(adapter);
		assertEquals("dba", contents(adapter));

		names.add("c");
		names.remove("d");
		assertEquals("cba", contents(adapter));
		// c goes between d and b at index 1; d had been first, at 0.
		assertEquals("[added c@1, removed d@0]", events.toString());
	}
}
