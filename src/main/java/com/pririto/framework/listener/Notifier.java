package com.pririto.framework.listener;

/**
 * Used by the {@link ListenerHandler#notifyListeners(Notifier)} and other
 * notification methods to execute listener notifications.
 */
public interface Notifier<L> {

  /**
   * Performs the notification on the given listener instance.
   * 
   * @param listener
   *            the listener instance to perform the notification on.
   */
  void performNotificationFor(final L listener) throws Exception;
}
