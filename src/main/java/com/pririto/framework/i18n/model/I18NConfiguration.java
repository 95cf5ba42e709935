package com.pririto.framework.i18n.model;

import java.io.File;

/**
 * is responsible to deal with information provided e.g. by spring and resolves the given path with wildcards into
 * respective {@link File}s.
 * Based on the valid locales, the manner of fallback is used.
 *
 */
public interface I18NConfiguration {

    /**
     * @return <tt>true</tt> if user-set locale should be used instead of default fallbacks.
     */
    boolean isForcedLocaleEnabled();

    /**
     * @return the forcedLocale that is set to be used if user enabled preset -
     *         see {@link I18NConfiguration#isForcedLocaleEnabled()}.
     */
    String getForcedLocale();

    /**
     * @param resourceKey
     *            for locale related resource
     * @return <tt>true</tt> if the given resource key can be found.
     */
    boolean hasResourceFor(String resourceKey);

    /**
     * @param resourceKey
     *            for locale related resource
     * @return resource in some way accessible by purpose.
     * @throws IllegalArgumentException
     *             if given resource key is unknown.
     */
    LocalizationResource getResource(String resourceKey) throws IllegalArgumentException;

    /**
     * Report missing entries.
     * 
     * @return
     *         the file where missing I18N keys can be persisted.
     */
    File getI18NMissingLogFile();

    /**
     * @return <tt>true</tt> if missing-time value should be logged.
     */
    boolean getMissingI18NDateState();
}
