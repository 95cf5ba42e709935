package com.pririto.framework.gui.data.renderer;

import com.pririto.framework.i18n.I18NKey;
import com.pririto.framework.system.Base;

import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * A small class that uses a type converter to convert the source object to a
 * target object. the target object in turn will be delegated to a renderer to
 * produce the resulting component.
 * 
 * 
 * @param <SOURCETYPE>
 *            Type that comes from the database.
 * @param <TARGETTYPE>
 *            Type that is needed to be shown in the UI.
 */
public class ConvertingValueRenderer<SOURCETYPE, TARGETTYPE> extends
    AbstractAsynchronousRenderer<SOURCETYPE> {

  /** Id for Serialisation. Change when incompatible */
  private static final long serialVersionUID = 3119787913019346017L;

  private final Converter<SOURCETYPE, TARGETTYPE> converter;
  private final AbstractAsynchronousRenderer<TARGETTYPE> innerRenderer;

  /**
   * Creates a new ConvertingValueRenderer.
   * 
   * @param converter
   *            converter that converts from SOURCETYPE to TARGETTYPE
   * @param innerRenderer
   *            the renderer that produces the component for the converted value
   */
  public ConvertingValueRenderer(
      Converter<SOURCETYPE, TARGETTYPE> converter,
      AbstractAsynchronousRenderer<TARGETTYPE> innerRenderer) {
    // Uses the default "loading" placeholder. Only getComponentFor of the inner renderer is used,
    // not its loading text or color factory.
    super();
    this.converter = converter;
    this.innerRenderer = innerRenderer;
  }

  @Override
  protected JComponent getComponentFor(SOURCETYPE value) {
    // Conversion and inner rendering share one try block. A failure in either is logged together
    // with the source value and shown as the localized error label.
    try {
      return innerRenderer.getComponentFor(converter.convert(value));
    } // NOCS
    catch (Exception e) {
      Base.getLogger(this).error("Error while converting value: " + value,
          e);
      return new JLabel(new I18NKey("loading.error").getResolvedText());
    }
  }

}
