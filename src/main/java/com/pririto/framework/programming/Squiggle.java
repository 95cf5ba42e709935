package com.pririto.framework.programming;

/**
 * Identity functions that only add a little grammar to method calls:
 * with() and at() return their argument unchanged.
 */
public final class Squiggle {
  
  /**
   * Private so the class stays a holder of static helpers only.
   */
  private Squiggle() {}

  public static <T> T with(T instance) {
    return instance;
  }

  public static <T> T at(T t) {
    return t;
  }

}
