package com.pririto.framework.properties.applicationLevel;

import com.pririto.framework.properties.Configuration;
import com.pririto.framework.properties.ConfigurationPart;
import com.pririto.framework.properties.Property;

/**
 * Both extended single properties and extended multi (list) properties interpret their Values
 * from Editor Values (Strings) which are wrappers of Property Values. However, the interface for
 * extended single properties uses the singular.
 *
 */
public abstract class InterpretedSingleProperty extends InterpretedProperty {

  public InterpretedSingleProperty(PropertyReferenceType reference, boolean hasDefaultValue) {
    super(reference, hasDefaultValue);
  }

  /**
   * Creates an unbound property which takes over the value of the given property.
   *
   * @param property The property whose key and value are used.
   */
  public InterpretedSingleProperty(Property property) {
    // The object stays unbound even though it counts as having a default.
    super(property);
    // This runs before subclass field initialisers, so subclass value fields must not have
    // initialisers or they would discard this value.
    convertToValue(property.getValue());
  }

  public InterpretedSingleProperty(ConfigurationPart configuration,
      PropertyReferenceType reference, boolean hasDefaultValue) {
    super(configuration, reference, hasDefaultValue);
  }

  /**
   * This function represents the contract of (automatic) conversion logic, that turns the internal
   * string value from the bound Property into the semantic defined type.
   *
   * @param stringValue The internal string value inside the bound Property
   */
  protected abstract void convertToValue(String stringValue);

  /**
   * This function represents the contract of (automatic) conversion logic, that turns a semantic
   * defined type into a string which is valid for the bound Property.
   *
   * @return The result of the conversion from an object of a semantic defined type.
   */
  protected abstract String convertValueToString();

  @Override
  public void propertyValueChanged(Property property) {
    // Called from bindTo and, after enableRealtimeUpdate, on every change of the bound property.
    convertToValue(property.getValue());
  }

  /**
   * Fires a change for the bound property that represents the value of the modelled type by
   * converting its internal value into a string.
   */
  @Override
  protected void notifyChange() {
    // While unbound, a change stays local to this object; the listeners are told either way.
    if (isBound()) {
      getBoundProperty().setValue(convertValueToString());
    }
    firePropertyChanged();
  }

  /**
   * Retrieves the property from the configuration, using the current value converted to a string
   * as its default value.
   *
   * @param configuration The configuration that holds the property.
   * @param sectionName   The name of the section the property should live in.
   * @param propertyName  The name/key of the property.
   * @return The retrieved property.
   */
  @Override
  protected Property getDefaultValuedProperty(Configuration configuration, String sectionName,
      String propertyName) {
    return configuration.retrieveProperty(sectionName, propertyName, convertValueToString());
  }

}
