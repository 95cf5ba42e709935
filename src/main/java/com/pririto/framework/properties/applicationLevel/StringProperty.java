/*
 * Holds one text value for a property reference, created either unbound or from a configuration
 * part through static factories that call the protected constructors. Conversion to and from text
 * is the identity, so the stored string is exactly what the configuration supplies and what gets
 * written back. setValue notifies listeners after storing, while convertToValue stores without
 * notifying.
 */
package com.pririto.framework.properties.applicationLevel;

import com.pririto.framework.properties.ConfigurationPart;

/**
 * A StringProperty is a single line text property.
 */
public class StringProperty extends InterpretedSingleProperty {

    /**
     * Assigns the default only when hasDefaultValue accepts it; otherwise value keeps whatever it
     * already holds.
     */
    private static void setDefaultValue(StringProperty property, String defaultValue) {
        if (hasDefaultValue(defaultValue)) {
            property.value = defaultValue;
        }
    }

    public static StringProperty buildUnbound(PropertyReferenceType reference) {
        return buildUnbound(reference, null);
    }

    public static StringProperty buildUnbound(PropertyReferenceType reference, String defaultValue) {
        return new StringProperty(reference, defaultValue);
    }

    protected StringProperty(PropertyReferenceType reference, String defaultValue) {
        super(reference, hasDefaultValue(defaultValue));
        setDefaultValue(this, defaultValue);
    }

    public static StringProperty buildConfigured(ConfigurationPart configuration, PropertyReferenceType reference) {
        return buildConfigured(configuration, reference, null);
    }

    public static StringProperty buildConfigured(ConfigurationPart part, PropertyReferenceType reference, String defaultValue) {
        return new StringProperty(part, reference, defaultValue);
    }

    protected StringProperty(ConfigurationPart part, PropertyReferenceType reference, String defaultValue) {
        super(part, reference, hasDefaultValue(defaultValue));
        // A value bound from the configuration wins; only when there is none is the default stored
        // and then marked as the binding.
        if (!isBound()) {
            setDefaultValue(this, defaultValue);
            bindToDefault();
        }
    }

    /**
     * This field has no initializer. Java runs field initializers after the superclass
     * constructor, so one here would overwrite a value stored through convertToValue while that
     * constructor ran.
     */
    private String value;

    @Override
    protected void convertToValue(String stringValue) {
        value = stringValue;
    }

    @Override
    protected String convertValueToString() {
        return getValue();
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
        notifyChange();
    }

    @Override
    public Object getGenericValue() {
        return getValue();
    }

}
