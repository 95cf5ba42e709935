package com.pririto.framework.properties.applicationLevel;

/**
 * A class that maps a positive and negative String to a boolean.
 */
public class BooleanSyntax {

  /**
   * The order here is the lookup order in BooleanProperty.convertToValue. A word present in two
   * entries resolves to the earlier one.
   */
  public static final BooleanSyntax[] DEFAULT = {
      new BooleanSyntax("true", "false"),
      new BooleanSyntax("ja", "nein"),
      new BooleanSyntax("yes", "no"),
      new BooleanSyntax("1", "0"),
      new BooleanSyntax("enabled", "disabled"),
      new BooleanSyntax("on", "off")
  };

  private final String negativeValue;
  private final String positiveValue;

  /**
   * Create a new syntax like: true / false.
   *
   * @param positiveValue A string inidicating a true value; like "true".
   * @param negativeValue A string inidicating a false value; like "false".
   */
  public BooleanSyntax(String positiveValue, String negativeValue) {
    this.positiveValue = positiveValue;
    this.negativeValue = negativeValue;
  }

  public String getNegativeValue() {
    return negativeValue;
  }

  public String getPositiveValue() {
    return positiveValue;
  }


  /**
   * The inverse of isPositiveValue/isNegativeValue, so a value read in this syntax is written back
   * in the same words.
   */
  public String getValueOf(boolean value) {
    if (value) {
      return getPositiveValue();
    } else {
      return getNegativeValue();
    }
  }

  public boolean isPositiveValue(String value) {
    return compareValues(getPositiveValue(), value);
  }

  public boolean isNegativeValue(String value) {
    return compareValues(getNegativeValue(), value);
  }

  /**
   * The comparison is case-insensitive. A null external value gives false; internal must not be
   * null.
   */
  protected boolean compareValues(String internal, String external) {
    return internal.equalsIgnoreCase(external);
  }

}
