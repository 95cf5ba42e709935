package com.pririto.framework.gui.lifecycle;

/**
 * Installed {@link Component} listeners, which have to be disconnected at least
 * when the connected component is not going to be displayed anymore, should
 * implement this interface in order to be maintained by a
 * {@link GenericListenerRelationHandler}.<br>
 * Common allowed lifecycle state sequence is:
 * <ul>
 * <li>Construction.</li>
 * <li>{@link #connect()}.</li>
 * <li>Usage of the component.</li>
 * <li>{@link #disconnect()}.</li>
 * </ul>
 * Other calling situations like (just as an example)
 * <ul>
 * <li>{@link #disconnect()} before {@link #connect()}.</li>
 * <li>repeatedly {@link #connect()}. without {@link #disconnect()}</li>
 * <li>missing {@link #disconnect()}</li>
 * <li>missing {@link #connect()}</li>
 * </ul>
 * are typical sources for problems with listeners and may have no or a
 * diminished effect.
 */
public interface ListenerRelation {
  /**
   * Connects things. Represents the living connection between this instance and
   * another instance with that it communicates.
   */
  void connect();

  /**
   * Disconnects and cleans up things. Pendant for
   * {@link ListenerRelation#connect()}.
   */
  void disconnect();
}
