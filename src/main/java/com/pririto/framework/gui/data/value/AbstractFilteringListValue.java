/*
 * Keeps a lazily built, filtered copy of a subclass's elements and makes every index that
 * listeners see refer to that filtered array. getElements() builds the array from
 * getUnfilteredElements() through the current filter and caches it. A null cache marks it stale.
 * addToFilter and removeFromFilter patch the cached array in place. clearFilterCache forces a full
 * rebuild on the next read. Filter changes and replace events always drop the cache before
 * listeners are told, so listeners that read back see the new content.
 */
package com.pririto.framework.gui.data.value;

import com.pririto.framework.datatypes.collections.ArrayUtil;
import com.pririto.framework.i18n.I18NSpecification;
import com.pririto.framework.util.filter.FilterArray;
import com.pririto.framework.util.filter.NotNullFilter;
import com.pririto.framework.util.filter.ReadableFilter;

public abstract class AbstractFilteringListValue<ELEMENT> extends
        AbstractListValue<ELEMENT> {

    protected static final ReadableFilter<?> DEFAULT_FILTER =
            new NotNullFilter<Object>(new I18NSpecification("filter.all"));

    private ReadableFilter<ELEMENT> filter;

    private ELEMENT[] filteredElements;

    private final Class<ELEMENT> elementClass;

    protected AbstractFilteringListValue(Class<ELEMENT> elementClass) {
        // The shared default filter is declared with a wildcard type, so it is cast unchecked to
        // this element type.
        this(elementClass, (ReadableFilter<ELEMENT>)DEFAULT_FILTER);
    }

    protected AbstractFilteringListValue(Class<ELEMENT> elementClass,
            ReadableFilter<ELEMENT> initialFilter) {
        this.elementClass = elementClass;
        filter = initialFilter;
        // Starting with a null cache means the first getElements() call builds the array from the
        // subclass.
        clearFilterCache();
    }

    protected Class<ELEMENT> getElementClass() {
        return elementClass;
    }

    protected void clearFilterCache() {
        filteredElements = null;
    }

    protected void addToFilter(ELEMENT element) {
        // With no cached array there is nothing to patch; the next getElements() rebuilds it from
        // scratch. An element the filter rejects is not listed.
        if (filteredElements == null || !filter.accept(element)) {
            return;
        }
        filteredElements = ArrayUtil.add(filteredElements, element);
    }

    protected void removeFromFilter(ELEMENT element) {
        if (filteredElements == null) {
            return;
        }
        // Drops the element from the cached array, so the cache tracks removals without a rebuild.
        filteredElements = ArrayUtil.remove(filteredElements, element);
    }

    public void setFilter(ReadableFilter<ELEMENT> filter) {
        this.filter = filter;
        clearFilterCache();
        // Listeners get one replace event rather than per-element events, because any number of
        // elements may appear or vanish under the new filter.
        fireElementsReplaced();
    }

    public ReadableFilter<ELEMENT> getFilter() {
        return filter;
    }

    protected abstract ELEMENT[] getUnfilteredElements();

    @Override
    protected final ELEMENT[] getElements() {
        if (null == filteredElements) {
            filteredElements = FilterArray.with(filter, getUnfilteredElements(),
                            elementClass);
        }
        return filteredElements;
    }

    @Override
    protected void fireElementAdded(ELEMENT element) {
        if (!getFilter().accept(element)) {
            return;
        }
        // The cache is cleared so that the superclass index lookup, which calls getElements(),
        // rebuilds the array and finds the new element at its filtered position.
        clearFilterCache();
        super.fireElementAdded(element);
    }

    @Override
    protected void fireElementsReplaced() {
        // Clearing first lets listeners reading during elementsReplaced() see a freshly built
        // array.
        clearFilterCache();
        super.fireElementsReplaced();
    }

}
