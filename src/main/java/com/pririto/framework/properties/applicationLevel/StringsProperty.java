/*
 * Holds an ordered list of text values for a property reference, built unbound or from a
 * configuration part, with either a single-string or an array default. Text conversion copies the
 * strings in and out unchanged. The list is created lazily on first write, and readers always get
 * a copy as an array, never the list itself.
 */
package com.pririto.framework.properties.applicationLevel;

import com.pririto.framework.properties.ConfigurationPart;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StringsProperty extends InterpretedMultiProperty {

    private static void setDefaultValue(StringsProperty property, String[] defaultValue) {
        if (hasDefaultValue(defaultValue)) {
            // The list may still be null here because it is filled lazily. Reusing and clearing it
            // means the default replaces any earlier values instead of appending to them.
            if (null == property.values) {
                property.values = new ArrayList<String>();
            }
            property.values.clear();
            Collections.addAll(property.values, defaultValue);
        }
    }

    public static StringsProperty buildUnbound(PropertyReferenceType reference) {
        // The cast selects the array overload, because a bare null would match both the String and
        // the String[] versions.
        return buildUnbound(reference, (String[])null);
    }

    public static StringsProperty buildUnbound(PropertyReferenceType reference, String defaultValue) {
        // Wraps the single value in a one-element array, so a null default arrives as an array
        // holding null rather than as a null array.
        return buildUnbound(reference, new String[] {defaultValue});
    }

    public static StringsProperty buildUnbound(PropertyReferenceType reference, String[] defaultValue) {
        return new StringsProperty(reference, defaultValue);
    }

    protected StringsProperty(PropertyReferenceType reference, String[] defaultValue) {
        super(reference, hasDefaultValue(defaultValue));
        // The default is used only when the superclass constructor left the property unbound;
        // unlike the configured constructor, this one does not call bindToDefault.
        if (!isBound()) {
            setDefaultValue(this, defaultValue);
        }
    }

    public static StringsProperty buildConfigured(ConfigurationPart configuration, PropertyReferenceType reference) {
        return buildConfigured(configuration, reference, (String[])null);
    }

    public static StringsProperty buildConfigured(ConfigurationPart configuration, PropertyReferenceType reference, String defaultValue) {
        return buildConfigured(configuration, reference, new String[] {defaultValue});
    }

    public static StringsProperty buildConfigured(ConfigurationPart configuration, PropertyReferenceType reference,
                                                  String[] defaultValue) {
        return new StringsProperty(configuration, reference, defaultValue);
    }

    /**
     * The default is applied only when the configuration did not bind the property, so stored
     * values always win over the default.
     */
    protected StringsProperty(ConfigurationPart configuration, PropertyReferenceType reference, String[] defaultValue) {
        super(configuration, reference, hasDefaultValue(defaultValue));
        if (!isBound()) {
            setDefaultValue(this, defaultValue);
            bindToDefault();
        }
    }

    /**
     * This field has no initializer, since one would run after the superclass constructor and
     * discard values stored through convertToValues during it; the list is created on demand
     * instead.
     */
    private List<String> values;

    @Override
    protected void convertToValues(String[] stringValues) {
        if (null == values) {
            values = new ArrayList<String>();
        }
        values.clear();
        Collections.addAll(values, stringValues);
    }

    @Override
    protected String[] convertValuesToStrings() {
        return getValues();
    }

    public String[] getValues() {
        if (null == values) {
            // Never returns null: before any write it returns an empty array.
            return new String[0];
        }
        // Returns a copy, so changing the array leaves the property unchanged; use setValues to
        // store values and notify listeners.
        return values.toArray(new String[values.size()]);
    }

    public void setValues(String[] values) {
        convertToValues(values);
        notifyChange();
    }

    @Override
    public Object getGenericValue() {
        return getValues();
    }

}
