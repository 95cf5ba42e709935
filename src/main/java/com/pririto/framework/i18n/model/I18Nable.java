package com.pririto.framework.i18n.model;

/**
 * This interface declares that the given {@link I18Nable} object is related to an internationalized
 * message and thus shall be resolved by the getter {@link #getResolvedText()}.
 * <p>
 * In case of any mistakes in interpreting purpose or intention of this class always assume it to be an object and thus
 * use/call {@link #getResolvedText()} - in fact it has to be implemented with the purpose of getting I18N'ed content
 * for given parameters.
 * </p>
 * 
 */
public interface I18Nable {

    /**
     * @return resolved textual message / content.
     */
    String getResolvedText();
}
