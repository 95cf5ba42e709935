package com.pririto.framework.properties.applicationLevel;

import com.pririto.framework.logging.LoggedObject;
import com.pririto.framework.properties.Configuration;
import com.pririto.framework.properties.ConfigurationPart;
import com.pririto.framework.properties.ConfigurationSection;
import com.pririto.framework.properties.Property;
import com.pririto.framework.properties.PropertyValueListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Supports building and holding objects that can interpet properties from a Configuration and can
 * (optionally) write back changes into this property. However generally to the configuration,
 * Extended Properties operates only on one Section-Key-Pair.
 *
 */
public abstract class InterpretedProperty extends LoggedObject implements PropertyValueListener {

  /**
   * Without a default, bindTo uses the stored property as it is.
   */
  public InterpretedProperty(PropertyReferenceType reference) {
    this(reference, false);
  }

  /**
   * Section and key are copied once, so later changes to the reference object are not seen.
   */
  public InterpretedProperty(PropertyReferenceType reference,
      boolean hasDefaultValue) {
    section = reference.getSection();
    key = reference.getKey();
    this.hasDefaultValue = hasDefaultValue;
    metadata = new PropertyMetadata();
    boundProperty = null;
    boundConfiguration = null;
    propertyChangeListenerList = new ArrayList<>();
  }

  public InterpretedProperty(Property property) {
    // Only the key is taken and the section is empty. The value is converted by the subclass
    // constructor, and the object stays unbound.
    this(PropertyReference.forKey(property.getKey()), true);
  }

  public InterpretedProperty(ConfigurationPart configuration,
      PropertyReferenceType reference, boolean hasDefaultValue) {

    // The reference is resolved against the configuration part first. bindTo then runs inside the
    // constructor, before subclass field initialisers and constructor bodies; a missing key gets
    // its default later, through bindToDefault.
    this(configuration.resolveRelativeReference(reference), hasDefaultValue);
    bindTo(configuration.getConfiguration());
  }

  /**
   * Null is ignored. Duplicates are allowed, so a listener added twice is called twice.
   */
  public void addPropertyChangeListener(PropertyChangeListener listener) {
    if (listener != null) {
      synchronized (propertyChangeListenerList) {
        propertyChangeListenerList.add(listener);
      }
    }
  }

  public void removePropertyChangeListener(PropertyChangeListener listener) {
    if (listener != null) {
      synchronized (propertyChangeListenerList) {
        // ArrayList.remove drops only the first occurrence of a listener added twice.
        propertyChangeListenerList.remove(listener);
      }
    }
  }

  /**
   * The lock is held during the callbacks. A listener that adds or removes listeners on this same
   * property from within the callback would modify the list mid-iteration and cause a
   * ConcurrentModificationException.
   */
  protected void firePropertyChanged() {
    synchronized (propertyChangeListenerList) {
      for (final PropertyChangeListener propertyChangeListener : propertyChangeListenerList) {
        propertyChangeListener.propertyChanged(this);
      }
    }
  }

  /**
   * Assigns this object to its property in the configuration, when the configuration holds it.
   *
   * @param configuration The configuration which holds or shall hold the property.
   */
  public void bindTo(Configuration configuration) {
    // The configuration is kept even when the key is absent, so commit still works. In that case
    // nothing is created and the object stays unbound.
    boundConfiguration = configuration;
    if (boundConfiguration.hasProperty(section, key)) {
      boundProperty = configuration.getProperty(section, key);
      // Pulls the stored string into the typed value immediately.
      propertyValueChanged(boundProperty);
    }
  }

  /**
   * Writes the current value as the default into the configuration given to bindTo, when the key
   * is missing there. Subclasses call this once their default value is set.
   */
  protected void bindToDefault() {
    if (hasDefaultValue && !isBound() && boundConfiguration != null) {
      // The current value, converted to a string, is offered as the default.
      boundProperty = getDefaultValuedProperty(boundConfiguration, section, key);
    }
  }

  public void enableRealtimeUpdate() {
    // Requires a bound property; when unbound, getBoundProperty returns null.
    getBoundProperty().addPropertyValueListener(this);
  }

  public void disableRealtimeUpdate() {
    getBoundProperty().removePropertyValueListener(this);
  }

  /**
   * Retrieves the property from a configuration, using the current value as its default value.
   *
   * @param configuration The configuration which holds or shall hold the property and
   *                      (optionally) provides a default value.
   * @param section       The section of the property.
   * @param key           The key of the property.
   * @return The retrieved property.
   */
  protected abstract Property getDefaultValuedProperty(Configuration configuration, String section,
      String key);

  /**
   * Upon changes that should be automatically propagated to the editor value of the bound property,
   * implementors create it from their value an assign it using property.setValue(editorValue).
   */
  protected abstract void notifyChange();

  @Override
  public abstract void propertyValueChanged(Property property);

  /**
   * @return Returns true, when the extended property is already associated to the property in a
   * configuration.
   */
  protected boolean isBound() {
    // Bound means the key was found, not merely that a configuration was given.
    return boundProperty != null;
  }

  /**
   * @return Returns the bound property, or null when this property is not bound.
   */
  protected Property getBoundProperty() {
    return boundProperty;
  }

  /**
   * @return Returns the section that holds the bound property.
   */
  protected ConfigurationSection getBoundSection() {
    return boundConfiguration.getSection(section);
  }

  /**
   * Commits the associated configuration, if there is one.
   */
  public void commit() {
    // Also commits when the key was never found but a configuration was given.
    if (boundConfiguration != null) {
      boundConfiguration.commit();
    }
  }

  /**
   * @return Returns the key of the property.
   */
  public String getKey() {
    return key;
  }

  /**
   * Returns a holded value as <em>java.lang.Object</em>. Normally some specialized form can be
   * accessed by explicit methods, like <em>getValue()</em>.
   *
   * @return Object that holds the current loaded value.
   */
  public abstract Object getGenericValue();

  public void setMetadata(PropertyMetadata metadata) {
    this.metadata = metadata;
  }

  public PropertyMetadata getMetadata() {
    return metadata;
  }

  private final String section;
  private final String key;
  private PropertyMetadata metadata;
  private final boolean hasDefaultValue;
  private Property boundProperty;
  private Configuration boundConfiguration;
  private final List<PropertyChangeListener> propertyChangeListenerList;

  /**
   * Null is the only marker for "no default".
   */
  protected static boolean hasDefaultValue(Object defaultValue) {
    return defaultValue != null;
  }

}
