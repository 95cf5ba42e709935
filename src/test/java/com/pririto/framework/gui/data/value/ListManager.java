package com.pririto.framework.gui.data.value;

import com.pririto.framework.testsupport.Gui;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A manager of elements as an application keeps one; its events reach the listeners on the event
 * thread, where the adapters expect them.
 */
public final class ListManager<E> extends AbstractObservableManager<E> {
	private final Class<E> type;
	private final List<E> all;

	@SafeVarargs
	public ListManager(final Class<E> type, final E... elements) {
		this.type = type;
		this.all = new ArrayList<E>(Arrays.asList(elements));
	}

	@SuppressWarnings("unchecked")
	@Override
	public E[] getAllElements() {
		return all.toArray((E[]) Array.newInstance(type, all.size()));
	}

	public void add(final E element) throws Exception {
		all.add(element);
		Gui.onEdt(() -> fireElementAdded(element));
	}

	public void remove(final E element) throws Exception {
		all.remove(element);
		Gui.onEdt(() -> fireElementRemoved(element));
	}

	public void update(final E element) throws Exception {
		Gui.onEdt(() -> fireElementUpdated(element));
	}
}
