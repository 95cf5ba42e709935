/*
 * Stand-in for the dialog library's Markup under its old package name com.ezware.common, which
 * Maven Central does not serve. It hands on to the same library served as org.oxbow.swingbits.
 */
package com.ezware.common;

public final class Markup {

    private Markup() {
    }

    public static String toHTML(String text) {
        return org.oxbow.swingbits.util.Markup.toHTML(text);
    }
}
