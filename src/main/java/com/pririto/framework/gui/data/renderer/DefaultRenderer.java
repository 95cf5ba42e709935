package com.pririto.framework.gui.data.renderer;

import com.pririto.framework.gui.component.CellRendererLabel;
import com.pririto.framework.gui.component.table.TableColorProviderFactory;
import com.pririto.framework.gui.data.bindings.DataResult;
import com.pririto.framework.i18n.I18NKey;

import javax.swing.JComponent;

/**
 * A renderer that simply renders the object using it's {@link String#valueOf}
 * method.
 * 
 * @param <V>
 *          the type of values to render
 */
public class DefaultRenderer<V> extends AbstractAsynchronousRenderer<V> {

  /** Id for Serialisation. Change when incompatible */
  private static final long serialVersionUID = -3697345702839589774L;

  /**
   * Creates a default renderer that will render objects by using
   * {@link String#valueOf}.
   * 
   */
  public DefaultRenderer() {
    // Passes I18NKey() with no key as the loading text, instead of the "loading" default.
    super(new I18NKey());
  }

  public DefaultRenderer(
      TableColorProviderFactory<DataResult<?, V>> factory) {
    super(new I18NKey(), factory);
  }

  @Override
  protected JComponent getComponentFor(V value) {
    // String.valueOf renders a null value as the text "null" rather than failing.
    return new CellRendererLabel(String.valueOf(value));
  }

}
