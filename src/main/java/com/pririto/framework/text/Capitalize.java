package com.pririto.framework.text;

/**
 * Convenience methods for capitalizing text.
 */
public final class Capitalize {
    private Capitalize() {
        super();
    }

    /**
     * Turns first character of a string to upper case, the rest to lower case.
     *
     * @param text the text
     * @return the result or the input, if the input is <code>null</code> or empty.
     */
    public static String initialCharacterOf(String text) {
        // Null, empty and whitespace-only input come back unchanged, because Text.isEmpty trims
        // before it checks.
        if (Text.isEmpty(text)) {
            return text;
        }

        final StringBuilder result = new StringBuilder();
        result.append(String.valueOf(text.charAt(0)).toUpperCase());
        // The rest is lower-cased, so "hELLO" becomes "Hello".
        result.append(text.substring(1).toLowerCase());

        return result.toString();
    }
}
