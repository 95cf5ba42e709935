package com.pririto.framework.text;

/**
 * Utility methods for dealing with empty strings in a flexible way. This is useful if there is trouble to decide, if an
 * empty string means that there is a null value or only an empty String.
 */
public final class EmptyString {

    private EmptyString() {
        super();
    }

    /**
     * If and only if the given String is <code>null</code>, an empty string is returned. Otherwise the given String is
     * returned.
     * @param possibleNullString the String to evaluate.
     * @return the result.
     */
    public static String ifNull(final String possibleNullString) {
        // Only null is replaced. Empty or blank input comes back as the same instance, so those
        // values keep their meaning.
        if (null == possibleNullString) {
            return "";
        } else {
            return possibleNullString;
        }
    }
}
