/*
 * Holds an immutable section and key naming one configuration property; the static factories hand
 * it out as a PropertyReferenceType.
 */
package com.pririto.framework.properties.applicationLevel;

/**
 * Property(synthesis)-independent reference to a properties' section and key.
 */
public class PropertyReference implements PropertyReferenceType {
  private final String key;
  private final String section;

  /**
   * A key given alone gets the empty string as its section; forKey, and through it
   * InterpretedProperty(Property), builds references this way.
   */
  public PropertyReference(String key) {
    this("", key);
  }

  public PropertyReference(String section, String key) {
    this.section = section;
    this.key = key;
  }

  @Override
  public String getKey() {
    return key;
  }

  @Override
  public String getSection() {
    return section;
  }

  public static PropertyReferenceType forKey(String key) {
    return new PropertyReference(key);
  }

  public static PropertyReferenceType forKeyInSection(String section, String key) {
    return new PropertyReference(section, key);
  }
}
