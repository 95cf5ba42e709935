/*
 * Holds configuration sections in insertion order for listing and by identifier for lookup; each
 * method synchronizes on the holder so both collections change together.
 */
package com.pririto.framework.properties;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

public class SectionHolder {

  private final Map<String, ConfigurationSection> sectionMap = new HashMap<String, ConfigurationSection>();
  private final List<ConfigurationSection> sectionList = new ArrayList<ConfigurationSection>();
  
  public synchronized void addSection(ConfigurationSection section) {
    // A repeated identifier replaces the map entry but the list keeps both, so getSections returns
    // both while getSection finds only the later one.
    sectionMap.put(section.getIdentifier(), section);
    sectionList.add(section);
  }

  public synchronized boolean hasSection(String identifier) {
    return sectionMap.containsKey(identifier);
  }

  public synchronized ConfigurationSection getSection(String identifier) throws NoSuchElementException {
    if (hasSection(identifier)) {
      return sectionMap.get(identifier);
    }
    throw new NoSuchElementException("Sektion '" + identifier + "' nicht gefunden.");
  }

  public synchronized ConfigurationSection[] getSections() {
    // Returns a new array, so callers may remove sections while iterating it.
    return sectionList.toArray(new ConfigurationSection[sectionList.size()]);
  }
  
  public synchronized void removeSection(ConfigurationSection section) {
    sectionList.remove(section);
    sectionMap.remove(section.getIdentifier());
  }
  
}
