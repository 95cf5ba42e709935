package com.pririto.framework.properties.applicationLevel;

import com.pririto.framework.properties.Configuration;
import com.pririto.framework.properties.ConfigurationPart;
import com.pririto.framework.properties.Property;
import com.pririto.framework.properties.fileLevel.PropertyEntry;

/**
 * Both extended single properties and extended multi (list) properties interpret their Values
 * from Editor Values (Strings) which are wrappers of Property Values. However, the interface for
 * multi properties uses the plural.
 *
 */
public abstract class InterpretedMultiProperty extends InterpretedProperty {

  /**
   * Leaves the property unbound.
   */
  public InterpretedMultiProperty(PropertyReferenceType reference, boolean hasDefaultValue) {
    super(reference, hasDefaultValue);
  }

  public InterpretedMultiProperty(ConfigurationPart configuration, PropertyReferenceType reference,
      boolean hasDefaultValue) {
    super(configuration, reference, hasDefaultValue);
  }

  public InterpretedMultiProperty(Property property) {
    super(property);
  }

  @Override
  public void propertyValueChanged(Property property) {
    // Receives every stored value of the key, not only the first.
    convertToValues(property.getValues());
  }

  /**
   * This function represents the contract of (automatic) conversion logic, that turns a list of
   * editor values (Strings) into a value of the modelled type.
   *
   * @param values The editor values, that needs to be interpreted
   */
  protected abstract void convertToValues(String[] values);

  /**
   * This function represents the contract of (automatic) conversion logic, that turns a value of
   * the modelled type into a list of editor values (Strings).
   *
   * @return A list of editor values, which corresponded to the given object.
   */
  protected abstract String[] convertValuesToStrings();

  /**
   * Fires a change for the bound property by converting the internal value into a list of editor
   * values (strings) and writing each of them into an entry of its own.
   */
  @Override
  protected void notifyChange() {
    if (isBound()) {
      String[] values = convertValuesToStrings();
      Property property = getBoundProperty();
      // Values beyond the existing entries get new entries in the section; setValues deletes the
      // entries beyond the values.
      for (int index = property.getSize(); index < values.length; index++) {
        PropertyEntry entry = new PropertyEntry(getKey(), values[index]);
        getBoundSection().getPropertySection().addElement(entry);
        property.addEntry(entry);
      }
      property.setValues(values);
    }
    firePropertyChanged();
  }

  /**
   * Writes every default value, not only the first; an empty default writes nothing.
   */
  @Override
  protected void bindToDefault() {
    if (convertValuesToStrings().length > 0) {
      super.bindToDefault();
      notifyChange();
    }
  }

  /**
   * Retrieves the property from the configuration, using the first editor value (string) as its
   * default value.
   *
   * @param configuration The configuration that holds the property.
   * @param sectionName   The name of the section the property should live in.
   * @param propertyName  The name/key of the property.
   * @return The retrieved property.
   */
  @Override
  protected Property getDefaultValuedProperty(Configuration configuration, String sectionName,
      String propertyName) {
    return configuration.retrieveProperty(sectionName, propertyName, convertValuesToStrings()[0]);
  }

}
