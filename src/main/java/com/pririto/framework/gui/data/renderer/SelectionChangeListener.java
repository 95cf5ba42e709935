package com.pririto.framework.gui.data.renderer;

/**
 * A listener that can be registered at a {@link BooleanRenderer} to notify
 * interested users about a change of a value on the screen.
 *
 * @param <ELEMENT> the type of the element to display in this renderer.
 */
public interface SelectionChangeListener<ELEMENT> {

  /**
   * Notifies the listener that the user has changed the value for the given
   * element at row at the given index (if row based, otherwise -1) to the value
   * newValue.
   *
   * @param newValue the new value of the information displayed to the end-user
   * @param row the row in the table, in case there is some, or -1, if no
   * @param element the element that has been changed
   */
  public void userChangedValueFor(ELEMENT element, int row,
          Boolean newValue);
}
