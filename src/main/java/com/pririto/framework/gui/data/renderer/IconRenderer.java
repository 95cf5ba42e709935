package com.pririto.framework.gui.data.renderer;

import com.pririto.framework.gui.component.CellRendererLabel;
import com.pririto.framework.gui.component.table.TableColorProviderFactory;
import com.pririto.framework.gui.data.bindings.DataResult;

import javax.swing.Icon;
import javax.swing.JComponent;

/**
 * A simple renderer for data bindings that display {@link Icon}s.
 */
public class IconRenderer extends AbstractAsynchronousRenderer<Icon> {

  /** Id for Serialisation. Change when incompatible */
  private static final long serialVersionUID = -7652334549994688895L;

  /**
   * Uses the default "loading" placeholder.
   */
  public IconRenderer() {
    super();
  }

  public IconRenderer(
      TableColorProviderFactory<DataResult<?, Icon>> factory) {
    super(factory);
  }

  @Override
  protected JComponent getComponentFor(Icon value) {
    // The icon is passed straight to the label, and no text is set here.
    return new CellRendererLabel(value);
  }
}
