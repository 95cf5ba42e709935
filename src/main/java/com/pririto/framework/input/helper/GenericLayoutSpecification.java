package com.pririto.framework.input.helper;

import com.pririto.framework.input.inputs.layout.LayoutStrategy;

import java.awt.LayoutManager;

/**
 * Helper to define the layout dependent on a layout and a strategy.
 * 
 */
public class GenericLayoutSpecification implements LayoutSpecification {

  /**
   * Holds one strategy and one manager instance. Every panel built from this specification
   * receives the same LayoutManager object.
   */
  private final LayoutStrategy strategy;
  private final LayoutManager manager;

  /**
   * Initializes the page layout.
   * 
   * @param strategy used strategy
   * @param manager used manager
   */
  public GenericLayoutSpecification(LayoutStrategy strategy,
      LayoutManager manager) {
    this.strategy = strategy;
    this.manager = manager;
  }

  public LayoutManager getLayoutManager() {
    return manager;
  }

  public LayoutStrategy getStrategy() {
    return strategy;
  }
}
