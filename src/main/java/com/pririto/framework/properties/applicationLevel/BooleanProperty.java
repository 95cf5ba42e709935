package com.pririto.framework.properties.applicationLevel;

import com.pririto.framework.properties.ConfigurationPart;

/**
 * A property backed by a boolean value.
 *
 */
public class BooleanProperty extends InterpretedSingleProperty {

  /**
   * A null default leaves the field at its Java default (false). This method is static so the
   * constructors can call it after super() has run.
   */
  private static void setDefaultValue(BooleanProperty property, Boolean defaultValue) {
    if (hasDefaultValue(defaultValue)) {
      property.value = defaultValue.booleanValue();
    }
  }

  /**
   * Creates an unbound BooleanProperty without a default value.
   *
   * @param reference where to look for its value
   * @return A new unbound instance of BooleanProperty
   */
  public static BooleanProperty buildUnbound(PropertyReferenceType reference) {
    return buildUnbound(reference, (Boolean) null);
  }

  /**
   * Creates an unbound BooleanProperty with a primitive default value.
   *
   * @param reference   Where to look for its value
   * @param defaultValue Has no effect, when the property is bound.
   * @return A new unbound instance of BooleanProperty
   */
  public static BooleanProperty buildUnbound(PropertyReferenceType reference,
      boolean defaultValue) {
    return buildUnbound(reference, Boolean.valueOf(defaultValue));
  }

  /**
   * Creates an unbound BooleanProperty with a (nullable) boxed default value.
   *
   * @param reference   Where to look for its value
   * @param defaultValue Has no effect, when the property is bound.
   * @return A new unbound instance of BooleanProperty
   */
  public static BooleanProperty buildUnbound(PropertyReferenceType reference,
      Boolean defaultValue) {
    return new BooleanProperty(reference, defaultValue);
  }

  /**
   * An unbound property has nothing to read from, so the default is always applied here.
   */
  protected BooleanProperty(PropertyReferenceType reference, Boolean defaultValue) {
    super(reference, hasDefaultValue(defaultValue));
    setDefaultValue(this, defaultValue);
  }

  /**
   * Creates an BooleanProperty which is already bound to a Configuration.
   *
   * @param configuration Used as a context to resolve the PropertyReference.
   * @param reference     The reference must hold the key and optional a section.
   * @return A new BooleanProperty
   */
  @SuppressWarnings("unused")
  public static BooleanProperty buildConfigured(ConfigurationPart configuration,
      PropertyReferenceType reference) {
    return buildConfigured(configuration, reference, (Boolean) null);
  }

  /**
   * Creates an BooleanProperty which is already bound to a Configuration.
   *
   * @param configuration Used as a context to resolve the PropertyReference.
   * @param reference     The reference must hold the key and optional a section.
   * @param defaultValue  If there is no bound property, this value is effectively read from and
   *                      written to the property.
   * @return A new BooleanProperty
   */
  @SuppressWarnings("unused")
  public static BooleanProperty buildConfigured(ConfigurationPart configuration,
      PropertyReferenceType reference, boolean defaultValue) {
    return buildConfigured(configuration, reference, Boolean.valueOf(defaultValue));
  }

  /**
   * Creates an BooleanProperty which is already bound to a Configuration.
   *
   * @param configuration Used as a context to resolve the PropertyReference.
   * @param reference     The reference must hold the key and optional a section.
   * @param defaultValue  If there is no bound property, this value is effectively read from and
   *                      written to the property.
   * @return A new BooleanProperty
   */
  @SuppressWarnings("unused")
  public static BooleanProperty buildConfigured(ConfigurationPart configuration,
      PropertyReferenceType reference, Boolean defaultValue) {
    return new BooleanProperty(configuration, reference, defaultValue);
  }

  /**
   * super() already calls bindTo, which may read the stored string through convertToValue. The
   * value and valueSyntax fields therefore must not get initialisers, or they would overwrite what
   * was read.
   */
  protected BooleanProperty(ConfigurationPart configuration, PropertyReferenceType reference,
      Boolean defaultValue) {
    super(configuration, reference, hasDefaultValue(defaultValue));

    // Apply the default only when the configuration did not hold the key; otherwise the stored
    // value wins.
    if (!isBound()) {
      setDefaultValue(this, defaultValue);
      bindToDefault();
    }
  }

  /**
   * Tries the syntaxes in DEFAULT order, case-insensitively, and keeps the matching syntax so the
   * value is written back in the same words. For example, "Ja" reads as true and is written back
   * as "ja". An unmatched string leaves both the value and the syntax unchanged. Notification is
   * off because the string came from the bound property.
   */
  @Override
  protected void convertToValue(String stringValue) {
    for (BooleanSyntax element : BooleanSyntax.DEFAULT) {
      if (element.isPositiveValue(stringValue)) {
        setValue(true, element, false);
        break;
      } else {
        if (element.isNegativeValue(stringValue)) {
          setValue(false, element, false);
          break;
        }
      }
    }
  }

  private void setValue(boolean newValue, BooleanSyntax syntax) {
    setValue(newValue, syntax, true);
  }

  private void setValue(boolean newValue, BooleanSyntax syntax, boolean isNotificationEnabled) {
    value = newValue;
    valueSyntax = syntax;
    if (isNotificationEnabled) {
      notifyChange();
    }
  }

  /**
   * Falls back to "true"/"false" until a string has been read or a syntax given.
   */
  @Override
  protected String convertValueToString() {
    if (hasValueSyntax()) {
      return getValueSyntax().getValueOf(getValue());
    } else {
      return Boolean.toString(getValue());
    }
  }

  private boolean hasValueSyntax() {
    return getValueSyntax() != null;
  }

  private BooleanSyntax getValueSyntax() {
    return valueSyntax;
  }

  /**
   * @return The encapsulated primitive.
   */
  public boolean getValue() {
    return value;
  }

  @Override
  public Object getGenericValue() {
    return getValue();
  }

  /**
   * Sets the inner primitive value and notifies listeners.
   *
   * @param value The new value without a specified syntax.
   */
  public void setValue(boolean value) {
    // Keeps the previously read syntax. After reading "off", setValue(true) writes "on".
    this.value = value;
    notifyChange();
  }

  /**
   * Sets the inner primitive value and notifies listeners.
   *
   * @param value The new value without a specified syntax.
   */
  public void setValue(Boolean value) {
    // A null argument throws NullPointerException on unboxing.
    setValue(value.booleanValue());
  }

  /**
   * Sets the inner primitive value and notifies listeners.
   *
   * @param newValue The new primitive value.
   * @param syntax   The value syntax in which the value will be returned from {@link
   *                 #convertValueToString()}
   */
  public void setValue(Boolean newValue, BooleanSyntax syntax) {
    // A null newValue throws NullPointerException. The syntax is stored before the write-back, so
    // it takes effect immediately.
    setValue(newValue.booleanValue(), syntax);
  }

  private boolean value;
  private BooleanSyntax valueSyntax;

}
