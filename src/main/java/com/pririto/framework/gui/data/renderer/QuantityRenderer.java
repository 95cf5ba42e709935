/*
 * Renders an amount as a label showing its number in one fixed unit followed by that unit's
 * symbol. The unit, number format and failure text are fixed at construction, and getComponentFor
 * builds the label text through getStringFor, which takes the number from getFormattedValue.
 */
package com.pririto.framework.gui.data.renderer;

import com.pririto.framework.gui.component.CellRendererLabel;
import com.pririto.framework.i18n.EmptyI18NText;
import com.pririto.framework.i18n.model.I18NResolvableObject;

import java.text.DecimalFormat;

import javax.measure.quantity.Quantity;
import javax.measure.unit.Unit;
import javax.swing.JComponent;

import org.jscience.physics.amount.Amount;

/**
 * A renderer that displays {@link Amount}s of a quantity by using an enclosing
 * java.text.DecimalFormat to display the value.
 * 
 * @param <QUANTITY>
 *          the type of quantities this class can display
 */
public class QuantityRenderer<QUANTITY extends Quantity> extends
    AbstractAsynchronousRenderer<Amount<QUANTITY>> {

  /** Id for Serialisation. Change when incompatible */
  private static final long serialVersionUID = 3199008865274490863L;

  private final Unit<QUANTITY> unit;

  private final I18NResolvableObject failureText;

  private final DecimalFormat format;

  /**
   * Uses a DecimalFormat with the default locale's pattern and an EmptyI18NText as the failure
   * text.
   */
  public QuantityRenderer(Unit<QUANTITY> unit) {
    this(unit, new DecimalFormat());
  }

  public QuantityRenderer(Unit<QUANTITY> unit, DecimalFormat format) {
    this(unit, format, new EmptyI18NText());
  }

  public QuantityRenderer(Unit<QUANTITY> unit, DecimalFormat format,
      I18NResolvableObject failureText) {
    this.unit = unit;
    this.format = format;
    this.failureText = failureText;
  }

  @Override
  protected JComponent getComponentFor(Amount<QUANTITY> value) {

    return new CellRendererLabel(getStringFor(value));
  }

  /**
   * A null amount yields the failure text instead of a number and unit; otherwise the text is the
   * formatted number, one space and the unit, e.g. 1500 m with unit km and pattern "0.#" gives
   * "1.5 km".
   */
  private String getStringFor(Amount<QUANTITY> value) {
    if (null == value) {
      return failureText.getResolvedText();
    }

    StringBuilder result = new StringBuilder();

    result.append(getFormattedValue(value));
    result.append(" ");
    result.append(unit.toString());

    return result.toString();
  }

  /**
   * Converts the amount into this renderer's unit before formatting, so the number matches the
   * unit symbol appended after it.
   */
  private String getFormattedValue(Amount<QUANTITY> value) {
    return format.format(value.doubleValue(unit));
  }

}
