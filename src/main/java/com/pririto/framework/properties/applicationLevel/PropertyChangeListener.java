package com.pririto.framework.properties.applicationLevel;

/**
 * Listener interface for receiving simple property change events.
 */
public interface PropertyChangeListener {

  /**
   * Called on the listener when one of the properties changes its value.
   *
   * @param property The property that has changed its value.
   */
  void propertyChanged(InterpretedProperty property);

}
