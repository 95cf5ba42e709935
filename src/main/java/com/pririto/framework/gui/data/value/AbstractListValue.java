package com.pririto.framework.gui.data.value;

import com.pririto.framework.datatypes.collections.ArrayUtil;
import com.pririto.framework.logging.LoggedObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the listener list and the size cap; subclasses only supply getElements().
 */
public abstract class AbstractListValue<E> extends LoggedObject implements
        ListValue<E> {

    private final List<ListChangeListener<E>> listeners;

    private int maximumSize;

    protected AbstractListValue() {
        listeners = new ArrayList<ListChangeListener<E>>();
        maximumSize = Integer.MAX_VALUE;
    }

    @Override
    public void init() {
    }

    @Override
    public void dispose() {
    }

    @Override
    public void addListChangeListener(final ListChangeListener<E> listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    /**
     * Copied under the lock so listeners can add or remove themselves while being notified; the
     * loops run outside the lock.
     */
    private ListChangeListener<E>[] getListeners() {
        synchronized (listeners) {
            return listeners.toArray(new ListChangeListener[listeners.size()]);
        }
    }

    protected void fireElementsReplaced() {
        for (final ListChangeListener<E> listener : getListeners()) {
            listener.elementsReplaced();
        }
    }

    protected void fireElementAdded(E element) {
        // The element must already be in getElements(); -1 or an index at or past the maximum size
        // means it is not shown, so listeners are not told.
        final int indexOfAddedElement =
                ArrayUtil.indexOf(getElements(), element);
        if (-1 == indexOfAddedElement || indexOfAddedElement >= maximumSize) {
            // element will not be added as element of this list, i.e. because
            // of filter. So do nothing.
            return;
        }
        for (final ListChangeListener<E> listener : getListeners()) {
            listener.elementAdded(element, indexOfAddedElement);
        }
    }

    /**
     * The index comes from the caller because the element is already gone from getElements() when
     * this fires.
     */
    protected void fireElementRemoved(E element,
            int indexOfRemovedElement) {
        // An element at or past the maximum size was not shown.
        if (indexOfRemovedElement >= maximumSize) {
            return;
        }
        for (final ListChangeListener<E> listener : getListeners()) {
            listener.elementRemoved(element, indexOfRemovedElement);
        }
    }

    protected void fireElementUpdated(E element) {
        final int indexOfUpdatedElement =
                ArrayUtil.indexOf(getElements(), element);
        if (-1 == indexOfUpdatedElement || indexOfUpdatedElement >= maximumSize) {
            // element is not an element of this list, i.e. because
            // of filter or maximum size. So do nothing.
            return;
        }
        for (final ListChangeListener<E> listener : getListeners()) {
            listener.elementUpdated(element, indexOfUpdatedElement);
        }
    }

    protected abstract E[] getElements();

    @Override
    public E getElementAt(int index) {
        return getElements()[index];
    }

    public void setMaximumSize(int maximumSize) {
        // Negative values are ignored and the old cap stays; zero is allowed and makes getSize()
        // return 0.
        if (maximumSize < 0) {
            return;
        }
        this.maximumSize = maximumSize;
        fireElementsReplaced();
    }

    public void resetMaximumSize() {
        maximumSize = Integer.MAX_VALUE;
        fireElementsReplaced();
    }

    @Override
    public int getSize() {
        // The cap limits only the reported size: with 10 elements and a cap of 3, getSize() is 3,
        // but getElementAt(5) and indexOf still see all 10.
        return Math.min(getElements().length, maximumSize);
    }

    @Override
    public int indexOf(E element) {
        return ArrayUtil.indexOf(getElements(), element);
    }

    @Override
    public void removeListChangeListener(ListChangeListener<E> listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

}
