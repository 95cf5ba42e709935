package com.pririto.framework.input.types.generic;

import com.pririto.framework.gui.help.HelpIDAndComponentProvider;
import com.pririto.framework.input.inputs.InputFactory;
import com.pririto.framework.input.inputs.generic.Input;
import com.pririto.framework.input.validation.ValidationResult;

import java.awt.Component;

/**
 * A value bound to an input component. It carries validation, change listeners, unit text and
 * descriptive texts.
 */
public interface Value extends HelpIDAndComponentProvider {
  void addValueChangeListener(ValueChangeListener changeListener);

  void removeValueChangeListener(ValueChangeListener changeListener);

  boolean hasChangeListeners();

  boolean isRealtimeSupervised();

  void notifyValueChanged();

  void setSource(Input source);

  boolean isValidInput(String text);

  ValidationResult[] validate();

  Input getSource();

  String getRestrictionDescription();

  String getFullDescription();

  /**
   * Returns a String representation of the unit.</p>
   * <p/>
   * There is no automatism for quantities to return their unit string, it
   * depends on the implementation, if the string should reflect the actual
   * value's unit or a general unit for this value.
   * <p/>
   * Implementations should guarantee, that this method never returns null, so
   * we don't have always to check for null in traversing code.
   */
  String getUnitString();

  /**
   * Specifies if this value returns nonempty data for a call to
   * {@link #getUnitString()}.</p>
   * <p/>
   * Implementations should always return the same results for this method and
   * for '!"".equals({@link #getUnitString()})'.
   */
  boolean hasUnitString();

  // Overrides from HelpIDAndComponentProvider.

  @Override
  String getHelpContextID();

  @Override
  Component getComponent();

  String getTitle();

  String getDescription();

  Object getOriginalValue();

  String getTextualValue();

  boolean canBeEmpty();

  void setCanBeEmpty(boolean newCanEmptyState);

  void setInputText(String text);

  /**
   * Deprecated in favour of the overload that takes a factory.
   */
  @Deprecated
  Input createNaturalInput();

  /**
   * Lets the caller choose the input component through a factory.
   */
  Input createNaturalInput(InputFactory inputFactory);

  boolean isEditable();

  void setEditable(boolean editable);

  boolean hasValue();
}
