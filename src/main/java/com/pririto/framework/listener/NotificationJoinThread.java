package com.pririto.framework.listener;

import com.pririto.framework.threading.Executable;

/**
 * Can be used to start some threads and wait for their completion before the actual job inside of here is
 * executed. This can be used to enable to start one thread for each listener during event notification and wait for
 * their completion before performing some work. This can be used to implement enhanced notification on distributed
 * components. To enable this way of notification the thread has to be started ({@link NotificationJoinThread#startExecution()}).
 *
 */
public abstract class NotificationJoinThread extends Executable {

  /** Threads to wait for completion of their execution. */
  private final Iterable<Executable> executables;

  /**
   * @param denotation Helps to identify this thread in the logs and performance hints.
   * @param executablesToJoin list of executables to join.
   */
  public NotificationJoinThread(final String denotation, final Iterable<Executable> executablesToJoin) {
    super("NotificationEndJoin for " + denotation);
    this.executables = executablesToJoin;
  }

  /** {@inheritDoc} */
  @Override
  final protected void execute() throws Exception {
    // Order matters: all executables are started first, then joined, and only afterwards does the
    // follow-up run. The iterable is walked twice and then handed on, so it must be re-iterable.
    startNotification();
    waitForNotificationCompletion();
    performAfterCompletionOn(this.executables);
  }

  /**
   * Starts the notification of the listeners. (Starts the executions of all executables).
   */
  final protected void startNotification() {
    for (final Executable executable : this.executables) {
      executable.startExecution();
    }
  }

  /**
   * The actual job to be performed after all notifications have been completed.
   * @param executablesToJoin
   */
  abstract protected void performAfterCompletionOn(final Iterable<Executable> executablesToJoin);

  /**
   * Waits for the completion of the listener threads..
   */
  final protected void waitForNotificationCompletion() {
    for (final Executable executable : this.executables) {
      try {
        executable.getThread().join();
      } catch (final InterruptedException e) {
        // The interrupt flag is restored, so each later join() throws at once. In that case the
        // follow-up can run before all listener threads have ended.
        Thread.currentThread().interrupt();
        getLogger().warn("Joined thread was interrupted.", e);
      }
    }
  }


}
