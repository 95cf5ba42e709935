package com.pririto.framework.properties.applicationLevel;

import com.pririto.framework.properties.ConfigurationPart;

/**
 * A property backed by a long value
 *
 */
public class LongProperty extends InterpretedSingleProperty {

  private static void setDefaultValue(LongProperty property, Long defaultValue) {
    if (hasDefaultValue(defaultValue)) {
      property.value = defaultValue.longValue();
    }
  }

  /**
   * Creates an unbound LongProperty without a default value.
   *
   * @param reference Where to look for its value
   * @return A new unbound instance of LongProperty
   */
  public static LongProperty buildUnbound(PropertyReferenceType reference) {
    return buildUnbound(reference, (Long) null);
  }

  /**
   * Creates an unbound LongProperty with a primitive default value.
   *
   * @param reference   Where to look for its value
   * @param defaultValue Has no effect, when the property is bound.
   * @return A new unbound instance of LongProperty
   */
  public static LongProperty buildUnbound(PropertyReferenceType reference, long defaultValue) {
    return buildUnbound(reference, Long.valueOf(defaultValue));
  }

  /**
   * Creates an unbound LongProperty with a boxed (nullable) default value.
   *
   * @param reference   Where to look for its value
   * @param defaultValue Has no effect, when the property is bound.
   * @return A new unbound instance of LongProperty
   */
  public static LongProperty buildUnbound(PropertyReferenceType reference, Long defaultValue) {
    return new LongProperty(reference, defaultValue);
  }

  protected LongProperty(PropertyReferenceType reference, Long defaultValue) {
    super(reference, hasDefaultValue(defaultValue));
    setDefaultValue(this, defaultValue);
  }

  /**
   * Creates an LongProperty which is already bound to a Configuration.
   *
   * @param configuration Used as a context to resolve the PropertyReference.
   * @param reference     The reference must hold the key and optional a section.
   * @return A new LongProperty
   */
  @SuppressWarnings("unused")
  public static LongProperty buildConfigured(ConfigurationPart configuration,
      PropertyReferenceType reference) {
    return buildConfigured(configuration, reference, null);
  }

  /**
   * Creates an LongProperty which is already bound to a Configuration.
   *
   * @param configuration Used as a context to resolve the PropertyReference.
   * @param reference     The reference must hold the key and optional a section.
   * @param defaultValue  If there is no bound property, this value is effectively read from and
   *                      written to the property.
   * @return A new LongProperty
   */
  @SuppressWarnings("unused")
  public static LongProperty buildConfigured(ConfigurationPart configuration,
      PropertyReferenceType reference, long defaultValue) {
    return buildConfigured(configuration, reference, Long.valueOf(defaultValue));
  }

  /**
   * Creates an LongProperty which is already bound to a Configuration.
   *
   * @param configuration Used as a context to resolve the PropertyReference.
   * @param reference     The reference must hold the key and optional a section.
   * @param defaultValue  If there is no bound property, this value is effectively read from and
   *                      written to the property.
   * @return A new LongProperty
   */
  @SuppressWarnings("unused")
  public static LongProperty buildConfigured(ConfigurationPart configuration,
      PropertyReferenceType reference, Long defaultValue) {
    return new LongProperty(configuration, reference, defaultValue);
  }

  protected LongProperty(ConfigurationPart configuration, PropertyReferenceType reference,
      Long defaultValue) {
    super(configuration, reference, hasDefaultValue(defaultValue));

    if (!isBound()) {
      setDefaultValue(this, defaultValue);
      bindToDefault();
    }
  }

  @Override
  protected void convertToValue(String stringValue) {
    try {
      value = Long.parseLong(stringValue);
    } catch (NumberFormatException e) {
      System.err.println("Konnte die Zeichenkette nicht parsen (Long): " + stringValue);
    }
  }

  @Override
  protected String convertValueToString() {
    return Long.toString(value);
  }

  /**
   * @return The encapsulated primitive.
   */
  public long getValue() {
    return value;
  }

  /**
   * Sets the inner primitive value and notifies listeners.
   *
   * @param value The new value without a specified syntax.
   */
  public void setValue(long value) {
    this.value = value;
    notifyChange();
  }

  @Override
  public Object getGenericValue() {
    return getValue();
  }

  private long value;
}
