/*
 * Adds operations to a list value that add, remove, update or replace its elements.
 */
package com.pririto.framework.gui.data.value;

public interface ModifiableListValue<E> extends ListValue<E> {

    void addElement(E newElement);

    void removeElement(E element);

    void updateElement(E element);

    void replaceElements(E[] newElements);

}
