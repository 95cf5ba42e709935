package com.pririto.framework.i18n.missing;

/**
 * Classes which implement this interface shall handle the case when a key to internationalization content cannot be
 * found.
 * <p>
 * An example implementation might be to store complete resolving key in an leveled way of user language, locale
 * fallback and base fallback - i.e.<br/>
 * <tt>SOME_KEY_BASE, SOME_KEY_DE, SOME_KEY_GERMAN_DE, SOME_KEY_DE_UG</tt><br/>
 * (SOME_KEY_ITALY is only valid for locale &quot;<em>it</em>&quot;)
 * </p>
 *
 */
public interface MissingI18NEntryHandler {

    /**
     * A missing key occurred.
     * 
     * @param missingKey
     *            the missing key with all contextual informations.
     * @return
     *         the missing string that shall be given back to caller.
     */
    String informMissingEntry(String missingKey);
}
