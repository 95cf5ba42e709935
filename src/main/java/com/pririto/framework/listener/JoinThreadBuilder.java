package com.pririto.framework.listener;

import com.pririto.framework.threading.Executable;

/**
 * The returned thread is idle. No executable is started until startExecution() is called on it.
 */
public interface JoinThreadBuilder {

  /**
   *
   * @param  executablesToJoin the {@link Executable} threads which should be "joined". No duplicates are allowed in
   *                           the collection {@link Executable#equals(Object)}}.
   *
   * @return {@link NotificationJoinThread} instance which has to be started ( {@link NotificationJoinThread#startExecution()}).
   */
  NotificationJoinThread createJoinThreadFor(final Iterable<Executable> executablesToJoin);
}
