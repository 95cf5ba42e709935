/*
 * Exposes the section and key that interpreted properties read once, when they are constructed.
 */
package com.pririto.framework.properties.applicationLevel;

import com.pririto.commons.configuration.advanced.AdvancedPropertyReference;

/**
 * Property-independent Property references
 */
public interface PropertyReferenceType extends AdvancedPropertyReference {

  String getKey();

  String getSection();
}
