package com.pririto.framework.input.inputs;

import com.pririto.framework.input.global.GlobalInputFrameworkOptions;
import com.pririto.framework.input.i18n.Localisation;
import com.pririto.framework.input.inputs.generic.GenericInputImplementation;
import com.pririto.framework.input.inputs.layout.LayoutStrategy;
import com.pririto.framework.input.inputs.modes.InternalStateBasedInput;
import com.pririto.framework.input.types.generic.Value;
import com.pririto.framework.input.validation.ValidationResult;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A simple checkbox which represents a boolean value.
 * <br>
 * The title position can be configured.
 */
public class CheckboxInput extends JCheckBox //
    implements InternalStateBasedInput {
  private static final long serialVersionUID = -5393238982782733004L;

  private final GenericInputImplementation inputImplementation;
  private final boolean trailingTitled;

  /**
   * Creates a checkbox for the given value.<br>
   * Rendering depends on the current global setting
   * "isCheckboxTrailingTitled"
   * 
   * @param value represents the value that is changeable by the checkbox
   */
  public CheckboxInput(Value value) {
    // The global option is read once here. Later changes to it do not alter this checkbox.
    this(value, GlobalInputFrameworkOptions.isCheckboxTrailingTitled());
  }

  /**
   * Creates a checkbox for the given value.
   * 
   * @param value represents the value that is changeable by the checkbox
   * @param trailingTitled define title layout
   */
  public CheckboxInput(Value value, boolean trailingTitled) {
    // Must come first: adjustText, adjustTooltip and every delegating method use this
    // implementation.
    inputImplementation = new GenericInputImplementation(this, value, this);
    value.setSource(this);

    // Only a Boolean original value preselects the box. A null value or one of another type leaves
    // it unselected.
    if (value.getOriginalValue() != null
        && value.getOriginalValue() instanceof Boolean) {
      setSelected((Boolean) value.getOriginalValue());
    }

    adjustText();
    adjustTooltip();

    this.trailingTitled = trailingTitled;
  }

  /**
   * With a trailing title, the title is the checkbox's own text. Otherwise the text stays empty
   * and the title appears in the separate title label.
   */
  private void adjustText() {
    String text = "";
    if (isTrailingTitle()) {
      text = getTitle();
    }
    setText(text);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void setValidationResults(final ValidationResult[] validationResults) {
    // validation results are not rendered by this input
  }

  /**
   * {@inheritDoc}
   */
  public void adjustTooltip() {
    if (hasImplementation()) {
      setToolTipText(getImplementation().getDescription());
    }
  }

  private boolean hasImplementation() {
    return getImplementation() != null;
  }

  private GenericInputImplementation getImplementation() {
    return inputImplementation;
  }

  private boolean isTrailingTitle() {
    return trailingTitled;
  }

  /**
   * {@inheritDoc}
   */
  public JLabel getTitleLabel() {
    // The title is shown in exactly one place. When it trails the box, this label is created with
    // an empty title so that it is not shown twice.
    String title = "";
    if (!isTrailingTitle()) {
      title = getImplementation().getTitleText();
    }

    return getImplementation().createBoundLabel(title);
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
    // The text is recomputed every time the component is fetched, by which point trailingTitled
    // has been assigned.
    adjustText();

    return this;
  }

  /**
   * {@inheritDoc}
   */
  public void setInputText(final String text) {
    // the checkbox representation is a binary
    // there is no possibility to set the text
  }

  /**
   * {@inheritDoc}
   */
  public void setRealtimeSupervision(boolean enabled) {
    getImplementation().setRealtimeSupervision(enabled);
  }

  @Override
  public void addValueChangeSource() {
    // The implementation receives the action events that the checkbox fires when it is toggled.
    addActionListener(getImplementation());
  }

  @Override
  public void removeValueChangeSource() {
    removeActionListener(getImplementation());
  }

  @Override
  public String getActionDescription() {
    return Localisation.getLocalizedString("input.checkbox.action.description");
  }

  @Override
  public boolean canBeEdited() {
    // Editability follows only the enabled state.
    return isEnabled();
  }

  @Override
  public void refreshFromValue() {
    // nothing to refresh
  }
}
