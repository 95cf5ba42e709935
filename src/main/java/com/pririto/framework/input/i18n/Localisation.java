package com.pririto.framework.input.i18n;

import com.pririto.framework.i18n.DirectI18NText;
import com.pririto.framework.i18n.model.I18NResolvableObject;
import com.pririto.framework.system.Base;

/**
 * Helper to get the localized Strings from the l10n files
 */
public final class Localisation {
  /**
   * Every key is looked up under this namespace. For example, "input.checkbox.action.description"
   * is read as "sowl.input.checkbox.action.description".
   */
  private static final String SOWL_PREFIX = "sowl.";

  private Localisation() {
    // no instances allowed
  }

  /**
   * Returns the localized text for the requested key.
   * 
   * @param key
   *            for the requested value
   * @return value of the requested key, {@link I18NResolvableObject} containing
   *         the localized string for the given key
   */
  public static I18NResolvableObject getLocalizedText(String key) {
    // The text is resolved now, and the resolved string is what gets wrapped.
    return new DirectI18NText(getLocalizedString(key));
  }

  /**
   * Returns the localized text for the requested key.
   * 
   * @param key
   *            for the requested value
   * @return value of the requested key
   */
  public static String getLocalizedString(String key) {
    return Base.getTextContent().getText(getSowlKey(key));
  }

  /**
   * Prepends the prefix to the caller's key.
   */
  private static String getSowlKey(String key) {
    StringBuilder result = new StringBuilder();
    result.append(SOWL_PREFIX);
    result.append(key);
    return result.toString();
  }
}
