package com.pririto.framework.input.inputs;

import com.pririto.framework.gui.swing.EDT;
import com.pririto.framework.input.i18n.Localisation;
import com.pririto.framework.input.inputs.generic.GenericInputImplementation;
import com.pririto.framework.input.inputs.generic.Input;
import com.pririto.framework.input.inputs.layout.LayoutStrategy;
import com.pririto.framework.input.inputs.modes.TextualBasedInput;
import com.pririto.framework.input.types.AssociationValue;
import com.pririto.framework.input.types.BooleanValue;
import com.pririto.framework.input.types.generic.Value;
import com.pririto.framework.input.validation.ValidationResult;

import java.awt.Component;
import java.util.Arrays;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.text.JTextComponent;

/**
 * A simple combobox without any frills
 */
public class ComboboxInput extends JComboBox implements Input,
    TextualBasedInput {

  private static final long serialVersionUID = -9060600539582677181L;

  private final GenericInputImplementation inputImplementation;

  /**
   * Creates a combobox for the given value. The options of the combobox are
   * NOT initialized for this constructor.
   * 
   * @param value is the base for the created combobox
   */
  public ComboboxInput(final Value value) {
    // No choices are added. The original value is still passed as the selection, but a
    // non-editable JComboBox ignores a selection that is not in its list.
    this(value, null);
  }

  /**
   * Instantiates a combo box for showing the keys of association values only.
   * <p>
   * The user may enter values into this combo box (depending on the
   * strictness of the corresponding association).
   * 
   * @param value association value
   */
  public ComboboxInput(final AssociationValue<?> value) {
    // The list shows the association's keys, and the key of the current value is preselected.
    this(value, value.getKeys(), value.getKeyOfValue());

    // Set after the delegated constructor, so the preselection above ran while the box was still
    // non-editable and is repeated here. A strict association allows only the listed keys.
    setEditable(!value.isStrict());
    if (!value.isStrict()) {
      setSelectedItem(value.getKeyOfValue());
    }
  }

  /**
   * Renders the textual representation of the boolean value in a combo box
   * input.
   * 
   * @param value boolean value
   */
  public ComboboxInput(final BooleanValue value) {
    // The boolean is shown through its textual forms, and the current textual form is selected.
    this(value, value.getMainStrings(), value.getTextualValue());
  }

  /**
   * Creates a combobox for the given value.
   * 
   * @param value the bound value to which the combobox is linked.
   * @param choices the option which are stored and listed.
   */
  public ComboboxInput(final Value value, final Object[] choices) {
    this(value, choices, value.getOriginalValue());
  }

  /**
   * Creates a combobox for the given value.
   * 
   * @param value the bound value to which the combobox is linked.
   * @param choices the option which are stored and listed.
   * @param content the content of the combobox
   */
  public ComboboxInput(final Value value, //
      final Object[] choices, final Object content) {
    inputImplementation = new GenericInputImplementation(this, value, this);
    value.setSource(this);

    // With null choices the model stays empty.
    if (choices != null) {
      for (Object element : choices) {
        addItem(element);
      }
    }

    // The selection only takes effect if content is one of the choices or the box is editable at
    // this point.
    if (content != null) {
      setSelectedItem(content);
    } else {
      setSelectedItem(null);
    }

    adjustTooltip();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void setValidationResults(final ValidationResult[] validationResults) {
    // validation results are not rendered by this input
  }

  /**
   * Runs on the event dispatch thread through EDT.perform. The items are rebuilt only for
   * association values, and other values are left unchanged.
   */
  @Override
  public void refreshFromValue() {
    // invoke in the EDT
    EDT.perform(new Runnable() {
      public void run() {
        if (inputImplementation.getBoundValue() instanceof AssociationValue) {
          // With the default model, the first key added afterwards becomes selected, so the
          // previous selection is restored afterwards. The value listener is detached meanwhile.
          Object previous = getSelectedItem();
          boolean listening = Arrays.asList(getActionListeners()).contains(getImplementation());
          removeValueChangeSource();
          removeAllItems();
          setSelectedItem(null);
          for (String key : ((AssociationValue<?>) inputImplementation
              .getBoundValue()).getKeys()) {
            addItem(key);
          }
          setSelectedItem(previous);
          if (listening) {
            addValueChangeSource();
          }
        }
      }
    });
  }

  /**
   * {@inheritDoc}
   */
  public void adjustTooltip() {
    // The field is null until the constructor body assigns it. Overridden setters called before
    // that point must not use it.
    if (getImplementation() != null) {
      setToolTipText(getImplementation().getDescription());
    }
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

  private GenericInputImplementation getImplementation() {
    return inputImplementation;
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
    return this;
  }

  @Override
  public void setInputText(final String text) {
    // The editor component is used only to move the caret after the text is set.
    Component editorComponent = getEditor().getEditorComponent();

    // setSelectedItem accepts text outside the list only while the box is editable, so editability
    // is switched on temporarily and restored afterwards. Calling super skips the tooltip refresh
    // for this brief change.
    boolean resetEditability = false;
    if (!super.isEditable()) {
      super.setEditable(true);
      resetEditability = true;
    }
    setSelectedItem(text);
    if (editorComponent instanceof JTextComponent) {
      JTextComponent textComponent = (JTextComponent) editorComponent;
      // Moves the caret to the start so that long text shows its beginning.
      textComponent.setCaretPosition(0);
    }

    if (resetEditability) {
      super.setEditable(false);
    }
  }

  /**
   * {@inheritDoc}
   */
  public void setRealtimeSupervision(boolean enabled) {
    getImplementation().setRealtimeSupervision(enabled);
  }

  @Override
  public void addValueChangeSource() {
    addActionListener(getImplementation());
  }

  @Override
  public void removeValueChangeSource() {
    removeActionListener(getImplementation());
  }

  @Override
  public String getText() {
    // Returns the selected item's toString(), or null when nothing is selected.
    if (getSelectedItem() != null) {
      return getSelectedItem().toString();
    }
    return null;
  }

  @Override
  public String getActionDescription() {
    StringBuffer result = new StringBuffer();

    result.append(Localisation.getLocalizedString(
        "input.combobox.action.description"));
    if (isEditable()) {
      result.append("/");
      result.append(Localisation.getLocalizedString(
          "input.combobox.action.description.editable"));
    }

    return result.toString();
  }

  @Override
  public boolean canBeEdited() {
    return isEnabled();
  }

  /**
   * The tooltip is refreshed after every state change so that it matches the current state.
   */
  @Override
  public void setEnabled(boolean state) {
    super.setEnabled(state);

    adjustTooltip();
  }

  @Override
  public void setEditable(boolean state) {
    super.setEditable(state);

    adjustTooltip();
  }
}
