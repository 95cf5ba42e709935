/*
 * Keeps the manager adapter's content in comparator order. The unfiltered array is sorted before
 * filtering, so filtered positions and event indices follow the comparator. The cached list is
 * re-sorted on each added element. The comparator is set after the superclass constructor runs,
 * and no element array is built before then.
 */
package com.pririto.framework.gui.data.value;

import com.pririto.framework.util.filter.ReadableFilter;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

public class SortedManagerListValueAdapter<ELEMENT> extends
        ManagerListValueAdapter<ELEMENT> {

    private final Comparator<ELEMENT> comparator;

    public SortedManagerListValueAdapter(ObservableManager<ELEMENT> manager,
            Comparator<ELEMENT> comparator) {
        this(manager, (ReadableFilter<ELEMENT>)DEFAULT_FILTER, comparator);
    }

    public SortedManagerListValueAdapter(ObservableManager<ELEMENT> manager,
            ReadableFilter<ELEMENT> initialFilter, Comparator<ELEMENT> comparator) {
        this(manager, manager.getAllElements(), initialFilter, comparator);
    }

    public SortedManagerListValueAdapter(ObservableManager<ELEMENT> manager,
            ELEMENT[] initalElements, ReadableFilter<ELEMENT> initialFilter,
            Comparator<ELEMENT> comparator) {
        super(manager, initalElements, initialFilter);
        this.comparator = comparator;
    }

    @Override
    protected ELEMENT[] getUnfilteredElements() {
        ELEMENT[] result = super.getUnfilteredElements();
        // Sorting happens before filtering, so the filtered array keeps the comparator order.
        Arrays.sort(result, comparator);
        return result;
    }

    @Override
    protected void addToCache(ELEMENT newElement) {
        super.addToCache(newElement);
        // Re-sorting after the append keeps the cached list ordered, under the lock that
        // elementAdded holds.
        Collections.sort(cache(), comparator);
    }

}
