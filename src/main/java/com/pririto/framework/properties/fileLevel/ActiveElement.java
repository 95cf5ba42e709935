/*
 * Common base of the elements that carry data, namely entries and sections.
 */
package com.pririto.framework.properties.fileLevel;

public abstract class ActiveElement extends PropertyFileElement {

    public ActiveElement(final String line) {
        super(line);
    }

}
