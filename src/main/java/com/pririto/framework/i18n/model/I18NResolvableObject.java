package com.pririto.framework.i18n.model;

/**
 * Realizes the concept to separate and apply analysis to an object that stores a key and its possible protege - a
 * message like object.
 * <p>
 * Based on results got from {@link #isI18Ned()} one can chose but simply invoke the methods accordingly. Default
 * beheaviour is - to ask an {@link I18Nable} for its resolved result or to get the attached key.
 * </p>
 * <p>
 * This decision is to leave the power of selecting results in hands of the user.
 * </p>
 * 
 */
public interface I18NResolvableObject extends I18NKeyedObject, I18Nable {

    /**
     * @return <tt>true</tt> if object is expected to be resolved using {@link #getResolvedText()} and thus not be used
     *         with lookup on already present indexer.
     */
    boolean isI18Ned();

    /**
     * @return <tt>true</tt> if object can be successfully resolved depending on present key or precomputed default
     *         text.
     */
    boolean isResolvableWithoutFallback();

    /**
     * See {@link I18NKeyedObject#getI18NKey()} to get key of this object.
     * 
     * @return either the key or the result object - depending on present object and {@link #isI18Ned()}.
     */
    @Override
    String getResolvedText();

    /**
     * @param appendix
     *            to consider as latest content.
     * @return an altered version of the current implementation where withing resolution, the content is appended.
     */
    I18NResolvableObject getAppended(String appendix);

    /**
     * @return the probably underlying parameters - in singular or plural.
     */
    Object[] getParameters();
}
