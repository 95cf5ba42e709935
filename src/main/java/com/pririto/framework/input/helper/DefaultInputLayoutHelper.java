package com.pririto.framework.input.helper;

import com.pririto.framework.datatypes.collections.ArrayIterable;
import com.pririto.framework.input.inputs.generic.Input;
import com.pririto.framework.input.inputs.layout.LayoutStrategy;
import com.pririto.framework.input.types.generic.Value;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

/**
 * Helper class in order to layout {@link Value} instances in panels.<br>
 * This helper uses the {@link LayoutHelper} and integrates only
 * {@link Value} instances to layout. It uses the standard inputs created by the
 * value.
 */
public final class DefaultInputLayoutHelper {

  private DefaultInputLayoutHelper() {
    // instances are not allowed
  }

  /**
   * Creates on the fly a panel in which the required values are viewable. This
   * method uses standard inputs which are returned by the {@link Value}
   * instances.
   * 
   * @param values required values
   * @return newly created panel containing all values using standard inputs
   */
  public static JPanel buildGridLayoutFor(Value... values) {
    // Wraps the varargs array. With no arguments the result is an empty grid panel.
    return buildGridLayoutFor(new ArrayIterable<Value>(values));
  }

  /**
   * Creates on the fly a panel in which the required values are viewable. This
   * method uses standard inputs which are returned by the {@link Value}
   * instances.
   * 
   * @param values required values
   * @return newly created panel containing all values using standard inputs
   */
  public static JPanel buildGridLayoutFor(Iterable<Value> values) {
    // Inputs are created first and then placed in a new GridBagLayoutPanel by a
    // StringGridBagLayoutStrategy.
    return LayoutHelper.buildGridLayoutFor(createDefaultInputsFor(values));
  }

  /**
   * For the given values the default inputs are created.
   * 
   * @param values requested values
   * @return list which contains newly created inputs for the previously
   *         generated values
   */
  public static Iterable<Input> createDefaultInputsFor(
      Iterable<Value> values) {
    // Each call creates new inputs through createNaturalInput, one per value, in iteration order.
    // Calling it twice for the same values yields two separate sets of inputs.
    List<Input> inputList = new ArrayList<Input>();
    for (Value value : values) {
      inputList.add(value.createNaturalInput());
    }
    return inputList;
  }

  /**
   * Adds the given values and their standard inputs to the panel using the
   * given layout strategy.<br>
   * Uses the given strategy.
   * 
   * @param panel target panel
   * @param layoutStrategy used layout strategy
   * @param values required values
   * @return the panel - in order to enable call-flows
   */
  public static JPanel addToPanel(JPanel panel,
      LayoutStrategy layoutStrategy, Value... values) {
    // Wraps the varargs array and delegates to the Iterable overload.
    return addToPanel(panel, layoutStrategy, new ArrayIterable<Value>(values));
  }

  /**
   * Adds the given values and their standard inputs to the panel using the
   * given layout strategy.<br>
   * Uses the given strategy.
   * 
   * @param panel target panel
   * @param layoutStrategy used layout strategy
   * @param values required values
   * @return the panel - in order to enable call-flows
   */
  public static JPanel addToPanel(JPanel panel,
      LayoutStrategy layoutStrategy, Iterable<Value> values) {
    // The inputs are created before any of them is added, and they are added in the order of
    // values. The given panel is returned unchanged as an object.
    return LayoutHelper.addToPanel(panel, layoutStrategy,
        createDefaultInputsFor(values));
  }
}
