package com.pririto.framework.properties;

import com.pririto.framework.properties.applicationLevel.PropertyReference;
import com.pririto.framework.properties.applicationLevel.PropertyReferenceType;
import com.pririto.framework.properties.fileLevel.PropertyEntry;
import com.pririto.framework.properties.fileLevel.PropertySection;

import java.util.HashMap;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * An object representing a section of a configuration
 */
public class ConfigurationSection implements ConfigurationPart {

  private final Configuration configuration;
  private final PropertySection section;
  private final Map<String, Property> propertyMap;

  /**
   * Erstellt eine Representation einer Section aus Eigenschaften-Elementen
   *
   * @param section das PropertySection, das die Elemente enthaelt
   */
  public ConfigurationSection(PropertySection section, Configuration configuration) {
    this.section = section;
    this.configuration = configuration;
    propertyMap = buildPropertyMap(section);
  }

  public ConfigurationSection(Configuration configuration, String type, String identifier) {
    this(new PropertySection(type, identifier), configuration);
  }

  public PropertySection getPropertySection() {
    return section;
  }

  @Override
  public Configuration getConfiguration() {
    return configuration;
  }

  @Override
  public String getPartIdentifier() {
    return getIdentifier();
  }

  /**
   * Repeated keys in a section collapse into one Property whose entries keep file order, so
   * getValue yields the last occurrence.
   */
  private Map<String, Property> buildPropertyMap(PropertySection forSection) {
    Map<String, Property> result = new HashMap<String, Property>();

    PropertyEntry[] entries = forSection.getPropertyEntries();

    for (PropertyEntry element : entries) {
      if (!result.containsKey(element.getKey())) {
        Property property = new Property(element.getKey());
        result.put(property.getKey(), property);
      }
      result.get(element.getKey()).addEntry(element);
    }
    return result;
  }

  /**
   * @see Configuration#hasProperty(java.lang.String)
   */
  @Override
  public boolean hasProperty(String key) {
    // Every access to propertyMap locks on the map itself.
    synchronized (propertyMap) {
      return propertyMap.containsKey(key);
    }
  }

  /**
   * @see Configuration#getProperty(java.lang.String)
   */
  @Override
  public Property getProperty(String key) throws NoSuchElementException {
    Property result = null;

    synchronized (propertyMap) {
      result = propertyMap.get(key);
    }

    if (result != null) {
      return result;
    }
    // Throws rather than returning null, so callers check hasProperty first.
    throw new NoSuchElementException("Keine Property '" + key + "' gefunden.");
  }

  /**
   * Gibt die Identifizierung der Section zurueck.
   */
  public String getIdentifier() {
    return this.section.getIdentifier();
  }

  public String getType() {
    return this.section.getType();
  }

  /**
   * Gibt eine Liste aller properties zurueck
   */
  public Property[] getProperties() {
    synchronized (propertyMap) {
      // Order is unspecified, since the map is a HashMap.
      return propertyMap.values().toArray(new Property[propertyMap.values().size()]);
    }
  }

  /**
   * Add a new property
   */
  public void addProperty(String key, String value) {
    PropertyEntry newEntry = new PropertyEntry(key, value);
    section.addElement(newEntry);
    synchronized (propertyMap) {
      // An existing key gets the new entry as its last one, as a repeated key read from the file.
      if (propertyMap.containsKey(key)) {
        propertyMap.get(key).addEntry(newEntry);
      } else {
        propertyMap.put(key, new Property(newEntry));
      }
    }
  }

  /**
   * @see ConfigurationPart#resolveRelativeReference(PropertyReferenceType)
   */
  @Override
  public PropertyReferenceType resolveRelativeReference(final PropertyReferenceType reference) {
    // Qualifies the relative key with this section's identifier.
    return new PropertyReference(getIdentifier(), reference.getKey());
  }

  /**
   * The check uses the type, not the identifier that SectionHolder uses for lookup.
   */
  public boolean isDefaultSection() {
    // if the section is a default section, the type is the empty string ""
    return "".equals(this.section.getType());
  }

  public void setPropertyValue(String key, String value) {
    // A missing key is added without notifying listeners. An existing key is overwritten in every
    // entry, and its listeners are notified.
    if (!hasProperty(key)) {
      addProperty(key, value);
    } else {
      getProperty(key).setValue(value);
    }
  }
  
}
