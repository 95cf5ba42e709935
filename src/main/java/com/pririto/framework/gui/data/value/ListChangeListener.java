/*
 * Callbacks that receive a ListValue's changes with their index, or a signal that the whole
 * content was replaced.
 */
package com.pririto.framework.gui.data.value;

public interface ListChangeListener<E> {

    void elementAdded(E addedElement, int indexOfAddedElement);

    void elementRemoved(E removedElement, int indexOfRemovedElement);

    void elementUpdated(E updatedElement, int indexOfUpdatedElement);

    void elementsReplaced();

}
