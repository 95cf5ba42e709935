/*
 * A source of elements that returns a snapshot of all of them and tells registered listeners,
 * without indices, when one is added, removed or updated.
 */
package com.pririto.framework.gui.data.value;

public interface ObservableManager<ELEMENT> {

    public ELEMENT[] getAllElements();

    public void addManagerListener(ManagerListener<ELEMENT> listener);

    public void removeManagerListener(ManagerListener<ELEMENT> listener);

    public interface ManagerListener<ELEMENT> {

        void elementAdded(ELEMENT element);

        void elementRemoved(ELEMENT element);

        void elementUpdated(ELEMENT element);

    }

}
