/*
 * Callback that a Property invokes with itself after its values change.
 */
package com.pririto.framework.properties;

public interface PropertyValueListener {

  void propertyValueChanged(Property property);

}
