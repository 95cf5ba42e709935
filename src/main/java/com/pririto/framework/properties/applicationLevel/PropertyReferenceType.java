package com.pririto.framework.properties.applicationLevel;

/**
 * Property-independent Property references
 */
public interface PropertyReferenceType {

  String getKey();

  /**
   * This is an empty string when only a key was given to PropertyReference.
   */
  String getSection();
}
