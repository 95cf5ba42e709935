/*
 * A Value that also reports whether it has a lower bound and an upper bound.
 */
package com.pririto.framework.input.types.generic;

public interface NumericValue extends Value {
  boolean hasLowerBound();

  boolean hasUpperBound();
}
