package com.pririto.framework.i18n.model;

/**
 * Provides user and machine friendly ways to give I18N value directly, or provide a
 * delegate that allows to resolve messages immediately.
 * <p>
 * The provider in default implementation can deal with results of keys in respect of their notation. I.e. we support
 * different ways to get a fully qualified key and resolve them accordingly.
 * </p>
 * 
 */
public interface I18NProvider {

    /**
     * See {@link #getI18NFor(String, Object...)} to get a result that mostly directly can be used to get content.
     * 
     * @param key
     *            to ask for.
     * @return
     *         returns a human readable form. The notation may still require processing to get an appropriate value.
     */
    String getFullKeyFor(String key);

    /**
     * @param key
     *            for internationalized message delegation
     * @param messageParameters
     *            may be used in resolution like in {@link java.text.MessageFormat#format(String, Object...)}.
     * @return an {@link I18Nable} object.
     */
    I18NResolvableObject getI18NFor(String key, Object... messageParameters);
}
