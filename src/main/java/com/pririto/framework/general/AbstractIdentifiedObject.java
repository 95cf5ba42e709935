/*
 * Holds an identifier given at construction. getIdentifier is final, so subclasses can change the
 * identifier only through the protected setter.
 */
package com.pririto.framework.general;

import com.pririto.framework.logging.LoggedObject;

/**
 * Simple implementation of an Object with an identifier.
 */
public abstract class AbstractIdentifiedObject extends LoggedObject implements IdentifiedObject {

	private String identifier;

	public AbstractIdentifiedObject(String identifier) {
		this.identifier = identifier;
	}

	/** {@inheritDoc} */
	public final String getIdentifier() {
		return identifier;
	}

	protected void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

}
