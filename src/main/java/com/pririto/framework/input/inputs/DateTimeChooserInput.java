package com.pririto.framework.input.inputs;

import com.pririto.framework.input.inputs.generic.BoundAwareInput;
import com.pririto.framework.input.inputs.generic.GenericInputImplementation;
import com.pririto.framework.input.inputs.generic.Input;
import com.pririto.framework.input.inputs.layout.LayoutStrategy;
import com.pririto.framework.input.inputs.modes.TextualBasedInput;
import com.pririto.framework.input.types.DateValue;
import com.pririto.framework.input.types.generic.Value;
import com.pririto.framework.input.validation.ValidationResult;
import com.pririto.framework.text.Text;

import java.awt.Dimension;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.text.DateFormatter;

import org.jdesktop.swingx.JXDatePicker;

/**
 * A DateValue represents a concrete {@link Date} value which can be changed by
 * this chooser, also time-based.
 */
public class DateTimeChooserInput extends JXDatePicker //
    implements Input, TextualBasedInput, BoundAwareInput {
  private static final long serialVersionUID = 7418897817918867227L;

  /**
   * The same pattern also serves as the time field's tooltip: 24-hour hours and minutes, such as
   * "14:05".
   */
  private static final String TIME_FORMAT = "HH:mm";

  private final JFormattedTextField timeField;

  private final GenericInputImplementation inputImplementation;
  private final JPanel inputComponent;

  /**
   * Creates a date chooser based on the given date value.
   * 
   * @param value bound date value
   */
  public DateTimeChooserInput(final DateValue value) {
    inputImplementation = new GenericInputImplementation(this, value, this);

    timeField = new JFormattedTextField(new DateFormatter(new SimpleDateFormat(
        TIME_FORMAT)));

    timeField.setToolTipText(TIME_FORMAT);

    // adjusting the preferred size of the text field to get a moderate length
    // this prevents the combination of date and time fields to occupy the
    // whole available width
    timeField.setPreferredSize(new Dimension(50, timeField
        .getPreferredSize().height));

    timeField.setMinimumSize(timeField.getPreferredSize());
    timeField.setMaximumSize(timeField.getPreferredSize());

    // Captured before the fields are filled. If the value has no date and may be empty, both
    // fields are reset at the end of the constructor.
    boolean needsClearance = !value.hasValue() && value.canBeEmpty();

    // adjust to the given date
    setDate(value.getValue());

    // The date part is day, month and four-digit year, separated by dots.
    setFormats(new String[] {
      "dd.MM.yyyy"
    });

    // The date and the time are both taken from the same Date object. The time field shows only
    // its HH:mm part.
    timeField.setValue(value.getValue());

    value.setSource(this);

    adjustTooltip();

    // setInputText ignores its argument and reloads both fields from the bound value's stored
    // date.
    if (needsClearance) {
      // declared empty, final removal
      setInputText("");
    }

    // getInputComponent returns this wrapper, so layouts always place the picker and the time
    // field side by side on one line.
    inputComponent = new JPanel();
    inputComponent.setLayout(new BoxLayout(inputComponent,
        BoxLayout.LINE_AXIS));
    // Keeps the picker from shrinking below its preferred size inside the BoxLayout.
    setMinimumSize(getPreferredSize());
    inputComponent.add(this);
    inputComponent.add(timeField);

    // PERSIST keeps the typed text when focus is lost even if it does not parse as HH:mm, so
    // getText still sees what the user typed.
    timeField.setFocusLostBehavior(JFormattedTextField.PERSIST);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void setValidationResults(final ValidationResult[] validationResults) {
    // validation results are not rendered by this input
  }

  private GenericInputImplementation getImplementation() {
    return inputImplementation;
  }

  /**
   * {@inheritDoc}
   */
  public void adjustTooltip() {

  }

  /**
   * {@inheritDoc}
   */
  public void adjustBounds() {
    adjustTooltip();
  }

  /**
   * {@inheritDoc}
   */
  public JLabel getTitleLabel() {
    return getImplementation().createDefaultTitleLabel();
  }

  /**
   * {@inheritDoc}
   */
  public String getTitle() {
    return getImplementation().getTitle();
  }

  /**
   * {@inheritDoc}
   */
  public String getUnit() {
    return getImplementation().getUnitDenotation();
  }

  /**
   * {@inheritDoc}
   */
  public JLabel getUnitLabel() {
    return getImplementation().getUnitLabel();
  }

  /**
   * {@inheritDoc}
   */
  public ValidationResult[] validateInput() {
    return getImplementation().validateInput();
  }

  /**
   * {@inheritDoc}
   */
  public Value getBoundValue() {
    return getImplementation().getBoundValue();
  }

  @Override
  public String getText() {
    String dateText = getDateText();
    String timeText = getTimeText();

    // When both parts are empty, the result is "" rather than a lone space.
    if (Text.isEmpty(dateText) && Text.isEmpty(timeText)) {
      // return empty string instead of default date
      return "";
    }

    // Only both parts being empty is special-cased. An empty date with time "08:30" gives "
    // 08:30".
    return dateText + " " + timeText;
  }

  /**
   * @return the current time as string.
   */
  protected String getTimeText() {
    String result = timeField.getText();
    // A blank time becomes midnight only when the value may not be empty. For example, a date with
    // a blank time is returned as "<date> 00:00".
    if (Text.isEmpty(result) && !getBoundValue().canBeEmpty()) {
      return "00:00";
    }

    return result;
  }

  /**
   * @return the date as string.
   */
  protected String getDateText() {
    return getEditor().getText();
  }

  /**
   * {@inheritDoc}
   */
  public void addToPanel(final JPanel panel, //
      final LayoutStrategy layoutStrategy) {
    getImplementation().addToPanel(panel, layoutStrategy);
  }

  /**
   * {@inheritDoc}
   */
  public JComponent getInputComponent() {
    return inputComponent;
  }

  /**
   * @param text the text which should be shown by the input element
   */
  public void setInputText(final String text) {
    // This cast relies on the constructor, which only accepts a DateValue.
    DateValue boundValue = (DateValue) getImplementation()
        .getBoundValue();

    if (null == boundValue) {
      // there is no bound value - return
      return;
    }
    // The text argument is unused; the picker and the time field are both set from the stored
    // date.
    Date newDate = boundValue.getStoredValue();
    timeField.setValue(newDate);
    setDate(newDate);
  }

  /**
   * Sets the input text from the given value.
   * 
   * @param text source text
   */
  protected void setInputTextFromGiven(final String text) {
    getEditor().setText(text);
  }

  /**
   * {@inheritDoc}
   */
  public void setRealtimeSupervision(boolean enabled) {
    getImplementation().setRealtimeSupervision(enabled);
  }

  @Override
  public void addValueChangeSource() {
    // value changes are not tracked by this input
  }

  @Override
  public void removeValueChangeSource() {
    // value changes are not tracked by this input
  }

  @Override
  public String getActionDescription() {
    return null;
  }

  @Override
  public boolean canBeEdited() {
    return isEnabled();
  }

  @Override
  public void setEnabled(final boolean state) {
    super.setEnabled(state);

    adjustTooltip();
  }

  public void setEditable(boolean state) {
    adjustTooltip();
  }

  @Override
  public void refreshFromValue() {
    // there is no need to update the inputs
  }

  /**
   * @return the timeField of this chooser, not <code>null</code>
   */
  protected JFormattedTextField getTimeField() {
    return timeField;
  }
}
