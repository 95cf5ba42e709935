/*
 * Base for one parsed line, storing its original text. Subclasses can rebuild that text, define
 * what counts as deleted, and claim the blank lines above them.
 */
package com.pririto.framework.properties.fileLevel;

import com.pririto.framework.logging.LoggedObject;

public abstract class PropertyFileElement extends LoggedObject {

    private final String representation;

    protected PropertyFileElement(final String line) {
        super();
        representation = line;
    }

    public String getRepresentation() {
        return representation;
    }

    public boolean isDeleted() {
        return null == getRepresentation();
    }

    /**
     * When true, removing the element from a holder also removes the blank lines directly above
     * it.
     */
    public boolean leadingWhitespaceIsAssociated() {
        return false;
    }

}
