package com.pririto.framework.input.helper;

import com.pririto.framework.datatypes.collections.ArrayIterable;
import com.pririto.framework.input.inputs.generic.Input;
import com.pririto.framework.input.inputs.layout.LayoutStrategy;
import com.pririto.framework.input.inputs.layout.StringGridBagLayoutStrategy;
import com.pririto.framework.layout.GridBagLayoutPanel;

import javax.swing.JPanel;

/**
 * Helper class to easily layout inputs in the standard {@link GridBagLayout}.
 * <br>
 * <h2>Layout specifications:</h2>
 * <p>
 * In some cases it could be necessary to layout components in different
 * layouts. For this purpose one has to define a layout specification first. A
 * specification contains a {@link LayoutStrategy} and a lay out definition
 * itself. Both informations are required in order to layout input elements.
 */
public final class LayoutHelper {

  private LayoutHelper() {
    // no instances allowed
  }

  /**
   * Creates a default layout panel in which the given inputs are rendered.
   * <br>
   * This method uses the standard layout (currently {@link GridBagLayout}).
   * 
   * @param inputs defines the content of the panel
   * @return newly created panel in which the given inputs are rendered
   */
  public static JPanel buildGridLayoutFor(Iterable<Input> inputs) {
    // Each call creates its own panel and its own strategy instance, so two grids built here share
    // neither.
    return addToPanel(new GridBagLayoutPanel(), //
        new StringGridBagLayoutStrategy(), //
        inputs);
  }

  /**
   * Creates a default layout panel in which the given inputs are rendered.
   * <br>
   * This method uses the standard layout (currently {@link GridBagLayout}).
   * 
   * @param inputs defines the content of the panel
   * @return newly created panel in which the given inputs are rendered
   */
  public static JPanel buildGridLayoutFor(Input... inputs) {
    // Wraps the varargs array and delegates to the Iterable overload.
    return buildGridLayoutFor(new ArrayIterable<Input>(inputs));
  }

  /**
   * Creates a panel in which the given inputs are rendered. <br>
   * This method uses the built-in layout specifications.
   * 
   * @param layoutSpecification layout specification (containing also the
   *            needed strategy)
   * @param inputs inputs that are rendered in the panel
   * @return newly created panel in which the given inputs are rendered
   */
  public static JPanel buildPanelFor(
      LayoutSpecification layoutSpecification, Iterable<Input> inputs) {
    // The panel is given the specification's LayoutManager instance. Building several panels from
    // one specification therefore shares that manager object.
    JPanel result = new JPanel(layoutSpecification.getLayoutManager());
    return addToPanel(result, layoutSpecification.getStrategy(), inputs);
  }

  /**
   * Creates a panel in which the given inputs are rendered. <br>
   * This method uses the built-in layout specifications.
   * 
   * @param layoutSpecification layout specification (containing also the
   *            needed strategy)
   * @param inputs inputs that are rendered in the panel
   * @return newly created panel in which the given inputs are rendered
   */
  public static JPanel buildPanelFor(
      LayoutSpecification layoutSpecification, Input... inputs) {
    // Same as the Iterable overload.
    JPanel result = new JPanel(layoutSpecification.getLayoutManager());
    return addToPanel(result, layoutSpecification.getStrategy(), inputs);
  }

  /**
   * Adds the given inputs to a panel. The collection describes the order of
   * all given inputs.
   * 
   * @param panel panel building target
   * @param layoutStrategy layout strategy in order to add inputs to the
   *            panel
   * @param inputs inputs that should be added
   * @return target panel
   */
  public static JPanel addToPanel(JPanel panel,
      LayoutStrategy layoutStrategy, Input... inputs) {
    // Wraps the varargs array. No inputs leaves the panel untouched.
    return addToPanel(panel, layoutStrategy, new ArrayIterable<Input>(inputs));
  }

  /**
   * Adds the given inputs to a panel. The collection describes the order of
   * all given inputs.
   * 
   * @param panel panel building target
   * @param layoutStrategy layout strategy in order to add inputs to the
   *            panel
   * @param inputs inputs that should be added
   * @return target panel
   */
  public static JPanel addToPanel(JPanel panel,
      LayoutStrategy layoutStrategy, Iterable<Input> inputs) {
    // Each input adds its own components through the strategy, and the iteration order decides the
    // placement order.
    for (Input input : inputs) {
      input.addToPanel(panel, layoutStrategy);
    }
    // Returns the panel that was passed in, so calls can be chained.
    return panel;
  }
}
