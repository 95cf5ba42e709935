package com.pririto.framework.general;

import java.util.NoSuchElementException;

/**
 * Static functions to find objects in sets of {@link IdentifiedObject}s.
 */
public final class IdentificatedObjectFinder {

	/**
	 * Not instantiable; the class offers only static methods.
	 */
	private IdentificatedObjectFinder() {
	}

	/**
	 * Returns the object with the searched identifier.
	 * 
	 * @param objects
	 *            Objects to search
	 * @param identification
	 *            of the object to find
	 * @exception NoSuchElementException
	 *                if there is no object found with the given identifier
	 * @return the object with the searched identifier
	 */
	public static IdentifiedObject findObjectFor(IdentifiedObject[] objects,
			String identification) throws NoSuchElementException {
		// Returns the first match in array order. An element with a null identifier throws
		// NullPointerException, and a null identification never matches.
		for (IdentifiedObject current : objects) {
			if (current.getIdentifier().equals(identification)) {
				return current;
			}
		}

		throw new NoSuchElementException(
				"Ein Objekt mit dem Referenzierer '" + identification
						+ "' wurde nicht gefunden.");
	}

}
