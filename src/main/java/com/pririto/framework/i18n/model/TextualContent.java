package com.pririto.framework.i18n.model;

/**
 * Accessor for one base name, as handed out by TextualContentFactory.getTextualContent.
 */
public interface TextualContent {

    boolean hasTextFor(String fullKey);
    
    String getText(String fullKey);
    
    String getParametrizedText(String fullKey, Object ... userParams);
    
    /**
     * Allows to clean up hard, lazily read files and speed up first time processing
     */
    public void reload();

    /**
     * If the implementation supports caching of alien resources, those caches may be reseted by this operation.
     */
    public void clearCache();
}
