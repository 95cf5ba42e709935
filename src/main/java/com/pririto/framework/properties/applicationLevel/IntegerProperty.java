package com.pririto.framework.properties.applicationLevel;

import com.pririto.framework.properties.ConfigurationPart;

/**
 * A property backed by an integer value
 *
 */
public class IntegerProperty extends InterpretedSingleProperty {

  /**
   * A null default leaves the value at 0.
   */
  private static void setDefaultValue(IntegerProperty property, Integer defaultValue) {
    if (hasDefaultValue(defaultValue)) {
      property.value = defaultValue.intValue();
    }
  }

  /**
   * Creates an unbound IntegerProperty without a default value.
   *
   * @param reference   Where to look for its value
   * @return A new unbound instance of IntegerProperty
   */
  public static IntegerProperty buildUnbound(PropertyReferenceType reference) {
    // The cast picks the boxed overload; null means no default.
    return buildUnbound(reference, (Integer) null);
  }

  /**
   * Creates an unbound IntegerProperty with a primitive default value.
   *
   * @param reference   Where to look for its value
   * @param defaultValue Has no effect, when the property is bound.
   * @return A new unbound instance of IntegerProperty
   */
  public static IntegerProperty buildUnbound(PropertyReferenceType reference, int defaultValue) {
    return buildUnbound(reference, Integer.valueOf(defaultValue));
  }

  /**
   * Creates an unbound IntegerProperty with a boxed (nullable) default value.
   *
   * @param reference   Where to look for its value
   * @param defaultValue Has no effect, when the property is bound.
   * @return A new unbound instance of IntegerProperty
   */
  public static IntegerProperty buildUnbound(PropertyReferenceType reference, Integer defaultValue) {
    return new IntegerProperty(reference, defaultValue);
  }

  /**
   * Unbound, so the default is always applied.
   */
  protected IntegerProperty(PropertyReferenceType reference, Integer defaultValue) {
    super(reference, hasDefaultValue(defaultValue));
    setDefaultValue(this, defaultValue);
  }

  /**
   * Creates an IntegerProperty which is already bound to a Configuration.
   *
   * @param configuration Used as a context to resolve the PropertyReference.
   * @param reference     The reference must hold the key and optional a section.
   * @return A new IntegerProperty
   */
  @SuppressWarnings("unused")
  public static IntegerProperty buildConfigured(ConfigurationPart configuration,
      PropertyReferenceType reference) {
    // Only the Integer overload accepts null, so this call means no default.
    return buildConfigured(configuration, reference, null);
  }

  /**
   * Creates an IntegerProperty which is already bound to a Configuration.
   *
   * @param configuration Used as a context to resolve the PropertyReference.
   * @param reference     The reference must hold the key and optional a section.
   * @param defaultValue  If there is no bound property, this value is effectively read from and
   *                      written to the property.
   * @return A new IntegerProperty
   */
  @SuppressWarnings("unused")
  public static IntegerProperty buildConfigured(ConfigurationPart configuration,
      PropertyReferenceType reference, int defaultValue) {
    return buildConfigured(configuration, reference, Integer.valueOf(defaultValue));
  }


  /**
   * Creates an IntegerProperty which is already bound to a Configuration.
   *
   * @param configuration Used as a context to resolve the PropertyReference.
   * @param reference     The reference must hold the key and optional a section.
   * @param defaultValue  If there is no bound property, this value is effectively read from and
   *                      written to the property.
   * @return A new IntegerProperty
   */
  @SuppressWarnings("unused")
  public static IntegerProperty buildConfigured(ConfigurationPart configuration,
      PropertyReferenceType reference, Integer defaultValue) {
    return new IntegerProperty(configuration, reference, defaultValue);
  }

  protected IntegerProperty(ConfigurationPart configuration, PropertyReferenceType reference,
      Integer defaultValue) {
    // super() may already have read the stored value via bindTo. The value field must stay without
    // an initialiser so that value survives.
    super(configuration, reference, hasDefaultValue(defaultValue));

    // The default only applies when the configuration did not hold the key.
    if (!isBound()) {
      setDefaultValue(this, defaultValue);
      bindToDefault();
    }
  }

  @Override
  protected void convertToValue(String stringValue) {
    // A rejected string keeps the previous value and only logs to stderr. parseInt rejects "1.0",
    // " 5" (whitespace is not trimmed) and anything beyond the int range, e.g. "2147483648". A
    // leading '+' or '-' is accepted. A null string also ends in the catch.
    try {
      value = Integer.parseInt(stringValue);
    } catch (NumberFormatException e) {
      System.err.println("Konnte die Zeichenkette nicht parsen (Integer): " + stringValue);
    }
  }

  @Override
  protected String convertValueToString() {
    // Plain decimal output, which convertToValue accepts again.
    return Integer.toString(value);
  }

  /**
   * @return The encapsulated primitive.
   */
  public int getValue() {
    return value;
  }

  /**
   * Sets the inner primitive value and notifies listeners.
   *
   * @param value The new value without a specified syntax.
   */
  public void setValue(int value) {
    // Writes to the bound property only when bound.
    this.value = value;
    notifyChange();
  }

  @Override
  public Object getGenericValue() {
    // Autoboxed to Integer.
    return getValue();
  }

  private int value;
}
