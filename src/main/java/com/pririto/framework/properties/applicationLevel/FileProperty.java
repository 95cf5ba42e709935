package com.pririto.framework.properties.applicationLevel;

import com.pririto.framework.io.file.FileUtil;
import com.pririto.framework.properties.ConfigurationPart;

import java.io.File;
import java.io.IOException;

/**
 * A property backed by a File value
 *
 */
public class FileProperty extends InterpretedSingleProperty {

  /**
   * A null default leaves the value null. getValue then returns null, and handleValue and
   * convertValueToString need a value set first.
   */
  private static void setDefaultValue(FileProperty property, File defaultValue) {
    if (hasDefaultValue(defaultValue)) {
      property.value = defaultValue;
    }
  }

  /**
   * Creates an unbound FileProperty without a default value.
   *
   * @param reference Where to look for its value
   * @return A new unbound instance of FileProperty
   */
  public static FileProperty buildUnbound(PropertyReferenceType reference) {
    // Only one two-argument overload exists, so null selects the File version and means no
    // default.
    return buildUnbound(reference, null);
  }

  /**
   * Creates an unbound FileProperty with a default value.
   *
   * @param reference    Where to look for its value
   * @param defaultValue Has no effect, when the property is bound.
   * @return A new unbound instance of FileProperty
   */
  public static FileProperty buildUnbound(PropertyReferenceType reference, File defaultValue) {
    return new FileProperty(reference, defaultValue);
  }

  protected FileProperty(PropertyReferenceType reference, File defaultValue) {
    super(reference, hasDefaultValue(defaultValue));
    setDefaultValue(this, defaultValue);
  }

  /**
   * Creates an FileProperty which is already bound to a Configuration.
   *
   * @param configuration Used as a context to resolve the PropertyReference.
   * @param reference     The reference must hold the key and optional a section.
   * @return A new FileProperty
   */
  @SuppressWarnings("unused")
  public static FileProperty buildConfigured(ConfigurationPart configuration,
      PropertyReferenceType reference) {
    return buildConfigured(configuration, reference, null);
  }

  /**
   * Creates an FileProperty which is already bound to a Configuration.
   *
   * @param configuration Used as a context to resolve the PropertyReference.
   * @param reference     The reference must hold the key and optional a section.
   * @param defaultValue  If there is no bound property, this value is effectively read from and
   *                      written to the property.
   * @return A new FileProperty
   */
  @SuppressWarnings("unused")
  public static FileProperty buildConfigured(ConfigurationPart configuration,
      PropertyReferenceType reference, File defaultValue) {
    return new FileProperty(configuration, reference, defaultValue);
  }

  protected FileProperty(ConfigurationPart configuration, PropertyReferenceType reference,
      File defaultValue) {
    super(configuration, reference, hasDefaultValue(defaultValue));

    // The stored path wins over the default when the key was found during binding.
    if (!isBound()) {
      setDefaultValue(this, defaultValue);
      bindToDefault();
    }
  }

  @Override
  protected void convertToValue(String stringValue) {
    // '/' is mapped to the platform separator, e.g. "logs/app.txt" becomes "logs\app.txt" on
    // Windows. Backslashes are left as they are.
    value = new File(stringValue.replace('/', File.separatorChar));
  }

  @Override
  protected String convertValueToString() {
    // Returns the platform form, so the written string may differ from the one read.
    return value.getPath();
  }

  /**
   * @return The encapsulated File.
   */
  public File getValue() {
    return value;
  }

  /**
   * @return The encapsulated File, which is created together with its parent directories when it
   * does not exist yet.
   */
  public File handleValue() {
    // Creates the parent directories first, then the entry itself through handleCreation. Failures
    // are only warned about, and the File is returned either way.
    if (!value.exists()) {
      File parent = value.getParentFile();
      // A bare name such as "app.txt" has no parent and is resolved against the working directory.
      if (parent != null) {
        FileUtil.ensureSuccessWithWarning("Error while creating dir",
            parent.mkdirs() || parent.isDirectory());
      }
      handleCreation(value);
    }
    return value;
  }

  /**
   * @param file The file which was not there before and should be created.
   * @return true, if the file was created, false otherwise.
   */
  protected boolean handleCreation(File file) {
    try {
      // Returns false without error when the file already exists.
      return file.createNewFile();
    } catch (IOException e) {
      getLogger().warn("Problem creating file " + file, e);
      return false;
    }
  }

  /**
   * Sets the inner File value and notifies the bound property.
   *
   * @param file The file with a new location.
   */
  public void setValue(File file) {
    // While bound, notifyChange converts the file to a string at once, so file must not be null
    // then.
    value = file;
    notifyChange();
  }

  @Override
  public Object getGenericValue() {
    return getValue();
  }

  private File value;
}
