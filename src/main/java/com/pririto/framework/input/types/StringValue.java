/*
 * Text value that reads from its bound input when one exists, and otherwise from the original
 * value given at construction or set later. A null-aware flag, off by default, turns null into an
 * empty string both when reading and when writing. Validation always starts with a valid result
 * and then adds one result from each registered string aspect, in the order the aspects were
 * added.
 */
package com.pririto.framework.input.types;

import com.pririto.framework.input.i18n.Localisation;
import com.pririto.framework.input.inputs.InputFactory;
import com.pririto.framework.input.inputs.TextfieldInput;
import com.pririto.framework.input.inputs.generic.Input;
import com.pririto.framework.input.types.generic.ValueBase;
import com.pririto.framework.input.types.i18n.EmptyValueInformation;
import com.pririto.framework.input.types.i18n.ValueInformation;
import com.pririto.framework.input.types.validation.StringValidationAspect;
import com.pririto.framework.input.validation.IgnoredInputResult;
import com.pririto.framework.input.validation.ValidInputResult;
import com.pririto.framework.input.validation.ValidationResult;

import java.util.ArrayList;
import java.util.List;

public class StringValue extends ValueBase {
  /**
   * Guarded by synchronizing on the list; null aspects are never added and never removed.
   */
  private final List<StringValidationAspect> validationAspects;
  private boolean isNullAware;

  public StringValue() {
    this(new EmptyValueInformation());
  }

  public StringValue(final ValueInformation valueInfo) {
    this(valueInfo, "");
  }

  public StringValue(final ValueInformation valueInfo, final String originalValue) {
    super(valueInfo, originalValue);
    isNullAware = false;
    validationAspects = new ArrayList<StringValidationAspect>();
  }

  public void addStringValidationAspect(final StringValidationAspect aspect) {
    if (null != aspect) {
      synchronized (validationAspects) {
        validationAspects.add(aspect);
      }
    }
  }

  public void removeStringValidationAspect(final StringValidationAspect aspect) {
    if (null != aspect) {
      synchronized (validationAspects) {
        validationAspects.remove(aspect);
      }
    }
  }

  @Override
  protected ValidationResult[] internalValidation() {
    // Without a source, validation returns a single ignored result and no aspect runs.
    if (getSource() == null) {
      // if there is no source, the input was never initialized...
      return asArray(new IgnoredInputResult(getSource()));
    }

    return validateByAspects();
  }

  private ValidationResult[] validateByAspects() {
    final List<ValidationResult> resultList = new ArrayList<ValidationResult>();
    resultList.add(new ValidInputResult(getSource()));

    final List<StringValidationAspect> aspects;
    synchronized (validationAspects) {
      // The aspects are copied under the lock so they run unlocked, and a concurrent add or remove
      // cannot disturb the loop.
      aspects = new ArrayList<StringValidationAspect>(validationAspects);
    }
    for (final StringValidationAspect aspect : aspects) {
      // getValue is called once per aspect, so each aspect reads the source text afresh.
      resultList.add(aspect.validate(getValue(), getSource()));
    }
    // For example, two aspects give three results, with the leading valid result first.
    return resultList.toArray(new ValidationResult[resultList.size()]);
  }

  /**
   * If isNullAware() is false, this method returns null, if the input field
   * was not initialized with a value.
   * <p/>
   * If isNullAware() is true, this method returns '""'.
   *
   * @return The string displayed by the input or null.
   */
  public String getValue() {
    // A bound source always takes precedence over the original value, even when its text is null;
    // null is then mapped by null-awareness.
    if (hasSource()) {
      return ensureNullAwareness(getSource().getText());
    } else if (null == getOriginalValue()) {
      if (isNullAware()) {
        return "";
      } else {
        return null;
      }
    }

    // A non-null original value is converted with String.valueOf, so any stored object yields its
    // toString text.
    return String.valueOf(getOriginalValue());
  }

  @Override
  public String getRestrictionDescription() {
    return Localisation.getLocalizedString("value.string.input.description");
  }

  @Override
  public String getUnitString() {
    return "";
  }

  public void setValue(final String value) {
    // The original value and the input text receive the same converted string; with null-awareness
    // on, setValue(null) stores "" in both.
    setOriginalValueIfNoSource(ensureNullAwareness(value));
    setInputText(ensureNullAwareness(value));
  }

  private String ensureNullAwareness(final String value) {
    if ((null == value) && isNullAware()) {
      return "";
    }
    return value;
  }

  public boolean isNullAware() {
    return isNullAware;
  }

  public void setNullAware(final boolean newAwarenessState) {
    this.isNullAware = newAwarenessState;
  }

  @Override
  protected String getCurrentValueRepresentation() {
    return getTextualValue();
  }

  @Override
  public String getTextualValue() {
    return getValue();
  }

  @Override
  public Input createNaturalInput() {
    return new TextfieldInput(this, 15);
  }

  @Override
  public Input createNaturalInput(final InputFactory factory) {
    return factory.getTextfieldInputFor(this);
  }
}
