package com.pririto.framework.gui.lifecycle;

import static com.pririto.framework.gui.lifecycle.ListenerRelationLifecycleState.AFTER_SHOW;
import static com.pririto.framework.gui.lifecycle.ListenerRelationLifecycleState.BEFORE_SHOW;
import static com.pririto.framework.gui.lifecycle.ListenerRelationLifecycleState.SHOWING;

import java.util.ArrayList;
import java.util.List;

/**
 * Generic handler for all listener relations which have a lifecycle. To use it,
 * just add instances of {@link ListenerRelation}. The state of this handler is
 * queryable e.g. for dispose actions.
 */
public class GenericListenerRelationHandler implements
    ListenerRelationHandler {
  /**
   * The lifecycleState field is changed only while this list's monitor is held.
   */
  private final List<ListenerRelation>     listenerRelations = new ArrayList<ListenerRelation>();
  /**
   * The state only moves forward, from BEFORE_SHOW to SHOWING to AFTER_SHOW, and never back.
   */
  private volatile ListenerRelationLifecycleState lifecycleState     = BEFORE_SHOW;

  /**
   * @return the current state of this handler.
   */
  public ListenerRelationLifecycleState getLifecycleState() {
		return this.lifecycleState;
	}

  /**
   * @return the current count of registered listener relations.
   */
  protected int getRelationsCount() {
    synchronized (this.listenerRelations) {
      return this.listenerRelations.size();
    }
  }

  /**
   * Adds a new {@link ListenerRelation} to handle its lifecycle.
   * 
   * @param relation
   *          to be added. If the current state is already
   *          {@value ListenerRelationLifecycleState#AFTER_SHOW} the
   *          registration will be skipped.
   */
	@Override
	public void addListenerRelation(final ListenerRelation relation) {
    // A null relation is ignored silently and not stored.
    if (null == relation) {
    	return;
    }
    synchronized (this.listenerRelations) {
      // After disconnection, new relations are dropped because nothing would ever disconnect them.
      if (AFTER_SHOW == this.lifecycleState) {
        return;
      }
      this.listenerRelations.add(relation);
      // A relation added while showing is connected immediately, so it behaves like one present at
      // connect time. Doing this under the lock means a concurrent disconnect cannot miss it.
      if (SHOWING == this.lifecycleState) {
        relation.connect();
      }
    }
	}

  /**
   * connects all registered {@link ListenerRelation}s. This method should be
   * called, before the connected component is shown for the first time.
   * 
   * @throws IllegalStateException
   *           if the handling is in the
   *           {@value ListenerRelationLifecycleState#AFTER_SHOW} lifecycle
   *           state.
   */
	public void connectListenerRelations() {
    synchronized (this.listenerRelations) {
      // Repeated calls do nothing, so no relation is connected twice.
      if (SHOWING == this.lifecycleState) {
        return;
      }
      // Only AFTER_SHOW gets here, so reconnecting after a disconnect throws.
      if (BEFORE_SHOW != this.lifecycleState) {
        throw new IllegalStateException(
            "Could not connect listener relations as lifecycle state is already "
                + this.lifecycleState);
      }
      this.lifecycleState = SHOWING;
      for (ListenerRelation relation : this.listenerRelations) {
        relation.connect();
      }
    }
	}

  /**
   * disconnects all registered {@link ListenerRelation}s. This method should be
   * called, after the connected component is disposed or before changing the
   * Object, where the handling listeners are added. In fact: Any other state of
   * the instance than {@value ListenerRelationLifecycleState#AFTER_SHOW} does
   * mean, that this handling is out of state.
   * 
   * @throws IllegalStateException
   *           if the handling is not in the
   *           {@value ListenerRelationLifecycleState#SHOWING} lifecycle state.
   */
  public void disconnectListenerRelations() {
    synchronized (this.listenerRelations) {
      // Repeated calls do nothing, so no relation is disconnected twice.
      if (AFTER_SHOW == this.lifecycleState) {
        return;
      }
      // Only BEFORE_SHOW gets here, so disconnecting before connecting throws.
      if (SHOWING != this.lifecycleState) {
        throw new IllegalStateException(
            "Could not disconnect listener relations as lifecycle state is still/already "
                + this.lifecycleState);
      }
      this.lifecycleState = AFTER_SHOW;
      for (ListenerRelation relation : this.listenerRelations) {
        relation.disconnect();
      }
    }
  }
}
