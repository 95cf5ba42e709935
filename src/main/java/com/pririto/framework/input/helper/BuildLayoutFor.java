package com.pririto.framework.input.helper;

import com.pririto.framework.input.inputs.generic.Input;
import com.pririto.framework.input.types.generic.Value;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

/**
 * Helper to easily creates a layout for a set of values (which are in various
 * inputs viewable).
 */
public class BuildLayoutFor {
  private final Iterable<Value> values;

  /**
   * Null until withInputsFrom is called. using() calls it once per value, so it must be set first
   * unless values is empty.
   */
  private InputCreator inputFactory;

  /**
   * Creates the layout builder with the values for which the inputs are
   * created.
   * 
   * @param values source values
   */
  public BuildLayoutFor(Iterable<Value> values) {
    this.values = values;
  }

  /**
   * @param values source values
   * @return a layout builder for the given values
   */
  public static BuildLayoutFor values(Iterable<Value> values) {
    return new BuildLayoutFor(values);
  }

  /**
   * @param newInputFactory factory which transforms it in Inputs
   * @return the layout builder - for call flow
   */
  public BuildLayoutFor withInputsFrom(InputCreator newInputFactory) {
    this.inputFactory = newInputFactory;
    return this;
  }

  /**
   * Executes the builder with the given layout strategy.
   * 
   * @param strategy layout strategy
   * @return panel which contains the formatted values in their inputs
   */
  public JPanel using(LayoutSpecification strategy) {
    // Inputs are created in the iteration order of values, and that order is the order in which
    // they are added to the panel.
    List<Input> inputs = new ArrayList<Input>();
    for (Value value : values) {
      inputs.add(inputFactory.createFor(value));
    }
    return LayoutHelper.buildPanelFor(strategy, inputs);
  }
}
