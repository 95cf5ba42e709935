package com.pririto.framework.gui.data.renderer;

import com.pririto.framework.gui.component.AbstractTableCellEditorRenderer;
import com.pririto.framework.gui.component.CellRendererLabel;
import com.pririto.framework.gui.component.table.TableColorProviderFactory;
import com.pririto.framework.gui.data.bindings.DataResult;
import com.pririto.framework.i18n.I18NKey;
import com.pririto.framework.i18n.model.I18NResolvableObject;
import com.pririto.framework.system.Base;

import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * An abstract renderer that can renderer a {@link DataResult} either
 * immediately or after having executed it.
 * 
 * @param <VALUE>
 *          The type of values for the data result this renderer can operate on.
 */
public abstract class AbstractAsynchronousRenderer<VALUE> extends
    AbstractTableCellEditorRenderer<JComponent, DataResult<?, VALUE>> {

  /** Id for Serialisation. Change when incompatible */
  private static final long serialVersionUID = -795365185316217091L;

  /** The text displayed while the result has not loaded yet. */
  private final I18NResolvableObject loadingText;

  /**
   * The default constructors use the "loading" key as the placeholder text.
   */
  protected AbstractAsynchronousRenderer() {
    this(new I18NKey("loading"));
  }

  protected AbstractAsynchronousRenderer(
      final I18NResolvableObject loadingText) {
    this.loadingText = loadingText;
  }

  protected AbstractAsynchronousRenderer(
      final TableColorProviderFactory<DataResult<?, VALUE>> newFactory) {
    this(new I18NKey("loading"), newFactory);
  }

  protected AbstractAsynchronousRenderer(
      final I18NResolvableObject loadingText,
      final TableColorProviderFactory<DataResult<?, VALUE>> newFactory) {
    super(newFactory);
    this.loadingText = loadingText;
  }

  @Override
  protected final JComponent getComponent(final DataResult<?, VALUE> result) {
    // A loaded result is rendered from its value. Any exception from the subclass is logged and
    // shown as a localized error label, so it never propagates out of this method.
    if (result.hasLoaded()) {
      try {
        return getComponentFor(result.getValue());
      } catch (Exception e) {
        Base.getLogger(this).error("Error while getting value", e);
        return new JLabel(new I18NKey("loading.error").getResolvedText());
      }
    } else {
      // Each call while the result is still unloaded calls execute() again and returns a new
      // placeholder label.
      result.execute();
      return new CellRendererLabel(loadingText.getResolvedText());
    }
  }

  /**
   * Called only with the value of a result that has loaded.
   */
  protected abstract JComponent getComponentFor(VALUE value);

}
