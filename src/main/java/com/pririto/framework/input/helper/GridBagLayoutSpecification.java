package com.pririto.framework.input.helper;

import com.pririto.framework.input.inputs.layout.StringGridBagLayoutStrategy;
import com.pririto.framework.layout.StringGridBagLayout;

/**
 * Helper for creating a GridBag layout.
 */
public class GridBagLayoutSpecification extends GenericLayoutSpecification {
  /**
   * Initializes the layout specification
   */
  public GridBagLayoutSpecification() {
    // Pairs a StringGridBagLayout with its matching string strategy. Each specification gets its
    // own new pair.
    super(new StringGridBagLayoutStrategy(), new StringGridBagLayout());
  }

}
