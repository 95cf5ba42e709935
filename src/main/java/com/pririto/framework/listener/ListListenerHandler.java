package com.pririto.framework.listener;

import com.pririto.framework.datatypes.collections.ArrayIterable;
import com.pririto.framework.threading.ThreadLock;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * This is a thread-safe implementation of a {@link ListenerHandler} with strong referenced
 * listeners instances.
 *
 * @param <L> the type of the managed listener instances.
 */
public class ListListenerHandler<L> extends ListenerHandler<L> {

    private final List<L> listeners;
    private final ThreadLock listenerLock;

    public ListListenerHandler() {
        this("");
    }

    /**
     * @param denotation Used to identify this listener handler in performance and log messages.
     */
    public ListListenerHandler(final String denotation) {
        super(denotation);
        this.listeners = new ArrayList<L>();
        this.listenerLock = new ThreadLock();
    }

    /** {@inheritDoc} */
    @Override
    public void addListener(final L listener) {
        if (null == listener) {
            warnAboutNullParameters("register");
            return;
        }
        synchronized (this.listenerLock) {
            // Duplicates are kept, so a listener added twice is notified twice. remove() takes out
            // only the first equal entry.
            this.listeners.add(listener);
        }
    }

    /** {@inheritDoc} */
    @Override
    public void removeListener(final L listener) {
        if (null == listener) {
            warnAboutNullParameters("deregister");
            return;
        }
        synchronized (this.listenerLock) {
            this.listeners.remove(listener);
        }
    }



    /** {@inheritDoc} */
    @Override
    @SuppressWarnings("unchecked")
    protected Iterable<L> getCurrentListeners() {
        synchronized (this.listenerLock) {
            // Returns a copy taken under the lock, so notifications run outside it. Listeners
            // added or removed during a pass do not change that pass.
            return new ArrayIterable<L>((L[]) this.listeners.toArray());
        }
    }


}
