/*
 * Keeps ManagerListener registrations in a ListListenerHandler and tells them about added, removed
 * and updated elements. Each fire method wraps its single listener call in an anonymous Notifier
 * and hands it to performNotificationFor. That hook passes the notifier to the handler, which then
 * calls it on the registered listeners. Subclasses can override the hook to change how or where
 * notification runs, for example to defer or wrap it, while the fire methods stay unchanged.
 */
package com.pririto.framework.gui.data.value;

import com.pririto.framework.listener.ListListenerHandler;
import com.pririto.framework.listener.ListenerHandler;
import com.pririto.framework.listener.Notifier;
import com.pririto.framework.logging.LoggedObject;

public abstract class AbstractObservableManager<ELEMENT> extends
        LoggedObject implements ObservableManager<ELEMENT> {

    private final ListenerHandler<ManagerListener<ELEMENT>> listeners;

    protected AbstractObservableManager() {
        listeners = new ListListenerHandler<ManagerListener<ELEMENT>>();
    }

    @Override
    public void addManagerListener(ManagerListener<ELEMENT> listener) {
        listeners.addListener(listener);
    }

    @Override
    public void removeManagerListener(ManagerListener<ELEMENT> listener) {
        listeners.removeListener(listener);
    }

    /**
     * The element is final so that the anonymous Notifier can capture it for every listener call.
     */
    protected void fireElementAdded(final ELEMENT element) {
        performNotificationFor(listeners,
                new Notifier<ManagerListener<ELEMENT>>() {
                    public void performNotificationFor(
                            ManagerListener<ELEMENT> listener) {
                        listener.elementAdded(element);
                    }
                });
    }

    protected void fireElementRemoved(final ELEMENT element) {
        performNotificationFor(listeners,
                new Notifier<ManagerListener<ELEMENT>>() {
                    public void performNotificationFor(
                            ManagerListener<ELEMENT> listener) {
                        listener.elementRemoved(element);
                    }
                });
    }

    protected void fireElementUpdated(final ELEMENT element) {
        performNotificationFor(listeners,
                new Notifier<ManagerListener<ELEMENT>>() {
                    public void performNotificationFor(
                            ManagerListener<ELEMENT> listener) {
                        listener.elementUpdated(element);
                    }
                });
    }

    /**
     * The default just delegates to the handler's notifyListeners; overriding this one method
     * affects all three fire methods.
     */
    protected void performNotificationFor(
            ListenerHandler<ManagerListener<ELEMENT>> currentListeners,
            Notifier<ManagerListener<ELEMENT>> notifier) {
        currentListeners.notifyListeners(notifier);
    }

}
