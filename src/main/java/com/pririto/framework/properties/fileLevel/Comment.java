/*
 * A line that starts with #, ! or //, kept with its original untrimmed text.
 */
package com.pririto.framework.properties.fileLevel;

public class Comment extends InactiveElement {

    public Comment(final String line) {
        super(line);
    }

}
