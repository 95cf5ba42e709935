package com.pririto.framework.i18n.model;

/**
 * Factory that may provide textual, basename-specific implementations of localization resources.
 * 
 */
public interface TextualContentFactory {

    /**
     * @param baseName
     *            use to find textual content.
     * @return the <code>TextualContent</code> accessor for given baseName or <code>null</code> if base name is not listed.
     */
    TextualContent getTextualContent(String baseName);
}
