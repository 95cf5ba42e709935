/*
 * Maps an object to the string key that Associations.createFor stores it under.
 */
package com.pririto.framework.input.types.generic;

public interface KeyProvider<X> {
  String getKeyFor(X object);
}
