package com.pririto.framework.properties.applicationLevel;

/**
 * Additional information held by an {@link InterpretedProperty} beside its value.
 */
public class PropertyMetadata {
}
