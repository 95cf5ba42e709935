package com.pririto.framework.properties;

import com.pririto.commons.configuration.advanced.AdvancedConfiguration;
import com.pririto.commons.configuration.advanced.AdvancedPropertyReference;
import com.pririto.framework.datatypes.collections.ArrayIterable;
import com.pririto.framework.datatypes.collections.IterableUtil;
import com.pririto.framework.io.virtual.VirtualFile;
import com.pririto.framework.logging.LoggedObject;
import com.pririto.framework.properties.applicationLevel.PropertyReferenceType;
import com.pririto.framework.properties.fileLevel.PropertyFile;
import com.pririto.framework.properties.fileLevel.PropertySection;
import com.pririto.framework.properties.fileLevel.Whitespace;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Eine Configuration beschreibt ein fast 'flaches' Verzeichnis von Properties
 * zusammen mit den Property-Dateien, aus denen sie stammen. Sie bietet Zugriff
 * auf Sections &uuml;ber deren identifier.
 * </p>
 * Key-Values, die <u>vor</u> dem ersten Section-Block einer Property-Datei stehen, werden
 * mit dem leeren String "" als Konfigurations-Einheit adressiert.
 * </p>
 * Eine Configuration kann mehrere Dateien verwalten.
 * </p>
 */
public class Configuration extends LoggedObject implements PropertyValueListener, ConfigurationPart, AdvancedConfiguration {

  /**
   * Identifier for key-values above the first section block, and also the part identifier of the
   * Configuration itself.
   */
  public static final String DEFAULT_SECTION = "";

  private final Iterable<PropertyFile> files;

  private final SectionHolder sectionHolder = new SectionHolder();

  private final boolean autoCommit;

  /**
   * Erstellt eine leere <code>Configuration</code> ohne Dateien.
   */
  protected Configuration() {
    this(false, new File[0]);
  }

  /**
   * Erstellt ein Configuration Objekt aus Dateien, in denen Konfiguration stehen
   * kann.
   */
  public Configuration(File... propertyFiles) {
    this(false, propertyFiles);
  }

  public Configuration(VirtualFile... propertyFiles) {
    this(false, createPropertyFilesFrom(propertyFiles));
  }

  /**
   * Erstellt ein Configuration Objekt aus Dateien, in denen Konfiguration stehen
   * kann.
   *
   * @param autoCommit Ob änderungen sofort gespeichert werden sollen.
   */
  public Configuration(boolean autoCommit, File... propertyFiles) {
    this(autoCommit, createPropertyFilesFrom(propertyFiles));
  }

  private static Iterable<PropertyFile> createPropertyFilesFrom(File[] propertyFiles) {
    List<PropertyFile> result = new ArrayList<PropertyFile>();
    for (File file : propertyFiles) {
      result.add(new PropertyFile(file));
    }
    return result;
  }

  private static Iterable<PropertyFile> createPropertyFilesFrom(VirtualFile[] propertyFiles) {
    List<PropertyFile> result = new ArrayList<PropertyFile>();
    for (VirtualFile file : propertyFiles) {
      result.add(new PropertyFile(file));
    }
    return result;
  }

  /**
   * Erstellt ein Configuration Objekt aus PropertyFiles.
   *
   * @param autoCommit Ob änderungen sofort gespeichert werden sollen.
   */
  public Configuration(boolean autoCommit, PropertyFile... propertyFiles) {
    this(autoCommit, new ArrayIterable<PropertyFile>(propertyFiles));
  }

  /**
   * Erstellt ein Configuration Objekt aus PropertyFiles.
   *
   * @param autoCommit Ob änderungen sofort gespeichert werden sollen.
   */
  protected Configuration(boolean autoCommit, Iterable<PropertyFile> propertyFiles) {
    // The iterable is kept, not copied; commit and the file lookups go through it.
    files = propertyFiles;

    // build sections from elements
    for (PropertyFile file : propertyFiles) {
      PropertySection[] sections = file.getPropertySections();
      for (PropertySection element : sections) {
        ConfigurationSection section = new ConfigurationSection(element, this);
        // Files are read in order. A later section with an identifier already used shadows the
        // earlier one for lookup by identifier.
        sectionHolder.addSection(section);
      }
    }

    // Guarantees a default section, so the single-key methods never miss their section. The one
    // created here is not placed in any file.
    if (!sectionHolder.hasSection(DEFAULT_SECTION)) {
      sectionHolder.addSection(new ConfigurationSection(new PropertySection(DEFAULT_SECTION), this));
    }

    this.autoCommit = autoCommit;

    // Only properties existing now get the listener. Properties added later never trigger an
    // automatic commit.
    if (autoCommit) {
      attachPropertyValueListeners();
    }
  }

  private void attachPropertyValueListeners() {
    Property[] properties = getAllProperties();
    for (Property element : properties) {
      element.addPropertyValueListener(this);
    }
  }

  /**
   * Call this when done with an autoCommit Configuration, because its properties otherwise keep a
   * reference to it.
   */
  public void release() {
    Property[] properties = getAllProperties();
    for (Property element : properties) {
      element.removePropertyValueListener(this);
    }
  }

  @Override
  public Configuration getConfiguration() {
    return this;
  }

  @Override
  public String getPartIdentifier() {
    return DEFAULT_SECTION;
  }

  @Override
  public void propertyValueChanged(Property property) {
    // Any change saves every file, not only the one holding the property.
    commit();
  }

  /**
   * Sucht in der Default Sektion (mit dem leeren String "" als identifier).
   *
   * @see ConfigurationPart#hasProperty(String)
   */
  @Override
  public boolean hasProperty(String key) {
    return hasProperty(DEFAULT_SECTION, key);
  }

  public boolean isAutoCommit() {
    return this.autoCommit;
  }

  /**
   * Gibt zurueck, ob die identifizierte Section die Property mit
   * entsprechendem key enthaelt.
   *
   * @param section der identifier der Section, in der gesucht werden soll
   * @param key der key for den gesucht werden soll.
   */
  public boolean hasProperty(String section, String key) {
    return getSection(section).hasProperty(key);
  }

  /**
   * Eine fehlende Section enthaelt die Property nicht.
   */
  @Override
  public boolean hasProperty(AdvancedPropertyReference reference) {
    return sectionHolder.hasSection(reference.getSection()) && hasProperty(reference.getSection(), reference.getKey());
  }

  @Override
  public String getPropertyValue(AdvancedPropertyReference reference) {
    return getProperty(reference.getSection(), reference.getKey()).getValue();
  }

  /**
   * Setzt den Wert in der identifizierten Section; ein fehlender key wird angelegt.
   */
  @Override
  public void setProperty(AdvancedPropertyReference reference, String value) {
    getSection(reference.getSection()).setPropertyValue(reference.getKey(), value);
  }

  /**
   * Gibt direkt das Objekt Value zurueck, dem das key _in_ der identifierten
   * Section zugeordnet ist.
   *
   * @see #hasProperty(String, String)
   */
  public Property getProperty(String section, String key) throws NoSuchElementException {
    return getSection(section).getProperty(key);
  }

  /**
   * Versuche eine Property zu finden, erzeuge sie mit dem defaultValue, wenn
   * sie nicht existiert.
   *
   * @param section, key wie gehabt
   * @param defaultValue der Wert, mit dem eine fehlende Property angelegt wird.
   *
   * @throws NoSuchElementException Falls die section nicht existiert.
   */
  public Property retrieveProperty(String section, String key, String defaultValue) {
    // The section must exist; a missing one throws NoSuchElementException from hasProperty.
    if (!hasProperty(section, key)) {
      addProperty(section, key, defaultValue);
    }
    return getProperty(section, key);
  }

  /**
   * Fuegt der identifizierten Section eine neue Property hinzu.
   */
  public void addProperty(String section, String key, String value) {
    getSection(section).addProperty(key, value);
  }

  public void addProperty(String key, String value) {
    addProperty(DEFAULT_SECTION, key, value);
  }

  /**
   * Gibt direkt das Objekt Value zurueck, dem das key in der Default-Section
   * des Konfigurationselements zugeordnet ist.
   */
  @Override
  public Property getProperty(String key) throws NoSuchElementException {
    return getProperty(DEFAULT_SECTION, key);
  }

  public ConfigurationSection getSection(String section) throws NoSuchElementException {
    return sectionHolder.getSection(section);
  }

  public ConfigurationSection[] getSections() {
    return sectionHolder.getSections();
  }

  public ConfigurationSection getSection(String type, String key) throws NoSuchElementException {
    // If type and identifier repeat, the first match in insertion order wins.
    for (ConfigurationSection element : getSectionsAsIterable(type)) {
      if (key.equals(element.getIdentifier())) {
        return element;
      }
    }
    throw new NoSuchElementException("No section found with type " + type + " and key " + key + ".");
  }

  public boolean hasSection(String type, String key) {
    for (ConfigurationSection element : getSectionsAsIterable(type)) {
      if (key.equals(element.getIdentifier())) {
        return true;
      }
    }

    return false;
  }

  public ConfigurationSection[] getSections(String sectionType) {
    return IterableUtil.toArray(ConfigurationSection.class, getSectionsAsIterable(sectionType));
  }

  public Iterable<ConfigurationSection> getSectionsAsIterable(String sectionType) {
    List<ConfigurationSection> resultList = new ArrayList<ConfigurationSection>();
    ConfigurationSection[] sections = getSections();
    for (ConfigurationSection element : sections) {
      // sectionType must not be null, and a fresh list is built on every call.
      if (sectionType.equals(element.getType())) {
        resultList.add(element);
      }
    }
    return resultList;
  }

  /**
   * Alle Properties der Default-Section
   *
   * @see #getAllProperties()
   */
  public Property[] getProperties() {
    return getProperties(DEFAULT_SECTION);
  }

  /**
   * Alle Eigenschaften der identifizierten Section
   */
  public Property[] getProperties(String section) {
    return getProperties(new String[] {section});
  }

  /**
   * Alle Eigenschaften der identifizierten Sections
   */
  public Property[] getProperties(String[] sections) {
    List<Property> result = new ArrayList<Property>();
    for (String element : sections) {
      // Properties follow the order of the given identifiers; a missing identifier throws
      // NoSuchElementException.
      ConfigurationSection section = getSection(element);
      result.addAll(Arrays.asList(section.getProperties()));
    }
    return result.toArray(new Property[result.size()]);
  }

  public Property[] getAllProperties() {
    // A repeated identifier resolves to the same mapped section each time, so its properties
    // appear twice.
    return getProperties(getSectionIdentifiers());
  }

  /**
   * Gibt die identifier der Sections zurueck.
   */
  public String[] getSectionIdentifiers() {
    ConfigurationSection[] sections = getSections();
    String[] result = new String[sections.length];
    for (int i = 0; i < result.length; i++) {
      result[i] = sections[i].getIdentifier();
    }
    return result;
  }

  public void commit() {
    for (PropertyFile element : files) {
      try {
        // A failing file is logged and the rest are still saved; commit never throws IOException.
        element.save();
      } catch (IOException e) {
        getLogger().error("Error while saving a configuration element " + element, e);
      }
    }
  }

  /**
   * Gibt die Quelldateien aller verwalteten PropertyFiles zurueck.
   */
  public File[] getOriginalFiles() {
    List<File> result = new ArrayList<File>();
    for (PropertyFile propertyFile : files) {
      result.add(propertyFile.getSourceFile());
    }
    return result.toArray(new File[result.size()]);
  }

  protected Iterable<PropertyFile> getPropertyFiles() {
    return files;
  }

  /**
   * Legt eine neue Sektion an und fuegt sie der ersten Datei hinzu.
   */
  public ConfigurationSection addSection(String type, String identifier) {
    ConfigurationSection result = new ConfigurationSection(this, type, identifier);

    // The file is changed before the holder, so a failure there leaves the holder unchanged.
    addSectionElementToFiles(result);
    sectionHolder.addSection(result);
    return result;
  }

  protected void addSectionElementToFiles(ConfigurationSection section){
    PropertyFile firstFile = IterableUtil.firstOf(getPropertyFiles());
    // An empty whitespace element precedes the new section in the first file; other files are
    // untouched.
    firstFile.addPassiveElement(new Whitespace(""));
    firstFile.addActiveElement(section.getPropertySection());
  }

  @Override
  public PropertyReferenceType resolveRelativeReference(PropertyReferenceType reference) {
    return reference;
  }

  public void removeSection(ConfigurationSection section) {
    if (null == section) {
      return;
    }

    // removes the section from the SectionHolder
    this.sectionHolder.removeSection(section);

    // deletes the entries of the section's properties
    Property[] properties = section.getProperties();
    for (Property property : properties) {
      // With autoCommit, each deletion triggers a commit while the section still sits in the
      // files.
      property.deleteAll();
    }

    // removes the section from property files
    for (PropertyFile file : this.files) {
      file.removeElements(section.getPropertySection());
    }
  }

  public void removeAllSections() {
    // Iterates over a snapshot array, so removing inside the loop is fine. The default section is
    // removed too.
    for (ConfigurationSection section : this.getSections()) {
      this.removeSection(section);
    }
  }

  public void update(Configuration configuration) {
    // Clears the file elements first, then the sections. The commit below writes the files empty
    // before the copy.
    this.removeAllElements();
    this.removeAllSections();

    this.commit();

    for (ConfigurationSection section : configuration.getSections()) {
      // add a default section if none exists yet
      if (section.isDefaultSection()) {
        if (!this.sectionHolder.hasSection(DEFAULT_SECTION)) {
          // removeAllSections dropped the default section, so it is recreated here on the top
          // level of the first file.
          this.sectionHolder.addSection(new ConfigurationSection(IterableUtil.firstOf(getPropertyFiles()).getPropertySections()[0], this));
        }
        
        for(Property property : section.getProperties()){
          // Copied properties get no listener, so autoCommit does not cover them.
          for (String value : property.getValues()) {
            this.addProperty(property.getKey(), value);
          }
        }
      } else {
        this.addSection(section.getType(), section.getIdentifier());
        // If the source repeats a type and identifier, this finds the first copy, which then
        // receives both property sets.
        ConfigurationSection destinationSection = this.getSection(section.getType(), section.getIdentifier());

        // copy properties to destination section
        for (Property property : section.getProperties()) {
          for (String value : property.getValues()) {
            destinationSection.addProperty(property.getKey(), value);
          }
        }        
      }
    }

    this.commit();
  }

  private void removeAllElements() {
    // remove elements from the property files
    for (PropertyFile file : this.files) {
      file.removeElements(file.getElements());
    }
  }

}
