package com.pririto.framework.input.helper;

import com.pririto.framework.input.inputs.layout.LayoutStrategy;

import java.awt.LayoutManager;

/**
 * Specification for all used layout rules.
 * 
 */
public interface LayoutSpecification {
  /**
   * @return layout strategy which is used in order to add all elements of the
   *         layout to the panel
   */
  LayoutStrategy getStrategy();

  /**
   * @return layout manager in order to layout elements
   */
  LayoutManager getLayoutManager();
}
