package com.pririto.framework.input.global;

/**
 * represents options in order to influence the overall behavior of the input framework.
 */
public final class GlobalInputFrameworkOptions {
  /**
   * These flags are static and shared by the whole JVM, with no synchronization. All three default
   * to true.
   */
  private static boolean isUnitIntegratedInTitle = true;
  /**
   * CheckboxInput reads this flag once, in its constructor. Changing it affects only checkboxes
   * created afterwards.
   */
  private static boolean isCheckboxTrailingTitled = true;
  private static boolean isCommaConversionEnabled = true;

  private GlobalInputFrameworkOptions() {
    // no instances allowed
  }

  /**
   * @return <code>true</code> if checkboxes are by default trailing titled
   */
  public static boolean isCheckboxTrailingTitled() {
    return isCheckboxTrailingTitled;
  }

  /**
   * @param newState enable/disable trailing behavior of checkboxes
   */
  public static void setCheckboxTrailingTitled(final boolean newState) {
    isCheckboxTrailingTitled = newState;
  }

  /**
   * @return <code>true</code> if a conversion for decimal commas/points is enabled
   */
  public static boolean isCommaConversionEnabled() {
    return isCommaConversionEnabled;
  }

  /**
   * @param newState enable/disable autoconversion for decimal commas/points
   */
  public static void setCommaConversionEnabled(final boolean newState) {
    isCommaConversionEnabled = newState;
  }

  /**
   * @return <code>true</code> if the unit should be visible as a suffix in the title label
   */
  public static boolean isUnitIntegratedInTitle() {
    return isUnitIntegratedInTitle;
  }

  /**
   * @param newState enable/disable unit inclusion in title
   */
  public static void setUnitIntegratedInTitle(final boolean newState) {
    isUnitIntegratedInTitle = newState;
  }
}
