package com.pririto.framework.gui.data.renderer;

import com.pririto.framework.gui.component.CellRendererLabel;
import com.pririto.framework.gui.component.table.TableColorProviderFactory;
import com.pririto.framework.gui.data.bindings.DataResult;
import com.pririto.framework.i18n.EmptyI18NText;
import com.pririto.framework.i18n.model.I18NResolvableObject;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * A renderer that renders (read: uses) a {@link DateTimeFormatter} to display a
 * formatted {@link DateTime}.
 */
public class DateTimeRenderer extends AbstractAsynchronousRenderer<DateTime> {

  /** Id for Serialisation. Change when incompatible */
  private static final long serialVersionUID = -8349441413304768164L;

  /**
   * Transient, so it is not written when the renderer is serialized.
   */
  private final transient DateTimeFormatter formatter;

  /**
   * Applied to every label created afterwards. Labels that already exist keep the alignment they
   * were given.
   */
  private int alignment;

  /**
   * Shown for null values and for values not strictly after the epoch.
   */
  private final I18NResolvableObject invalidValueText;

  /**
   * Creates a date time renderer with the default format as such: 'dd.MM.yyyy
   * HH:mm'.
   */
  public DateTimeRenderer() {
    // The default pattern has a two-digit day and month, a four-digit year and 24-hour time. The
    // invalid-value text is empty by default.
    this(createDefaultFormatter(), new EmptyI18NText());
  }

  public DateTimeRenderer(
      TableColorProviderFactory<DataResult<?, DateTime>> factory) {
    this(factory, new EmptyI18NText());
  }

  public DateTimeRenderer(
      TableColorProviderFactory<DataResult<?, DateTime>> factory,
      I18NResolvableObject invalidValueText) {
    this(createDefaultFormatter(), invalidValueText, factory);
  }

  /**
   * Creates a date format renderer with the supplied formatter. For details
   * about the supported formats, check out the JavaDoc of
   * {@link DateTimeFormatter}.
   * 
   * @param formatter
   *          the formatter to use to convert DateTime objects.
   */
  public DateTimeRenderer(DateTimeFormatter formatter,
      I18NResolvableObject invalidValueText) {
    // Creates a fresh default color provider factory for this renderer.
    this(formatter, invalidValueText,
        new TableColorProviderFactory<DataResult<?, DateTime>>());
  }

  /**
   * Creates a date format renderer with the supplied formatter. For details
   * about the supported formats, check out the JavaDoc of
   * {@link DateTimeFormatter}.
   * 
   * @param formatter
   *          the formatter to use to convert DateTime objects.
   */
  public DateTimeRenderer(DateTimeFormatter formatter,
      I18NResolvableObject invalidValueText,
      TableColorProviderFactory<DataResult<?, DateTime>> factory) {
    // The superclass uses its default "loading" text as the placeholder.
    super(factory);
    this.formatter = formatter;
    this.invalidValueText = invalidValueText;
    alignment = SwingConstants.LEADING;
  }

  /**
   * Creates a default formatter that displays date time with the following
   * format 'dd.MM.yyyy HH:mm'.
   * 
   * @return the default formatter to fall back to.
   */
  protected static DateTimeFormatter createDefaultFormatter() {
    return DateTimeFormat.forPattern("dd.MM.yyyy HH:mm");
  }

  /**
   * Sets the text alignment for this label.
   * The default alignment is {@link SwingConstants#LEADING}.
   * 
   * @param textAlignment the new alignment of this label
   * 
   * @see javax.swing.JLabel#setHorizontalAlignment(int)
   */
  public void setTextAlignment(int textAlignment) {
    this.alignment = textAlignment;
  }

  @Override
  protected JComponent getComponentFor(DateTime dateTime) {
    JLabel label = new CellRendererLabel(getTextValueFor(dateTime));

    label.setHorizontalAlignment(alignment);

    return label;
  }

  /**
   * Returns the string value that is rendered in the component.
   * 
   * @param dateTime
   *          the date time to convert
   * @return a string that can be displayed
   */
  protected String getTextValueFor(DateTime dateTime) {
    // Invalid values never reach getTextForValid, so overrides of that method may assume a
    // non-null value after the epoch.
    if (!isValidValue(dateTime)) {
      return invalidValueText.getResolvedText();
    }
    return getTextForValid(dateTime);
  }

  /**
   * This method is called when the value has been validated as valid.
   * <p>
   * The default implementation formats the date time with the formatter given
   * in the constructor.
   * 
   * @param dateTime
   *          a valid value
   * @return the formatted string
   */
  protected String getTextForValid(DateTime dateTime) {
    return formatter.print(dateTime);
  }

  /**
   * Checks for validation of the shown date time object.
   * <p>
   * Subclasses may override this to do additional checks
   * 
   * @param dateTime
   *          the date time to check
   * @return true if it is a valid one
   */
  protected boolean isValidValue(DateTime dateTime) {
    // Requires a value strictly after instant 0 ms. For example, a zero timestamp or any earlier
    // time shows invalidValueText.
    return null != dateTime && dateTime.isAfter(0L);
  }
}
