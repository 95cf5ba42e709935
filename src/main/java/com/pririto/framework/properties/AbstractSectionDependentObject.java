/*
 * Base for logged objects bound to one ConfigurationSection fixed at construction; subclasses may
 * override getIdentifier, which reads the section's identifier, but not getSection.
 */
package com.pririto.framework.properties;

import com.pririto.framework.logging.LoggedObject;

public abstract class AbstractSectionDependentObject extends LoggedObject {

  private final ConfigurationSection section;

  public AbstractSectionDependentObject(ConfigurationSection section) {
    this.section = section;
  }

  protected final ConfigurationSection getSection() {
    return section;
  }

  protected String getIdentifier() {
    return getSection().getIdentifier();
  }

}
