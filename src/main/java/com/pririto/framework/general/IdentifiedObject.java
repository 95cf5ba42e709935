package com.pririto.framework.general;

/**
 * Interface for identifiable objects.
 */
public interface IdentifiedObject {

	/**
	 * The object's identifier.
	 * 
	 * @return the identifier.
	 */
	public String getIdentifier();
}
