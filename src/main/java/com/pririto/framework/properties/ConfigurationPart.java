package com.pririto.framework.properties;

import com.pririto.framework.properties.applicationLevel.PropertyReferenceType;

import java.util.NoSuchElementException;

/**
 * Configuration and ConfigurationSection both throw NoSuchElementException from getProperty when
 * hasProperty is false.
 */
public interface ConfigurationPart {

  Configuration getConfiguration();

  /**
   * The Configuration itself answers with the default section "", and a section with its
   * identifier.
   */
  String getPartIdentifier();

  /**
   * Gibt Zurück, ob eine Property mit entsprechendem Key existiert
   *
   * @param key der key for den gesucht werden soll.
   */
  boolean hasProperty(String key);

  /**
   * Gibt direkt das Objekt Value zurueck, dem das explizite key zugeordnet ist.
   *
   * @see #hasProperty(String)
   */
  Property getProperty(String key) throws NoSuchElementException;

  /**
   * Aufl&ouml;sung einer relativen Property-Referenz im Kontext dieses
   * Konfigurationsteils.
   */
  PropertyReferenceType resolveRelativeReference(final PropertyReferenceType reference);

}
