package com.pririto.framework.properties.applicationLevel;

import com.pririto.framework.properties.ConfigurationPart;

import java.io.File;

/**
 * A property backed by a File value, which represents a directory.
 *
 */
public class DirectoryProperty extends FileProperty {

  /**
   * Creates an unbound DirectoryProperty without a default value.
   *
   * @param reference    Where to look for its value
   * @return A new unbound instance of DirectoryProperty
   */
  public static FileProperty buildUnbound(PropertyReferenceType reference) {
    // Only one two-argument overload exists, so null selects the File version. The result is a
    // DirectoryProperty typed as FileProperty.
    return buildUnbound(reference, null);
  }

  /**
   * Creates an unbound DirectoryProperty with a default value.
   *
   * @param reference    Where to look for its value
   * @param defaultValue Has no effect, when the property is bound.
   * @return A new unbound instance of DirectoryProperty
   */
  public static FileProperty buildUnbound(PropertyReferenceType reference, File defaultValue) {
    return new DirectoryProperty(reference, defaultValue);
  }

  /**
   * Default handling is inherited unchanged from FileProperty.
   */
  protected DirectoryProperty(PropertyReferenceType reference, File defaultValue) {
    super(reference, defaultValue);
  }

  /**
   * Creates an DirectoryProperty which is already bound to a Configuration.
   *
   * @param configuration Used as a context to resolve the PropertyReference.
   * @param reference     The reference must hold the key and optional a section.
   * @return A new DirectoryProperty
   */
  @SuppressWarnings("unused")
  public static FileProperty buildConfigured(ConfigurationPart configuration,
      PropertyReferenceType reference) {
    // null selects the File overload and means no default value.
    return buildConfigured(configuration, reference, null);
  }

  /**
   * Creates an DirectoryProperty which is already bound to a Configuration.
   *
   * @param configuration Used as a context to resolve the PropertyReference.
   * @param reference     The reference must hold the key and optional a section.
   * @param defaultValue  If there is no bound property, this value is effectively read from and
   *                      written to the property.
   * @return A new DirectoryProperty
   */
  @SuppressWarnings("unused")
  public static FileProperty buildConfigured(ConfigurationPart configuration,
      PropertyReferenceType reference, File defaultValue) {
    return new DirectoryProperty(configuration, reference, defaultValue);
  }

  protected DirectoryProperty(ConfigurationPart configuration, PropertyReferenceType reference,
      File defaultValue) {
    super(configuration, reference, defaultValue);
  }

  /**
   * Creates the directory itself, plus any missing parents, instead of an empty file. handleValue
   * has already created the parents and ignores this result. mkdirs returns false both when the
   * directory already exists and when creation fails.
   */
  @Override
  protected boolean handleCreation(File directory) {
    return directory.mkdirs();
  }

}
