/*
 * Common base of lines that carry no data, such as comments and blank lines.
 */
package com.pririto.framework.properties.fileLevel;

public abstract class InactiveElement extends PropertyFileElement {

    public InactiveElement(String line) {
        super(line);
    }

}
