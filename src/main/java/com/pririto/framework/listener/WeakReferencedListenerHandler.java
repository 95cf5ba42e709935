package com.pririto.framework.listener;

import com.pririto.framework.threading.ThreadLock;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 *
 * Weak references to the registered listeners are held in this {@link ListenerHandler} implementation. Weak references
 * will be cleaned up as soon as their real instances are not referenced any more.
 *
 * The advantage of this {@link ListenerHandler} implementation is that listeners don't need
 * to be deregistered from this handler explicitly.
 *
 * @param <L> the type of the managed listener instances.
 */
public class WeakReferencedListenerHandler<L> extends ListenerHandler<L> {

  private final List<WeakReference<L>> listeners;
  private final ThreadLock listenerLock;

  public WeakReferencedListenerHandler() {
    this("");
  }

  /**
   * @param denotation Used to identify this listener handler in performance and log messages.
   */
  public WeakReferencedListenerHandler(final String denotation) {
    super(denotation);
    this.listeners = new ArrayList<WeakReference<L>>();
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
      // Duplicates are kept. A listener referenced only by this handler may be collected at any
      // time and then silently stops receiving notifications.
      this.listeners.add(new WeakReference<L>(listener));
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
      final Iterator<WeakReference<L>> iterator = this.listeners.iterator();
      while (iterator.hasNext()) {
        final WeakReference<L> reference = iterator.next();
        // If the listener is already garbage collected we can also remove the reference.
        if (null == reference.get()) {
          iterator.remove();
        } else if (listener == reference.get()) {
          iterator.remove();
          break;
        }
      }
    }
  }

  /** {@inheritDoc} */
  @Override
  protected Iterable<L> getCurrentListeners() {
    synchronized (this.listenerLock) {
      // The returned list holds strong references, so these listeners cannot be collected while a
      // notification pass still uses it.
      final List<L> activeListeners = new ArrayList<L>();
      final Iterator<WeakReference<L>> iterator = this.listeners.iterator();
      // Cleanup garbage collected listeners.
      while (iterator.hasNext()) {
        final WeakReference<L> reference = iterator.next();
        final L listener = reference.get();
        if (null == listener) {
          iterator.remove();
        } else {
          activeListeners.add(listener);
        }
      }
      return activeListeners;
    }
  }


}
