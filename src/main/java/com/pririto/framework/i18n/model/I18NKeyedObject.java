package com.pririto.framework.i18n.model;

import com.pririto.framework.i18n.I18NKey;

/**
 * All {@link I18Nable} objects should have supplementary knowledge about their mapping.
 * 
 */
public interface I18NKeyedObject {

    /**
     * This is basically a marker instance to express that currently the {@link I18NKeyedObject} does not know / is not
     * related to an I18N-Key.
     */
    I18NKeyedObject NOT_AVAILABLE = new I18NKeyedObject() {

        @Override
        public I18NKey getI18NKey() {
            // Shared marker instance; its key is always I18NKey.NOT_GIVEN.
            return I18NKey.NOT_GIVEN;
        }
    };

    /**
     * @return the key of this I18N using object.
     */
    I18NKey getI18NKey();
}
