/*
 * A read-only indexed view of elements, with change listeners and init and dispose calls around
 * its use.
 */
package com.pririto.framework.gui.data.value;

public interface ListValue<E> {

    int getSize();

    int indexOf(E element);

    E getElementAt(int index);

    void addListChangeListener(ListChangeListener<E> listener);

    void removeListChangeListener(ListChangeListener<E> listener);

    void init();

    void dispose();

}
