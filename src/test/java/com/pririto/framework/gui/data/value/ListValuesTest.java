package com.pririto.framework.gui.data.value;

import static org.junit.Assert.assertEquals;

import com.pririto.framework.i18n.I18NKey;
import com.pririto.framework.i18n.model.I18NResolvableObject;
import com.pririto.framework.testsupport.Gui;
import com.pririto.framework.util.filter.AbstractReadableFilter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class ListValuesTest {

	/** A manager of names as an application keeps one. */
	private static final class Names extends AbstractObservableManager<String> {
		private final List<String> names = new ArrayList<String>();

		Names(final String... names) {
			Collections.addAll(this.names, names);
		}

		@Override
		public String[] getAllElements() {
			return names.toArray(new String[names.size()]);
		}

		void add(final String name) throws Exception {
			names.add(name);
			onEdt(() -> fireElementAdded(name));
		}

		void remove(final String name) throws Exception {
			names.remove(name);
			onEdt(() -> fireElementRemoved(name));
		}

		void update(final String name) throws Exception {
			onEdt(() -> fireElementUpdated(name));
		}
	}

	/** Takes every name but the one given. */
	private static final class AllBut extends AbstractReadableFilter<String> {
		private final String rejected;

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

	private static void onEdt(final Runnable work) throws Exception {
		Gui.onEdt(work);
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
		final Events events = new Events();
		value.addListChangeListener(events);
		assertEquals("abc", contents(value));
		assertEquals(2, value.indexOf("c"));
		assertEquals(-1, value.indexOf("x"));

		value.setMaximumSize(2);
		assertEquals("ab", contents(value));
		value.setMaximumSize(-1);
		assertEquals(2, value.getSize());
		value.resetMaximumSize();
		assertEquals(3, value.getSize());
		value.removeListChangeListener(events);
		value.setMaximumSize(1);
		assertEquals("[replaced, replaced]", events.toString());
	}

	@Test
	public void adapterMirrorsTheManagerAsListEvents() throws Exception {
		final Names names = new Names("a", "b", "c");
		final ManagerListValueAdapter<String> adapter = new ManagerListValueAdapter<String>(names);
		final Events events = new Events();
		adapter.addListChangeListener(events);
		adapter.init();

		names.add("d");
		names.remove("a");
		names.update("c");
		assertEquals("bcd", contents(adapter));
		assertEquals("[added d@3, removed a@0, updated c@1]", events.toString());

		adapter.setMaximumSize(2);
		assertEquals("bc", contents(adapter));

		adapter.dispose();
		names.add("e");
		adapter.resetMaximumSize();
		assertEquals("bcd", contents(adapter));
	}

	@Test
	public void filteredAdapterListsOnlyWhatTheFilterTakes() throws Exception {
		final Names names = new Names("a", "c");
		final ManagerListValueAdapter<String> adapter = new ManagerListValueAdapter<String>(names, new AllBut("b"));
		final Events events = new Events();
		adapter.addListChangeListener(events);
		adapter.init();
		assertEquals("ac", contents(adapter));

		names.add("b");
		assertEquals(2, adapter.getSize());
		assertEquals(-1, adapter.indexOf("b"));
		assertEquals("ac", contents(adapter));
		names.add("d");
		assertEquals("acd", contents(adapter));
		assertEquals("[added d@2]", events.toString());

		// a new filter lets "b" in and takes "c" out
		adapter.setFilter(new AllBut("c"));
		assertEquals("abd", contents(adapter));
		names.update("d");
		assertEquals("[added d@2, replaced, updated d@2]", events.toString());
	}

	@Test
	public void sortedAdapterKeepsTheComparatorOrder() throws Exception {
		final Names names = new Names("b", "d", "a");
		final SortedManagerListValueAdapter<String> adapter = new SortedManagerListValueAdapter<String>(names,
				Collections.<String>reverseOrder());
		final Events events = new Events();
		adapter.addListChangeListener(events);
		adapter.init();
		assertEquals("dba", contents(adapter));

		names.add("c");
		names.remove("d");
		assertEquals("cba", contents(adapter));
		assertEquals("[added c@1, removed d@0]", events.toString());
	}
}
