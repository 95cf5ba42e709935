/*
 * A blank or whitespace-only line, kept verbatim; blank lines directly above a section are removed
 * along with it.
 */
package com.pririto.framework.properties.fileLevel;

public class Whitespace extends InactiveElement {

    public Whitespace(final String line) {
        super(line);
    }

}
