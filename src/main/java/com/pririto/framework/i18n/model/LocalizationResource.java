package com.pririto.framework.i18n.model;

import java.io.File;

/**
 * Resource-specific information about fallback modes.
 *
 */
public interface LocalizationResource {

    /**
     * @return <tt>true</tt> if resource has a resource fallback locale therefore to be used. <i>This changes
     *         behavior while resolving method for missing keys.</i>
     */
    boolean hasFallbackLocale();

    /**
     * @return the locale string to switch to on resolving text.
     */
    String getFallbackLocale();

    /**
     * @return all files that are resolveable and thus relevant for I18N content.
     */
    File[] getFiles();
}
