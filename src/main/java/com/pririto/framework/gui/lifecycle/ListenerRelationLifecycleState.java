package com.pririto.framework.gui.lifecycle;

/**
 * Common lifecycle state for Listener Relations. It represents the possible
 * states of instances implementing the {@link ListenerRelation} interface.
 * 
 */
public enum ListenerRelationLifecycleState {
  /**
   * State before the connection of listeners. It's the time, where the handler
   * was constructed and is connecting now.
   */
  BEFORE_SHOW,
  /**
   * State while displaying. It's the time, where the handler was connecting and
   * is disconnecting now.
   */
  SHOWING,
  /**
   * State after the disconnection. It's the time, where the handler was
   * disconnecting and will be not able to reconnect ever.
   */
  AFTER_SHOW
}
