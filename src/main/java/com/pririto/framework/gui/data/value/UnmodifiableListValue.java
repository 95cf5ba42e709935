/*
 * A list value over the array passed in, with no operations that add or remove elements.
 */
package com.pririto.framework.gui.data.value;

public class UnmodifiableListValue<E> extends AbstractListValue<E> {

    private final E[] elements;

    public UnmodifiableListValue(E... elements) {
        this.elements = elements;
    }

    @Override
    protected E[] getElements() {
        return elements;
    }

}
