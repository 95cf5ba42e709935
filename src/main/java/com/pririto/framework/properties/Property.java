package com.pririto.framework.properties;

import com.pririto.framework.logging.LoggedObject;
import com.pririto.framework.properties.fileLevel.PropertyEntry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * One key with all its entries in insertion order; callers see the last entry's value.
 */
public class Property extends LoggedObject {

  private final String key;
  private final List<PropertyEntry> entryList;
  private final List<PropertyValueListener> propertyValueListenerList;

  public Property(String key) {
    this.key = key;
    entryList = new ArrayList<PropertyEntry>();
    propertyValueListenerList = new ArrayList<PropertyValueListener>();
  }

  public Property(PropertyEntry firstEntry) {
    this(firstEntry.getKey());
    addEntry(firstEntry);
  }

  public void addPropertyValueListener(PropertyValueListener listener) {
    if (null != listener) {
      synchronized (propertyValueListenerList) {
        this.propertyValueListenerList.add(listener);
      }
    }
  }

  public void removePropertyValueListener(PropertyValueListener listener) {
    if (listener != null) {
      synchronized (propertyValueListenerList) {
        this.propertyValueListenerList.remove(listener);
      }
    }
  }

  private void notifyValueChanged() {
    synchronized (propertyValueListenerList) {
      // Listeners run with the listener lock held. Adding or removing a listener on this property
      // inside the callback breaks the iteration with ConcurrentModificationException.
      for (PropertyValueListener listener : this.propertyValueListenerList) {
        listener.propertyValueChanged(this);
      }
    }
  }

  public void addEntry(PropertyEntry entry) {
    if (entry != null) {
      synchronized (entryList) {
        entryList.add(entry);
      }
    }
  }

  public void removeEntry(PropertyEntry entry) {
    if (entry != null) {
      synchronized (entryList) {
        entryList.remove(entry);
      }
    }
  }

  public String getKey() {
    return key;
  }

  public String[] getValues() {
    String[] result;
    synchronized (entryList) {
      result = new String[entryList.size()];
      int index = 0;
      for (PropertyEntry propertyEntry : entryList) {
        result[index] = propertyEntry.getValue();
        index++;
      }
    }
    return result;
  }

  /**
   * Gibt den Wert der Eigenschaft zurueck. Es wird das derzeit letzte Element
   * genommen.
   */
  public String getValue() {
    synchronized (entryList) {
      // With no entries, for instance after deleteAll, get(-1) throws IndexOutOfBoundsException.
      PropertyEntry entry = entryList.get(entryList.size() - 1);
      return entry.getValue();
    }
  }

  /**
   * Wenn eine Property mehrere Werte hat, bekommt man dies als Bestaetigung.
   * 
   * @return Ob es mehr als einen Wert gibt (properties mit unterschiedlichen keys werden nicht beachtet)
   */
  public boolean hasMultipleEntries() {
    return getSize() > 1;
  }
  
  /**
   * Anzahl der Eintraege dieser Property
   */
  public int getSize() {
    synchronized (entryList) {
      return entryList.size();
    }
  }

  public void setValue(String value) {
    synchronized (entryList) {
      for (PropertyEntry element : entryList) {
        // Every entry gets the value, so duplicates agree after a set. Listeners are notified even
        // if nothing changed.
        element.setValue(value);
      }
    }

    notifyValueChanged();
  }

  /**
   * Gibt den Eintraegen der Reihe nach die Werte; Eintraege ohne Wert werden geloescht. Fehlende
   * Eintraege muss der Aufrufer vorher mit addEntry anfuegen.
   */
  public void setValues(String[] values) {
    synchronized (entryList) {
      Iterator<PropertyEntry> iter = entryList.iterator();
      for (int index = 0; iter.hasNext(); index++) {
        PropertyEntry element = iter.next();
        if (index < values.length) {
          element.setValue(values[index]);
        } else {
          element.delete();
          iter.remove();
        }
      }
    }

    notifyValueChanged();
  }

  public void deleteAll() {
    deleteEntries(false);
  }

  public boolean isDeleted() {
    synchronized (entryList) {
      for (PropertyEntry element : entryList) {
        if (!element.isDeleted()) {
          return false;
        }
      }
      // An empty property counts as deleted.
      return true;
    }
  }

  /**
   * Löscht alle Einträge bis auf den letzten.
   */
  public void removeDuplicates() {
    deleteEntries(true);
  }

  /**
   * Löscht und entfernt Einträge.
   * @param exceptLast damit koennen wir sagen, ob wir alle 
   * entfernen wollen oder alle bis auf das letzte
   */
  private void deleteEntries(boolean exceptLast) {
    synchronized (entryList) {
      Iterator<PropertyEntry> iter = entryList.iterator();
      while (iter.hasNext()) {
        PropertyEntry element = iter.next();
        // hasNext is true for all but the last element. With exceptLast, three entries lose the
        // first two and keep the third.
        if (iter.hasNext() || (!exceptLast)) {
          element.delete();
          iter.remove();
        }
      }
    }

    // Notifies even when no entry was removed.
    notifyValueChanged();
  }
}
