package com.pririto.framework.properties.applicationLevel;

import com.pririto.framework.properties.ConfigurationPart;

/**
 * A property backed by a double value
 *
 */
public class DoubleProperty extends InterpretedSingleProperty {

  /**
   * A null default leaves the value at 0.0.
   */
  private static void setDefaultValue(DoubleProperty property, Double defaultValue) {
    if (hasDefaultValue(defaultValue)) {
      property.value = defaultValue;
    }
  }

  /**
   * Creates an unbound DoubleProperty without a default value.
   *
   * @param reference Where to look for its value
   * @return A new unbound instance of DoubleProperty
   */
  public static DoubleProperty buildUnbound(PropertyReferenceType reference) {
    return buildUnbound(reference, (Double) null);
  }

  /**
   * Creates an unbound DoubleProperty with a primitive default value.
   *
   * @param reference   Where to look for its value
   * @param defaultValue Has no effect, when the property is bound.
   * @return A new unbound instance of DoubleProperty
   */
  public static DoubleProperty buildUnbound(PropertyReferenceType reference, double defaultValue) {
    // The boxed value is never null, so the property always counts as having a default.
    return buildUnbound(reference, new Double(defaultValue));
  }

  /**
   * Creates an unbound DoubleProperty with a (nullable) boxed default value.
   *
   * @param reference   Where to look for its value
   * @param defaultValue Has no effect, when the property is bound.
   * @return A new unbound instance of DoubleProperty
   */
  public static DoubleProperty buildUnbound(PropertyReferenceType reference, Double defaultValue) {
    return new DoubleProperty(reference, defaultValue);
  }

  /**
   * Unbound, so the default is always applied.
   */
  protected DoubleProperty(PropertyReferenceType reference, Double defaultValue) {
    super(reference, hasDefaultValue(defaultValue));
    setDefaultValue(this, defaultValue);
  }

  /**
   * Creates an DoubleProperty which is already bound to a Configuration.
   *
   * @param configuration Used as a context to resolve the PropertyReference.
   * @param reference     The reference must hold the key and optional a section.
   * @return A new DoubleProperty
   */
  @SuppressWarnings("unused")
  public static DoubleProperty buildConfigured(ConfigurationPart configuration,
      PropertyReferenceType reference) {
    // Of the double and Double overloads, only Double accepts null, so this means no default.
    return buildConfigured(configuration, reference, null);
  }

  /**
   * Creates an DoubleProperty which is already bound to a Configuration.
   *
   * @param configuration Used as a context to resolve the PropertyReference.
   * @param reference     The reference must hold the key and optional a section.
   * @param defaultValue  If there is no bound property, this value is effectively read from and
   *                      written to the property.
   * @return A new DoubleProperty
   */
  @SuppressWarnings("unused")
  public static DoubleProperty buildConfigured(ConfigurationPart configuration,
      PropertyReferenceType reference, double defaultValue) {
    return buildConfigured(configuration, reference, new Double(defaultValue));
  }

  /**
   * Creates an DoubleProperty which is already bound to a Configuration.
   *
   * @param configuration Used as a context to resolve the PropertyReference.
   * @param reference     The reference must hold the key and optional a section.
   * @param defaultValue  If there is no bound property, this value is effectively read from and
   *                      written to the property.
   * @return A new DoubleProperty
   */
  @SuppressWarnings("unused")
  public static DoubleProperty buildConfigured(ConfigurationPart configuration,
      PropertyReferenceType reference, Double defaultValue) {
    return new DoubleProperty(configuration, reference, defaultValue);
  }

  protected DoubleProperty(ConfigurationPart configuration, PropertyReferenceType reference,
      Double defaultValue) {
    // super() may already have read the stored value via bindTo. The value field must therefore
    // stay without an initialiser.
    super(configuration, reference, hasDefaultValue(defaultValue));

    // The default only applies when the configuration did not hold the key.
    if (!isBound()) {
      setDefaultValue(this, defaultValue);
      bindToDefault();
    }
  }

  @Override
  protected void convertToValue(String stringValue) {
    // A string that cannot be parsed keeps the previous value and only logs to stderr. For
    // example, "1,5" fails while "1.5" parses, and surrounding whitespace is accepted. A null
    // string throws NullPointerException, which is not caught here.
    try {
      value = Double.parseDouble(stringValue);
    } catch (NumberFormatException e) {
      System.err.println("Konnte die Zeichenkette nicht parsen (Double): " + stringValue);
    }
  }

  @Override
  protected String convertValueToString() {
    // Large values use exponent form, e.g. 1e7 becomes "1.0E7". This still parses back in
    // convertToValue.
    return Double.toString(value);
  }

  /**
   * @return The encapsulated primitive.
   */
  public double getValue() {
    return value;
  }

  @Override
  public Object getGenericValue() {
    return new Double(getValue());
  }

  /**
   * Sets the inner primitive value and notifies listeners.
   *
   * @param value The new value without a specified syntax.
   */
  public void setValue(double value) {
    // Writes to the bound property only when bound. Otherwise the change stays local.
    this.value = value;
    notifyChange();
  }

  private double value;
}
