/*
 * Mirrors an ObservableManager's elements as a filtered, indexed list value. A list copy is seeded
 * from the initial array. After init() registers this adapter with the manager, each manager event
 * is passed to EDT.perform. There it updates the copy, patches or clears the filtered array, and
 * turns the event into an indexed ListChangeListener event. Indices come from the filtered array,
 * so they are read before that array changes. dispose() unregisters the adapter.
 */
package com.pririto.framework.gui.data.value;

import com.pririto.framework.datatypes.collections.ArrayUtil;
import com.pririto.framework.gui.swing.EDT;
import com.pririto.framework.util.filter.ReadableFilter;

import java.util.List;

public class ManagerListValueAdapter<ELEMENT>
        extends AbstractFilteringListValue<ELEMENT> implements
        ObservableManager.ManagerListener<ELEMENT> {

    private final ObservableManager<ELEMENT> manager;

    private final List<ELEMENT> cachedElements;

    public ManagerListValueAdapter(ObservableManager<ELEMENT> manager) {
        this(manager, (ReadableFilter<ELEMENT>)DEFAULT_FILTER);
    }

    public ManagerListValueAdapter(ObservableManager<ELEMENT> manager,
            ReadableFilter<ELEMENT> initialFilter) {
        this(manager, manager.getAllElements(), initialFilter);
    }

    protected ManagerListValueAdapter(ObservableManager<ELEMENT> manager,
            final ELEMENT[] initalElements, ReadableFilter<ELEMENT> initialFilter) {
        // The element class is the runtime component type of the initial array, so a String[]
        // gives String.class, which getUnfilteredElements later uses to build typed arrays.
        super((Class<ELEMENT>)initalElements.getClass().getComponentType(),
                initialFilter);
        this.manager = manager;
        cachedElements = ArrayUtil.createList(initalElements);
    }

    @Override
    public void init() {
        manager.addManagerListener(this);
    }

    @Override
    public void dispose() {
        super.dispose();
        manager.removeManagerListener(this);
    }

    @Override
    protected ELEMENT[] getUnfilteredElements() {
        // Locks the same list that the add and remove handlers lock through cache() and
        // cachedElements.
        synchronized (cachedElements) {
            return ArrayUtil.toArray(getElementClass(), cachedElements);
        }
    }

    public void elementAdded(final ELEMENT element) {
        EDT.perform(new Runnable() {
            public void run() {
                synchronized (cache()) {
                    // The cache is updated before the filtered array and the event, so a rebuild
                    // during fireElementAdded already contains the element.
                    addToCache(element);
                    addToFilter(element);
                    fireElementAdded(element);
                }
            }
        });
    }

    protected void addToCache(final ELEMENT newElement) {
        cache().add(newElement);
    }

    protected List<ELEMENT> cache() {
        return this.cachedElements;
    }

    @Override
    public void elementRemoved(final ELEMENT element) {
        EDT.perform(new Runnable() {
            public void run() {
                synchronized (cachedElements) {
                    // The filtered index is read before removeFromFilter drops the element,
                    // because afterwards it would be -1.
                    final int index = indexOf(element);
                    cachedElements.remove(element);
                    removeFromFilter(element);
                    // An element the filter hid was never listed, so nothing is sent.
                    if (-1 != index) {
                        fireElementRemoved(element, index);
                    }
                }
            }
        });
    }

    public void elementUpdated(final ELEMENT element) {
        EDT.perform(new Runnable() {
            public void run() {
                if (!cachedElements.contains(element)) {
                    getLogger().warn(
                            "Inconsistent state of cache in ManagerListValueAdapter");
                    return;
                }
                // The contains check above guarantees this index isn't -1. The new instance
                // replaces the equal element at its old position.
                updateCachedElement(
                        element,
                        cachedElements.indexOf(element));
                // This is the element's listed position under the old filtered array, taken before
                // the cache is cleared; -1 means it was hidden.
                final int index = indexOf(element);
                clearFilterCache();
                if (getFilter().accept(element)) {
                    // An element the filter hid until now is newly listed.
                    if (-1 == index) {
                        // For example, an element hidden at index -1 that the filter now accepts
                        // is reported as added, and the rebuilt array gives it its new index.
                        fireElementAdded(element);
                    } else {
                        fireElementUpdated(element);
                    }
                } else if (-1 != index) {
                    // An element that was listed but is now rejected is reported as removed at its
                    // old index.
                    fireElementRemoved(element, index);
                }
            }
        });
    }

    private void updateCachedElement(ELEMENT element,
            final int indexOfUpdatedElement) {
        cachedElements.set(indexOfUpdatedElement, element);
    }

}
